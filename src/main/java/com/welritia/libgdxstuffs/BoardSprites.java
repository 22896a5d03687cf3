/*
 * Works out board layout sizes from the screen size and cuts the game's texture sheets into sized
 * sprites, all held in static fields. The constructor must run before loadSprites, because every
 * setSize call reads the cell, sprite and screen sizes it stores; without it those sizes are still
 * zero. loadSprites loads each sheet into currentTexture or auxTexture, cuts regions by fixed
 * pixel offsets into the public arrays and icons, and sizes each one against the cell grid or
 * through scaleX and scaleY. Because everything is static, each new instance overwrites the layout
 * for the whole program.
 */
package com.welritia.libgdxstuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BoardSprites {

	/**
	 * Written only by the constructor and read by loadSprites and by any other code that lays out
	 * the board.
	 */
	public static int margin;
	public static int cellWidth;
	public static int cellHeight;
	public static Sprite background;
	public static Sprite fruitSprites[] = new Sprite[5];
	public static Sprite cellBackground;
	public static Sprite animationSprites[] = new Sprite[5];
	public static Sprite colorBombSprites[] = new Sprite[5];
	public static Sprite bombIcon;
	public static Sprite sideConnectorIcon;
	public static Sprite upDownConnectorIcon;
	public static Sprite lineBlastIcon;
	public static Sprite endGameIcon;
	public static Sprite timeMinusIcon;
	public static Sprite timePlusIcon;
	public static Sprite bombSprites[] = new Sprite[9];
	public static Sprite rewardSprites[] = new Sprite[3];
	public static Sprite hCrushSprites[] = new Sprite[16];
	public static Sprite vCrushSprites[] = new Sprite[16];
	public static Sprite timePlusSprites[] = new Sprite[26];
	public static Sprite timeMinusSprites[] = new Sprite[26];
	/**
	 * Scratch references reused for each sheet in turn; after loadSprites they point at the
	 * timeplus and timeminus textures.
	 */
	public static Texture currentTexture, auxTexture;
	public static int spriteWidth;
	public static int spriteHeight;
	public static float screenWidth;
	public static float screenHeight;
	public static TextureRegion currentRegion;
	public static int topOffset;
	public static int bottomOffset;
	public static int padding;
	/**
	 * Shared write cursor into timePlusSprites and timeMinusSprites; loadSprites resets it to 0
	 * once it reaches 26.
	 */
	public static int timeSpriteIndex = 0;

	public BoardSprites(float width, float height) {
		screenWidth = width;
		screenHeight = height;
		// GameConstants.topBandPercent and GameConstants.bottomBandPercent are used as percentages of
		// screen height for the top and bottom bands.
		topOffset = (int) ((screenHeight * GameConstants.topBandPercent) / 100);
		bottomOffset = (int) ((screenHeight * GameConstants.bottomBandPercent) / 100);
		padding = (int) ((screenWidth * 2) / 100);
		margin = (int) ((screenWidth * 4) / 100);
		// With screenWidth 1196, padding is 23 and margin is 47, so cellWidth is (1196 - 23 - 47)
		// / 14.5 = 77.65, truncated to 77.
		cellWidth = (int) ((screenWidth - padding - margin) / 14.5);
		// GameConstants.rowCount must be above 1 here, since the usable height is split into
		// rowCount - 1 rows.
		cellHeight = (int) ((screenHeight - topOffset - bottomOffset) / (GameConstants.rowCount - 1));
		// Sprites take 90% of a cell, so a 77 px cell gives 77 - 7.7 = 69.3, truncated to 69.
		spriteWidth = (int) (cellWidth - cellWidth * 0.1);
		spriteHeight = (int) (cellHeight - cellHeight * 0.1);
	}

	public static void loadSprites() {
		currentTexture = new Texture(Gdx.files.internal("data/playground.jpg"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region spans the whole image, so the background is stretched to the full screen
		// below.
		currentRegion = new TextureRegion(currentTexture, 0, 0, currentTexture.getWidth(), currentTexture.getHeight());
		background = new Sprite(currentRegion);
		background.setSize(screenWidth, screenHeight);
		// Centring the origin makes any rotation or scaling pivot on the middle of the screen.
		background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
		background.setPosition(0, 0);

		currentTexture = new Texture(Gdx.files.internal("data/fruit_texture.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Slots 0 to 4 are 58 px fruit tiles. Slot 5, at x = 290, is a 60 px tile kept separately
		// in cellBackground.
		for (int i = 0; i < 6; i++) {
			Sprite spr = null;
			if (i < 5) {
				currentRegion = new TextureRegion(currentTexture, i * 58, 0, 58, 58);
				fruitSprites[i] = new Sprite(currentRegion);
				spr = fruitSprites[i];
			} else {
				currentRegion = new TextureRegion(currentTexture, i * 58, 0, 60, 60);
				cellBackground = new Sprite(currentRegion);
				spr = cellBackground;
			}
			// Both branches assign spr, so the tile and the cell background get the same 90% size.
			spr.setSize(spriteWidth, spriteHeight);
		}
		currentTexture = new Texture(Gdx.files.internal("data/animation_texture.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The first five frames are 150x124 and fill a whole cell. Frames 5 to 7 sit at x = 750,
		// 808 and 866 and go into rewardSprites[0..2].
		for (int i = 0; i < 8; i++) {
			Sprite spr;
			if (i < 5) {
				currentRegion = new TextureRegion(currentTexture, i * 150, 0, 150, 124);
				animationSprites[i] = new Sprite(currentRegion);
				spr = animationSprites[i];
				// Unlike the rest, these frames are sized to the full cell, not the 90% sprite
				// size.
				spr.setSize(cellWidth, cellHeight);
			} else {
				// For i = 5, 6 and 7 the x offset is 750, 808 and 866, laid out just after the
				// five 150 px frames end.
				currentRegion = new TextureRegion(currentTexture, 750 + (i - 5) * 58, 0, 58, 58);
				rewardSprites[i - 5] = new Sprite(currentRegion);
				spr = rewardSprites[i - 5];
				spr.setSize(spriteWidth, spriteHeight);
			}
		}

		currentTexture = new Texture(Gdx.files.internal("data/power_texture.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The power sheet is one column at x = 0 with a 58 px row stride, so the four icons sit at
		// y = 0, 58, 116 and 174.
		currentRegion = new TextureRegion(currentTexture, 0, 0, 58, 58);
		bombIcon = new Sprite(currentRegion);
		bombIcon.setSize(spriteWidth, spriteHeight);

		currentRegion = new TextureRegion(currentTexture, 0, 58, 58, 58);
		lineBlastIcon = new Sprite(currentRegion);
		lineBlastIcon.setSize(spriteWidth, spriteHeight);

		currentRegion = new TextureRegion(currentTexture, 0, 116, 58, 58);
		upDownConnectorIcon = new Sprite(currentRegion);
		upDownConnectorIcon.setSize(spriteWidth, spriteHeight);

		currentRegion = new TextureRegion(currentTexture, 0, 174, 58, 58);
		sideConnectorIcon = new Sprite(currentRegion);
		sideConnectorIcon.setSize(spriteWidth, spriteHeight);

		// This sheet uses the same one-column, 58 px row layout for its three icons.
		currentTexture = new Texture(Gdx.files.internal("data/newpower.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		currentRegion = new TextureRegion(currentTexture, 0, 0, 58, 58);
		endGameIcon = new Sprite(currentRegion);
		endGameIcon.setSize(spriteWidth, spriteHeight);

		currentRegion = new TextureRegion(currentTexture, 0, 58, 58, 58);
		timeMinusIcon = new Sprite(currentRegion);
		timeMinusIcon.setSize(spriteWidth, spriteHeight);

		currentRegion = new TextureRegion(currentTexture, 0, 116, 58, 58);
		timePlusIcon = new Sprite(currentRegion);
		timePlusIcon.setSize(spriteWidth, spriteHeight);

		currentTexture = new Texture(Gdx.files.internal("data/bomb_animation_texture.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		for (int i = 0; i < 9; i++) {
			// Bomb frames are stacked down the sheet at 113 px steps, so frame 8 starts at y =
			// 904.
			currentRegion = new TextureRegion(currentTexture, 0, (i * 113), 113, 113);
			bombSprites[i] = new Sprite(currentRegion);
			// Each frame covers a 3-by-3 block of cells centred on nothing in particular; callers
			// position it themselves.
			bombSprites[i].setSize(cellWidth * 3, cellHeight * 3);
		}

		currentTexture = new Texture(Gdx.files.internal("data/hcrush_animation.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		auxTexture = new Texture(Gdx.files.internal("data/vcrush_texture.png"));
		auxTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		for (int i = 0; i < 8; i++) {
			// Horizontal crush frames are 1024 by 45 px rows, stretched to the screen width and
			// one cell high.
			currentRegion = new TextureRegion(currentTexture, 0, (i * 45), 1024, 45);
			hCrushSprites[i] = new Sprite(currentRegion);
			hCrushSprites[i].setSize(screenWidth, cellHeight);

			currentRegion = new TextureRegion(auxTexture, (i * 45), 0, 45, 605);
			vCrushSprites[i] = new Sprite(currentRegion);
			// Vertical frames are 45 px wide columns stretched to rowCount cells, one more row
			// than cellHeight was derived from.
			vCrushSprites[i].setSize(cellWidth, cellHeight * GameConstants.rowCount);
		}

		// second half of the crush animations repeats the same frames
		for (int i = 0; i < 8; i++) {
			// Fresh Sprite objects are made for indices 8 to 15 even though the regions match 0 to
			// 7, so each index keeps its own position and size.
			currentRegion = new TextureRegion(currentTexture, 0, (i * 45), 1024, 45);
			hCrushSprites[i + 8] = new Sprite(currentRegion);
			hCrushSprites[i + 8].setSize(screenWidth, cellHeight);

			currentRegion = new TextureRegion(auxTexture, (i * 45), 0, 45, 605);
			vCrushSprites[i + 8] = new Sprite(currentRegion);
			vCrushSprites[i + 8].setSize(cellWidth, cellHeight * GameConstants.rowCount);
		}

		currentTexture = new Texture(Gdx.files.internal("data/color_bomb_texture.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		for (int i = 0; i < 5; i++) {
			// Colour bomb frames are 56 by 55 px, stacked at a 55 px vertical step.
			currentRegion = new TextureRegion(currentTexture, 0, (i * 55), 56, 55);
			colorBombSprites[i] = new Sprite(currentRegion);
			colorBombSprites[i].setSize(spriteWidth, spriteHeight);
		}

		currentTexture = new Texture(Gdx.files.internal("data/timeplus.png"));
		currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		auxTexture = new Texture(Gdx.files.internal("data/timeminus.png"));
		auxTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// 3 blocks of 7 frames plus one block of 5 frames: 26 frames in total
		for (int i = 0; i < 4; i++) {
			if (i < 3) {
				for (int j = 0; j < 7; j++) {
					// Frame n is read from y = n × 130, so the last frame, 25, starts at y = 3250.
					currentRegion = new TextureRegion(currentTexture, 0, (timeSpriteIndex * 130), 130, 130);
					timePlusSprites[timeSpriteIndex] = new Sprite(currentRegion);
					// At the 1196 px reference width this gives 130; on a 1920 px screen it is 130
					// × 1920 / 1196 = 208.7, truncated to 208.
					timePlusSprites[timeSpriteIndex].setSize(scaleX(130), scaleY(130));

					currentRegion = new TextureRegion(auxTexture, 0, (timeSpriteIndex * 130), 130, 130);
					timeMinusSprites[timeSpriteIndex] = new Sprite(currentRegion);
					timeMinusSprites[timeSpriteIndex].setSize(scaleX(130), scaleY(130));

					timeSpriteIndex++;
				}
			} else {
				for (int j = 0; j < 5; j++) {
					currentRegion = new TextureRegion(currentTexture, 0, (timeSpriteIndex * 130), 130, 130);
					timePlusSprites[timeSpriteIndex] = new Sprite(currentRegion);
					timePlusSprites[timeSpriteIndex].setSize(scaleX(130), scaleY(130));

					currentRegion = new TextureRegion(auxTexture, 0, (timeSpriteIndex * 130), 130, 130);
					timeMinusSprites[timeSpriteIndex] = new Sprite(currentRegion);
					timeMinusSprites[timeSpriteIndex].setSize(scaleX(130), scaleY(130));

					timeSpriteIndex++;
				}
			}
			// The index reaches 7, 14, 21 and finally 26 after the last block, so only that pass
			// resets it to 0 and a later call to loadSprites starts from the first slot again.
			if (timeSpriteIndex >= 26) {
				timeSpriteIndex = 0;
			}
		}
	}

	public static int scaleX(float val) {
		// Maps a length on a 1196 px wide reference layout to this screen, truncating toward zero;
		// scaleX(1196) returns screenWidth as an int.
		return (int) ((val * screenWidth) / 1196.0f);
	}

	public static int scaleY(float val) {
		// Same mapping against a 720 px reference height, so on a 1080 px screen scaleY(130) is
		// 195.
		return (int) ((val * screenHeight) / 720.0f);
	}

}
