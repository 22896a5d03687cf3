/*
 * Computes board layout sizes from the screen dimensions, then cuts every game image into shared,
 * statically held sprites scaled to those sizes. The constructor must run first, because
 * create_sprite reads w, h, texWidth, texHeight, blockWidth and blockHeight when sizing each
 * sprite. Each sheet is loaded into texture (or texture2), cut into TextureRegions at fixed pixel
 * offsets, and wrapped in a Sprite. The texture and region fields are reused as scratch holders,
 * so after loading only the sprite fields point at distinct images. getWidth and getHeight scale
 * pixel sizes from a 1196 by 720 reference screen.
 */
package com.welritia.libgdxstuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {
	
	public static float w, h;
	
	public static int leftMargin, rightMargin, topMargin, bottomMargin;
	/**
	 * Size of one board cell in pixels, set by the constructor.
	 */
	public static int texWidth, texHeight;
	/**
	 * A block is 90% of a cell, so each tile leaves a small gap inside its cell.
	 */
	public static int blockWidth, blockHeight;
	
	public static Texture texture,texture2;
	public static TextureRegion region;
	public static Sprite sprite,temp;
	public static Sprite[] fruit_sprite = new Sprite[5];
	public static Sprite[] fruit_animation_sprite = new Sprite[5];
	public static Sprite[] color_bomb_sprite = new Sprite[5];
	public static Sprite[] bomb_animation_sprite = new Sprite[9];
	public static Sprite bomb_sprite, thunder_sprite, VConnector_sprite, HConnector_sprite;
	public static Sprite danger_sprite, less5_sprite, plus5_sprite;
	public static Sprite[] coin_sprite = new Sprite[3];
	public static Sprite bar, progress, progress_bg;
	public static Sprite fruit_bg;
	
	public static Sprite[] HThunder_animation_sprite = new Sprite[16];
	public static Sprite[] VThunder_animation_sprite = new Sprite[16];
	/**
	 * 26 countdown frames each, filled by the nested loop at the end of create_sprite.
	 */
	public static Sprite[] TimePlus_sprite = new Sprite[26];
	public static Sprite[] TimeMinus_sprite = new Sprite[26];
	
	/**
	 * Running frame index for the time-plus and time-minus sheets; create_sprite leaves it at 0
	 * after the last group.
	 */
	public static int temp1 = 0;
	public static int left;
	public static int top ;

	public TextureManager(float width, float height) {
		
		this.w = width;
		this.h = height;
		
		// The top and bottom bands are percentages of the height, while the side margins are fixed
		// at 4% of the width. For example, with w = 1196 each side margin is (int) 47.84 = 47.
		this.topMargin = (int) ((GameConstants.topBandPercent * h) / 100f);
		this.bottomMargin =(int) ((GameConstants.bottomBandPercent * h) / 100f);
		this.leftMargin = (int) ((w*4)/100);
		this.rightMargin =(int) ((w*4)/100);
		// The usable width is divided into 14.5 cells and the usable height into rowCount - 1
		// cells. With w = 1196 this gives (1196 - 94) / 14.5 = 76, so texWidth = 76.
		this.texWidth = ( int ) ((w - leftMargin - rightMargin)/(14.5));
		this.texHeight = ( int ) ((h - topMargin - bottomMargin)/(GameConstants.rowCount -1));
		
		// For the example above, (int)(76 - 7.6) = 68, so blockWidth = 68.
		this.blockWidth = (int) (texWidth - (texWidth * 0.1));
		this.blockHeight = (int) (texHeight - (texHeight * 0.1));
	}

	public static void create_sprite() 
	{
		texture = new Texture(Gdx.files.internal("data/playground.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture,0, 0, texture.getWidth(), texture.getHeight());
		sprite = new Sprite(region);
		// The background is stretched to fill the whole screen.
		sprite.setSize(w, h);
		sprite.setOrigin(sprite.getWidth()/2,sprite.getHeight()/2);
		sprite.setPosition(0,0);
		
		texture = new Texture(Gdx.files.internal("data/fruit_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Cells sit 58 pixels apart (45*i + 13*i). The first five are fruit tiles, and the sixth,
		// at x = 290, is a 60 by 60 tile background.
		for(int i=0; i<6; i++){
			if(i<5){
				region = new TextureRegion(texture,45*i+(13*i), 0, 58, 58);
				fruit_sprite[i] = new Sprite(region);
				fruit_sprite[i].setSize(blockWidth,blockHeight);
			}
			else{
				region = new TextureRegion(texture,45*i+(13*i), 0, 60, 60);
				fruit_bg = new Sprite(region);
				fruit_bg.setSize(blockWidth,blockHeight);
			}
		}
		
		texture = new Texture(Gdx.files.internal("data/animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The first five frames are 150 pixels apart (x = 0 to 600) and sized to a full cell. The
		// three coin frames follow at x = 750, 808 and 866 in 58-pixel steps and are sized to a
		// block.
		for(int i=0; i<8; i++){
			if(i<5){
				region = new TextureRegion(texture,116*i+(34*i), 0, 150, 124);
				fruit_animation_sprite[i] = new Sprite(region);
				fruit_animation_sprite[i].setSize(texWidth,texHeight);
			}
			else{
				region = new TextureRegion(texture,58*(i-5)+750, 0, 58, 58);
				coin_sprite[i-5] = new Sprite(region);
				coin_sprite[i-5].setSize(blockWidth,blockHeight);
			}
		}
		
		texture = new Texture(Gdx.files.internal("data/power_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The power-up icons are stacked vertically in one column at 58-pixel steps.
		region = new TextureRegion(texture,0, 0, 58, 58);
		bomb_sprite = new Sprite(region);
		bomb_sprite.setSize(blockWidth,blockHeight);
		
		region = new TextureRegion(texture,0, 58, 58, 58);
		thunder_sprite = new Sprite(region);
		thunder_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,0, 116, 58, 58);
		VConnector_sprite = new Sprite(region);
		VConnector_sprite.setSize(blockWidth,blockHeight);
		
		region = new TextureRegion(texture,0, 174, 58, 58);
		HConnector_sprite = new Sprite(region);
		HConnector_sprite.setSize(blockWidth,blockHeight);
		
		texture = new Texture(Gdx.files.internal("data/newpower.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		region = new TextureRegion(texture,0, 0, 58, 58);
		danger_sprite = new Sprite(region);
		danger_sprite.setSize(blockWidth,blockHeight);
		
		region = new TextureRegion(texture,0, 58, 58, 58);
		less5_sprite = new Sprite(region);
		less5_sprite.setSize(blockWidth,blockHeight);
		
		region = new TextureRegion(texture,0, 116, 58, 58);
		plus5_sprite = new Sprite(region);
		plus5_sprite.setSize(blockWidth,blockHeight);
		
		texture = new Texture(Gdx.files.internal("data/bomb_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0; i<9; i++){
			
			region = new TextureRegion(texture, 0, i*113, 113, 113);
			bomb_animation_sprite[i] = new Sprite(region);
			// Each explosion frame covers three by three cells.
			bomb_animation_sprite[i].setSize(texWidth * 3, texHeight * 3);
		}
		
		texture = new Texture(Gdx.files.internal("data/hcrush_animation.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		texture2 = new Texture(Gdx.files.internal("data/vcrush_texture.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Eight frames are loaded: the horizontal ones are stacked in 45-pixel rows and the
		// vertical ones are laid out in 45-pixel columns. Horizontal frames span the whole screen
		// width, and vertical frames span the full board height of rowCount cells.
		for(int i=0; i<8; i++){
			
			region = new TextureRegion(texture,0, i*45, 1024, 45);
			HThunder_animation_sprite[i] = new Sprite(region);
			HThunder_animation_sprite[i].setSize(w, texHeight);

			
			region = new TextureRegion(texture2, i*45, 0, 45, 605);
			VThunder_animation_sprite[i] = new Sprite(region);
			VThunder_animation_sprite[i].setSize(texWidth, texHeight * GameConstants.rowCount);
		}
		// The same eight frames are repeated into slots 8 to 15, so the 16-slot animations play
		// the sequence twice.
		for(int i=0; i<8; i++){
			
			region = new TextureRegion(texture,0, i*45, 1024, 45);
			HThunder_animation_sprite[i+8] = new Sprite(region);
			HThunder_animation_sprite[i+8].setSize(w, texHeight);
			
			region = new TextureRegion(texture2, i*45, 0, 45, 605);
			VThunder_animation_sprite[i+8] = new Sprite(region);
			VThunder_animation_sprite[i+8].setSize(texWidth, texHeight * GameConstants.rowCount);
		}
		
		
		texture = new Texture(Gdx.files.internal("data/color_bomb_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0; i<5; i++){
			
			region = new TextureRegion(texture, 0, i*55, 56, 55);
			color_bomb_sprite[i] = new Sprite(region);
			color_bomb_sprite[i].setSize(blockWidth, blockHeight);
		}
		
		texture =  new Texture(Gdx.files.internal("data/timeplus.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		texture2 =  new Texture(Gdx.files.internal("data/timeminus.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Three groups of seven frames plus one group of five give 26 frames, exactly the array
		// length. temp1 walks down both sheets in 130-pixel steps, so the last frame, 25, starts
		// at y = 3250.
		for(int i=0; i<4; i++)
		{
			if(i<3)
			{
				for(int j=0; j<7 ; j++)
				{
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					// 130 reference pixels are scaled to the screen; on a 1196 by 720 screen the
					// size stays 130.
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					
					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}
				
			}
			else
			{
				for(int j=0; j<5 ; j++)
				{
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					
					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}
			}
			// Only the last group brings temp1 to 26 (after 7, 14 and 21), which resets it to 0 so
			// a later call to create_sprite starts again at frame 0.
			if(temp1 >= 26)			//Preventing From crossing 26
				temp1 = 0;
		}
		
		
	}

	/**
	 * Scales a length given for a 720-pixel-high reference screen to the actual height h. For h =
	 * 1080, getHeight(130) = 195.
	 */
	public static int getHeight(float h1) {
		return (int) (h * h1 / 720);
	}

	/**
	 * Scales a length against a 1196-pixel-wide reference in the same way. For w = 598,
	 * getWidth(130) = 65.
	 */
	public static int getWidth(float f) {
		return (int) (w * f / 1196);
	}

}
