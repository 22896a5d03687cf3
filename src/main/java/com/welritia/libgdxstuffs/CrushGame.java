/*
 * Runs one match-three style level on libGDX: create() measures the screen, loads sprites and
 * calls setupLevel(), which builds a GameBoard2 and CountdownTimer from the saved level and score.
 * Each render() draws the background and grid, then updateBoard() walks every cell and draws or
 * advances its tile by code. Finished blast and clear animations shift the tiles of later rows
 * down the column and refill the last row. Touches are unprojected to world coordinates for
 * board.handleTouch, and progress, time and results go to ClassicActivity.messageHandler as
 * Message codes. The static flags stopped and inputLocked are shared with the rest of the program.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.ClassicActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class CrushGame extends com.badlogic.gdx.backends.android.AndroidApplication implements com.badlogic.gdx.ApplicationListener, com.badlogic.gdx.InputProcessor {
	/**
	 * Set by the win check, by time running out and by pauseGame(); while true, render() stops
	 * calling timer.update().
	 */
	public static boolean stopped;
	/**
	 * When true, touchUp ignores taps; render() sets it once every goal has flashed.
	 */
	public static boolean inputLocked;
	public static boolean soundOn;
	public static boolean musicOn;
	public static boolean vibrateOn=true;
	static float screenWidth;
	static float screenHeight;
	int gridSize=40;
	/**
	 * Replaced by a fresh timer on each setupLevel(); it stays null until then, which is why
	 * pauseGame() and resumeGame() test it.
	 */
	public static CountdownTimer timer;
	private com.badlogic.gdx.graphics.OrthographicCamera camera;
	Vector3 touchPoint=new Vector3();
	boolean ready=true;
	float offsetX=0;
	float offsetY=0;
	float spacing=12;
	int score=0;
	/*
	 * Variable to store the x offset of all 5 rows
	 */
	float[] rowOffsets=new float[5];
	int frameCounter=0;
	int tapCount=0;
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	public GameBoard2 board;
	int playerLevel=1;
	public long savedScore=0;
	public long bestTime=0;

	Random random;
	int fixedX;

	BoardSprites assets;

	/*
	 *  float variable to place the HUD at the top
	 */
	float hudY;
	String timeText;

	public CrushGame(){
		super();
	}
	
	/**
	 * Example: on a 1440-pixel-high screen scaleY(55) gives 110, so create() sets hudY 110 pixels
	 * below the top.
	 */
	public static int scaleY ( float pixels ) { 
		/*
		 * Scales a value from the 1196x720 reference layout
		 * to the screen; the result is casted to int
		 */
		return (int)(pixels*screenHeight/(720)); 
		}
	/**
	 * Same scaling against the 1196-pixel reference width, e.g. on a 2392-pixel-wide screen
	 * scaleX(470) gives 940. Gives 0 until create() has stored screenWidth.
	 */
	public static int scaleX ( float pixels ) { 

		return (int)(pixels*screenWidth/(1196));
		}
	
	/**
	 * Draws the time-plus blast frame centred on the cell, since the offset subtracts half the
	 * sprite size and adds half the cell size.
	 */
	private void animateTimePlus(int row,int col){
			
			
			if(board.tiles[row][col]>=GameConstants.highestTile){
				BoardSprites.timePlusSprites[board.blastFrames[row][col]].setPosition(board.columnX[col]-BoardSprites.timePlusSprites[board.blastFrames[row][col]].getWidth()/2+BoardSprites.cellWidth/2,board.rowY[row]-BoardSprites.timePlusSprites[board.blastFrames[row][col]].getHeight()/2+BoardSprites.cellHeight/2);
				BoardSprites.timePlusSprites[board.blastFrames[row][col]].draw(batch);
			}
			// The frame only advances once the delay passes 3, so each of the 10 frames shows for
			// 4 calls and the whole blast takes 40 frames.
			board.animationDelays[row][col]++;
			if(board.animationDelays[row][col]>3){
				board.blastFrames[row][col]++;
				
				board.animationDelays[row][col]=0;
			}
			
			// On the 10th frame the tile becomes clearOffset with clear timer 10, and the frame
			// counter is reset for the cell's next use.
			if(board.blastFrames[row][col]>=10){
					
				board.blastFrames[row][col]=0;
				board.tiles[row][col]=GameConstants.clearOffset;
				board.clearTimers[row][col]=10;
				
			}
		
		
	}
	private void animateTimeMinus(int row,int col){
		
		
		if(board.tiles[row][col]>=GameConstants.highestTile){
			BoardSprites.timeMinusSprites[board.blastFrames[row][col]].setPosition(board.columnX[col]-BoardSprites.timePlusSprites[board.blastFrames[row][col]].getWidth()/2+BoardSprites.cellWidth/2,board.rowY[row]-BoardSprites.timePlusSprites[board.blastFrames[row][col]].getHeight()/2+BoardSprites.cellHeight/2);
			BoardSprites.timeMinusSprites[board.blastFrames[row][col]].draw(batch);
		}
		// Same timing as animateTimePlus: 10 steps of 4 frames before the tile becomes a clearing
		// tile.
		board.animationDelays[row][col]++;
		if(board.animationDelays[row][col]>3){
			board.blastFrames[row][col]++;
			
			board.animationDelays[row][col]=0;
		}
		
		if(board.blastFrames[row][col]>=10){
				
			board.blastFrames[row][col]=0;
			board.tiles[row][col]=GameConstants.clearOffset;
			board.clearTimers[row][col]=10;
			
		}
	
	
}
	/**
	 * Turns a cell straight into a clearing tile at timer 10, with no animation.
	 */
	private void clearPowerTile(int row,int col){
		
	
		board.tiles[row][col]=GameConstants.clearOffset;
		board.clearTimers[row][col]=10;System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
		
	}

	/*
	 * In row 0 the reward is collected and reported,
	 * elsewhere its sprite pulses between 100% and 120% size
	 */
	private void handleReward(int row,int col){
			// Row 0 sends message 8 with the reward index in arg1, marks that reward collected,
			// and turns the cell into clearOffset.
			if(row==0){
				Message goalMessage=new Message();
				goalMessage.what=8;
				goalMessage.arg1=board.tiles[row][col]-GameConstants.firstRewardTile;
				ClassicActivity.messageHandler.sendMessage(goalMessage);
				board.rewardCollected[board.tiles[row][col]-GameConstants.firstRewardTile]=true;
				board.tiles[row][col]=GameConstants.clearOffset;
				return;
			}
			// A new sprite is copied from the reward sprite on every frame, so the enlarged size
			// never builds up on the shared BoardSprites sprite.
			pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile]=new com.badlogic.gdx.graphics.g2d.Sprite(BoardSprites.rewardSprites[board.tiles[row][col]-GameConstants.firstRewardTile]);
			pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile].setSize(BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile],BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]);
			pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile].setPosition(board.columnX[col]+BoardSprites.spriteWidth/2-pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile].getWidth()/2,board.rowY[row]+BoardSprites.spriteWidth/2-pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile].getWidth()/2);
			pulseSprites[board.tiles[row][col]-GameConstants.firstRewardTile].draw(batch);
			// Grows by spriteWidth/40 a frame until 120% is reached. With spriteWidth 80 the step
			// is 2, so the extra goes 0, 2, … 16 in 8 frames, then shrinks back in 8 more. The
			// shrinking flag is one field shared by all rewards.
			if(BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]<BoardSprites.spriteWidth*1.2&&BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]>=BoardSprites.spriteWidth&&shrinking==false){
				pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]+=BoardSprites.spriteWidth/(40);
		
			}
			else if(BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]>(BoardSprites.spriteWidth*1.0)){
				// Once shrinking is set, the grow branch is skipped until the size is back to 100%
				// or less, where the flag clears and growth restarts.
				pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]-=BoardSprites.spriteWidth/(40);
				shrinking=true;
				if (BoardSprites.spriteWidth+pulseExtras[board.tiles[row][col]-GameConstants.firstRewardTile]<=(BoardSprites.spriteWidth*1.0)) {
					shrinking=false;
				}
			}
	}
	
	/**
	 * Cycles the five colour bomb frames at the cell's position without ever clearing the tile.
	 */
	private void animateColorBomb(int rowIndex,int colIndex){
		
		BoardSprites.colorBombSprites[board.colorBombFrames[rowIndex][colIndex]].setPosition(board.columnX[colIndex], board.rowY[rowIndex]);
		BoardSprites.colorBombSprites[board.colorBombFrames[rowIndex][colIndex]].draw(batch);
		// The tick counter rises by 2 per call and must equal frameLimit exactly, so with
		// frameLimit 40 and ticks starting at 0 the frame advances every 20 calls.
		board.colorBombTicks[rowIndex][colIndex]++;
		board.colorBombTicks[rowIndex][colIndex]++;
		if(board.colorBombTicks[rowIndex][colIndex]==frameLimit){
			board.colorBombFrames[rowIndex][colIndex]++;
			board.colorBombTicks[rowIndex][colIndex]=0;
		}
		// After frame 4 the animation wraps back to frame 0.
		if(board.colorBombFrames[rowIndex][colIndex]==5){
			board.colorBombFrames[rowIndex][colIndex]=0;
		}
	}
	
	/*
	 * Plays the clear animation of a tile, then shifts the tiles
	 * of the following rows into its column and refills the last row
	 */
	private void animateFadingTile(int rowIndex,int colIndex){
				
		// The sprite is picked by the tile code minus clearOffset and drawn with the cell's fading
		// alpha.
		board.animationDelays[rowIndex][colIndex]++;
		if(board.clearTimers[rowIndex][colIndex]<=11){
			BoardSprites.animationSprites[board.tiles[rowIndex][colIndex]-GameConstants.clearOffset].setPosition(board.columnX[colIndex],board.rowY[rowIndex]);
			BoardSprites.animationSprites[board.tiles[rowIndex][colIndex]-GameConstants.clearOffset].draw(batch,board.alphas[rowIndex][colIndex]);
		}
		// Every third call the clear timer steps up and alpha drops by 0.08.
		if(board.animationDelays[rowIndex][colIndex]>2){
			board.clearTimers[rowIndex][colIndex]++;
			board.animationDelays[rowIndex][colIndex]=0;
			board.alphas[rowIndex][colIndex]-=0.08;
		}
		// At timer 11 alpha is reset to 1 so the cell's next tile draws opaque.
		if(board.clearTimers[rowIndex][colIndex]>=11){
			board.alphas[rowIndex][colIndex]=1;
			// Copies each next row's tile into row k, so tiles move toward row 0. If row k+1 is
			// itself clearing (clearOffset or code 21), the tile two rows on is taken instead, and
			// that cell is marked clearOffset with timer 11.
			for (int k=rowIndex; k<GameConstants.rowCount-1;k++) {
				// Example with 7 rows and rows 2 and 3 clearing at row 2: k=2 takes row 4 and
				// marks row 4 clearing, k=3 copies row 4's clearing mark, and k=4 copies row 5.
				if(board.tiles[k+1][colIndex]==GameConstants.clearOffset||board.tiles[k+1][colIndex]==21){
					if(k<=GameConstants.rowCount-3){
						board.tiles[k][colIndex]=board.tiles[k+2][colIndex];
						board.tiles[k+2][colIndex]=GameConstants.clearOffset;
						board.clearTimers[k+2][colIndex]=11;
					}
						
				}
				else{
					board.tiles[k][colIndex]=board.tiles[k+1][colIndex];
				}
				
			}
			// Only the last row gets a new random tile; every other row was filled from the rows
			// after it.
			board.randomizeTile(GameConstants.rowCount-1,colIndex);
			
		}
		
	}
	/*
	 * Vertical crush animation, followed by the same column shift as animateFadingTile
	 */
	private void animateColumnBlast(int rowIndex,int colIndex){
			
			board.animationDelays[rowIndex][colIndex]++;
			if(board.clearTimers[rowIndex][colIndex]<=11){
				// The clear timer doubles as the frame index, so it must stay within the
				// vCrushSprites frames while drawing; the sprite sits at
				// BoardSprites.bottomOffset, not at the cell's row.
				BoardSprites.vCrushSprites[board.clearTimers[rowIndex][colIndex]].setPosition(board.columnX[colIndex],BoardSprites.bottomOffset);
				BoardSprites.vCrushSprites[board.clearTimers[rowIndex][colIndex]].draw(batch);
			}
			// Advances every second call, twice as fast as the fading tile.
			if(board.animationDelays[rowIndex][colIndex]>1){
				board.clearTimers[rowIndex][colIndex]++;
				board.animationDelays[rowIndex][colIndex]=0;
			}
			if(board.clearTimers[rowIndex][colIndex]>=11){
				for (int k=rowIndex; k<GameConstants.rowCount-1;k++) {
					if(board.tiles[k+1][colIndex]==GameConstants.clearOffset||board.tiles[k+1][colIndex]==21){
						if(k<=GameConstants.rowCount-3){
							board.tiles[k][colIndex]=board.tiles[k+2][colIndex];
							board.tiles[k+2][colIndex]=GameConstants.clearOffset;
							board.clearTimers[k+2][colIndex]=11;
						}
							
					}
					else{
						board.tiles[k][colIndex]=board.tiles[k+1][colIndex];
					}
					
				}
				board.randomizeTile(GameConstants.rowCount-1,colIndex); 
			}
					
	}
	/*
	 * Horizontal crush animation, followed by the same column shift as animateFadingTile
	 */
	private void animateRowBlast(int rowIndex,int colIndex){
		
		
		board.animationDelays[rowIndex][colIndex]++;
		if(board.clearTimers[rowIndex][colIndex]<=11){
			// Drawn at fixedX across the row, with the frame chosen by the clear timer as in
			// animateColumnBlast.
			BoardSprites.hCrushSprites[board.clearTimers[rowIndex][colIndex]].setPosition(fixedX,board.rowY[rowIndex]);
			BoardSprites.hCrushSprites[board.clearTimers[rowIndex][colIndex]].draw(batch);
		}
		if(board.animationDelays[rowIndex][colIndex]>1){
			board.clearTimers[rowIndex][colIndex]++;
			board.animationDelays[rowIndex][colIndex]=0;
		}
		if(board.clearTimers[rowIndex][colIndex]>=11){
			for (int k=rowIndex; k<GameConstants.rowCount-1;k++) {
				if(board.tiles[k+1][colIndex]==GameConstants.clearOffset||board.tiles[k+1][colIndex]==21){
					if(k<=GameConstants.rowCount-3){
						board.tiles[k][colIndex]=board.tiles[k+2][colIndex];
						board.tiles[k+2][colIndex]=GameConstants.clearOffset;
						board.clearTimers[k+2][colIndex]=11;
					}
						
				}
				else{
					board.tiles[k][colIndex]=board.tiles[k+1][colIndex];
				}
				
			}
			board.randomizeTile(GameConstants.rowCount-1,colIndex);
			
		}
				
	}
	/*
	 * Draws the background cell sprite at every grid position
	 */
	private void drawGrid(){
		// Each cell background is shifted left by marginX, 5% of a cell width as set in create().
		for (
		int i=GameConstants.rowCount-1;i>=0;i--){
			for(int j=GameConstants.columnCount-1;j>=0;j--){
		BoardSprites.cellBackground.setPosition(board.columnX[j]-marginX,board.rowY[i]);
		BoardSprites.cellBackground.draw(batch);
	}
	}
}
	/**
	 * Field initializers run in textual order, so gridSize is already 40 when these arrays are
	 * sized.
	 */
	float[][] cellTimes=new float[5][gridSize];
	float[][] cellDelays=new float[5][gridSize];
	int[] rowCounts=new int[5];
	boolean[] tapped=new boolean[5];
	boolean[] rowEnabled={true,true,true,true,true};
	int pendingBonus=0;
	int timeBonus=0;
	/**
	 * Order matters here: scaleX and scaleY need screenWidth and screenHeight, marginX needs the
	 * loaded cell sizes, and setupLevel reads BoardSprites.fruitSprites.
	 */
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		random=new Random();
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
		// Every row offset starts at the same x; setupLevel() then spaces rows 1 to 4 one cell
		// width plus scaleX(10) apart.
		rowOffsets[0]=rowOffsets[1]=rowOffsets[2]=rowOffsets[3]=rowOffsets[4]=screenWidth-scaleX(470);
		hudY=screenHeight-scaleY(55);
		System.out.println("Width="+screenWidth+"Height="+screenHeight);
		camera = new com.badlogic.gdx.graphics.OrthographicCamera(screenWidth, screenHeight);
		// Passing false gives y-up world coordinates spanning the screen in pixels, which touchUp
		// relies on when unprojecting.
		camera.setToOrtho(false, screenWidth, screenHeight);
		assets=new BoardSprites(screenWidth,screenHeight);
		assets.loadSprites();
	marginX=(int)(BoardSprites.cellWidth*0.05);
	marginY=(int)(BoardSprites.cellHeight*0.05);
	setupLevel();
	batch=new com.badlogic.gdx.graphics.g2d.SpriteBatch();
	Gdx.input.setInputProcessor(this);
	}
	/* 
	 * Initializes the values of a new level
	 * from the saved level and score
	 */
	public void setupLevel(){
		
	
		winFrames=0;
		// The saved value is the last level completed, so play resumes one level higher.
		playerLevel=PreferenceManager.getLevel()+1;
		savedScore=PreferenceManager.getScore();
		stopped	=false;
		timer=new CountdownTimer();

		board=new GameBoard2();
		inputLocked=false;
		// Example for level 30: the timer gains 150 seconds, four tile kinds are used, and
		// goalStart rises by 450.
		timer.durationSeconds+=(5*playerLevel);
		if(playerLevel<=25){
		GameConstants.tileKindCount=3;
		board.goalStart+=(playerLevel*15);
		}
		else if(playerLevel>25&&playerLevel<=50){
		GameConstants.tileKindCount=4;
		board.goalStart+=(playerLevel*15);
		}
		else if(playerLevel>50){
		GameConstants.tileKindCount=5;
		board.goalStart+=(playerLevel*15);
		}
		board.score=savedScore;
		board.tileKinds=GameConstants.tileKindCount;
		// The board is laid out with the pixel screen size, after tile kinds and score are set.
		board.initLevel((int)screenWidth,(int)screenHeight);
		
		
		Message levelMessage=new Message();
		levelMessage.what=9;
		ClassicActivity.messageHandler.sendMessage(levelMessage);
		float cellWidth=BoardSprites.fruitSprites[0].getWidth();
	
		// Resets each row count and recomputes offsets from rowOffsets[0], so calling setupLevel()
		// again does not drift them.
		for(int i=0;i<5;i++){
			if(i>0){
				rowOffsets[i]=rowOffsets[i-1]+cellWidth+scaleX(10);
			}
			rowCounts[i]=0;
		}
		
	}
	@Override
	public void dispose() {
		// The shared texture is disposed here as well, so sprites from BoardSprites can't be drawn
		// afterwards.
		batch.dispose();
		BoardSprites.currentTexture.dispose();
	}
	
	/**
	 * Pausing the timer and setting stopped together keeps render() from restarting timer updates.
	 */
	public void pauseGame(){
		if(timer!=null){
			timer.pause();
			stopped=true;
		}
	}
	public void resumeGame(){
		if(timer!=null){
			stopped=false;
			timer.resume();
		}
	}

	int frameLimit=40;
	int maxDelay=30;
	int winFrames;
	int marginX;
	int marginY;
	int idleFrames=0;
	boolean countingIdle=true;
	boolean running=true;
	
	boolean shrinking=false;
	float pulseExtras[]=new float[3];
	com.badlogic.gdx.graphics.g2d.Sprite pulseSprites[]=new com.badlogic.gdx.graphics.g2d.Sprite[3];
	/**
	 * Only the first tileKinds entries are checked; with tileKinds 0 it returns true.
	 */
	private boolean allRewardsCollected(){
		boolean isCleared=true;
		for (int j=0; j<board.tileKinds;j++) {
			if (board.rewardCollected[j]==false) {
				isCleared=false;
			}
		}
		return isCleared;
	}
	
	/**
	 * Same test as allRewardsCollected, over goalFlashed.
	 */
	private boolean allRowsDone(){
		boolean isCleared=true;
		for (int j=0; j<board.tileKinds;j++) {
			if (board.goalFlashed[j]==false) {
				isCleared=false;
			}
		}
		return isCleared;
	}
	
	/**
	 * Rows run from last to first, so a shift started at row i only rewrites rows already drawn
	 * this frame.
	 */
	private void updateBoard(){

		for(int i=GameConstants.rowCount-1;i>=0;i--){
			for(int j=GameConstants.columnCount-1;j>=0;j--){
				
				// Checked for every cell, so once all rewards are collected or time is out,
				// nothing on the board is drawn.
				if(!allRewardsCollected()&&!timer.finished){
					// Power tiles 10, 11 and 12 never stay in row 0; they are turned into clearing
					// tiles on sight.
					if( board.tiles[0][j]==10||board.tiles[0][j]==11||board.tiles[0][j]==12){
						clearPowerTile(0,j);
					}
				
					// The else-if chain takes the first match, so the fruit and reward ranges win
					// over any single code they contain.
					if(board.tiles[i][j]>=GameConstants.lowestTile&&board.tiles[i][j]<=GameConstants.highestTile){
						BoardSprites.fruitSprites[board.tiles[i][j]].setPosition(board.columnX[j],board.rowY[i]);					
						BoardSprites.fruitSprites[board.tiles[i][j]].draw(batch);
					}
					
		
						else if(board.tiles[i][j]>=GameConstants.firstRewardTile&&board.tiles[i][j]<=GameConstants.lastRewardTile){

							handleReward(i,j);

						}
					
					else if(board.tiles[i][j]==7){
						board.animationDelays[i][j]=0;
						animateColorBomb(i,j);
						
					}
					else if(board.tiles[i][j]==5){
						board.animationDelays[i][j]=0;
						BoardSprites.bombIcon.setPosition(board.columnX[j],board.rowY[i]);	
						BoardSprites.bombIcon.draw(batch);
					}
					else if(board.tiles[i][j]==6){
						BoardSprites.lineBlastIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.lineBlastIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==8){
						BoardSprites.sideConnectorIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.sideConnectorIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==9){
						BoardSprites.upDownConnectorIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.upDownConnectorIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==10){
						BoardSprites.endGameIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.endGameIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==11){
						BoardSprites.timeMinusIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.timeMinusIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==12){
						
						BoardSprites.timePlusIcon.setPosition(board.columnX[j],board.rowY[i]);
						BoardSprites.timePlusIcon.draw(batch);	
					}
					else if(board.tiles[i][j]==21){
						// Codes 21 to 23 and 31 to 33 are the active forms of the bomb, blast and
						// time tiles, animated until they turn into clearing tiles.
						animateBomb(i,j);
					}
					else if(board.tiles[i][j]==23){
						animateRowBlast(i,j);
					}
					else if(board.tiles[i][j]==22){
						animateColumnBlast(i,j);
					}
					else if(board.tiles[i][j]==31){
						// Code 31 clears at once and sends message 6, the same code render() sends
						// when time runs out.
						clearPowerTile(i,j);
						BoardSprites.endGameIcon.setScale(1.5f);
						Message timeMessage=new Message();
						timeMessage.what=6;
						ClassicActivity.messageHandler.sendMessage(timeMessage);
						
						BoardSprites.endGameIcon.setScale(1.0f);
					}
					else if(board.tiles[i][j]==32){
						animateTimeMinus(i,j);
					}
					else if(board.tiles[i][j]==33){
						animateTimePlus(i,j);
					}
					else if(board.tiles[i][j]>=GameConstants.firstFadingTile&&board.tiles[i][j]<=GameConstants.lastFadingTile){

						animateFadingTile(i,j);


					}



				}
			}
		}
	}
	/**
	 * Bomb frames advance every second call, so the 8 frames take 16 calls before the cell becomes
	 * clearOffset with timer 10.
	 */
	void animateBomb(int i,int j){

		
		BoardSprites.bombSprites[board.blastFrames[i][j]].setPosition(board.columnX[j]-BoardSprites.bombSprites[board.blastFrames[i][j]].getWidth()/2+BoardSprites.cellWidth/2,board.rowY[i]-BoardSprites.bombSprites[board.blastFrames[i][j]].getHeight()/2+BoardSprites.cellHeight/2);
		BoardSprites.bombSprites[board.blastFrames[i][j]].draw(batch);
		
			board.animationDelays[i][j]++;
			if(board.animationDelays[i][j]>1){
				board.blastFrames[i][j]++;
				board.animationDelays[i][j]=0;
			}
			if(board.blastFrames[i][j]>=8){
			
				board.blastFrames[i][j]=0;
				board.tiles[i][j]=GameConstants.clearOffset;
				board.clearTimers[i][j]=10;
				
			}

	}
	/**
	 * Draw order is background, grid, then tiles, all inside one batch begin/end pair.
	 */
	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		BoardSprites.background.draw(batch); 
		drawGrid();
		updateBoard();
		// Only the last pass of the loop acts on collected rewards, so the win logic runs once per
		// frame.
		for (int j=0; j<board.tileKinds; j++) {
			if (allRowsDone()) {
				inputLocked=true;
			}
			if (j==board.tileKinds-1&&allRewardsCollected()) {
				// The win is reported only after more than 30 frames, letting the last animations
				// play first.
				winFrames++;
				if(stopped==false&&winFrames>30)
				{
					stopped=true;
					timer.pause();
					// Each remaining second is worth 25 points, e.g. 12 seconds give a bonus of
					// 300.
					timeBonus=timer.remainingSeconds*25;
					System.out.println( "Minutes="+timer.minutes+"   Seconds="+timer.remainingSeconds+"   Time Bonus="+timeBonus);
					Message timeMessage=new Message();
	
					timeMessage.what=1;
					// timeText still holds the string built at the end of the previous render().
					timeMessage.obj=timeText;
					ClassicActivity.messageHandler.sendMessage(timeMessage);
				
				
					Message scoreMessage=new Message();
					scoreMessage.what=2;
					scoreMessage.obj=board.score;
					ClassicActivity.messageHandler.sendMessage(scoreMessage);
					Message bonusMessage = new Message();
					bonusMessage.obj = timeBonus;
					bonusMessage.what = 3;
					ClassicActivity.messageHandler.sendMessage(bonusMessage);
				}
				
			}
		}
		
		if(!stopped){
			
			timer.update();
			
			// The inner test repeats the outer one, so message 6 and pauseGame() always follow
			// once stopped is set.
			if((timer.finished)||timer.onesSeconds<0){
				stopped=true;
				if(timer.finished||timer.onesSeconds<0){
					Message timeOverMessage=new Message();
					timeOverMessage.what=6;
					ClassicActivity.messageHandler.sendMessage(timeOverMessage);
				pauseGame();
				}
				
				
			}
		
			
		}
		// Joins the four timer digits as mm:ss, e.g. 0, 1, 3 and 5 give "01:35".
		timeText=""+timer.tensMinutes+timer.onesMinutes+":"+timer.tensSeconds+timer.onesSeconds;
		frameCounter++;
		// Time and score go to the activity every 20th frame, not every frame.
		if (frameCounter==20) {
			frameCounter=0;
			Message timeMessage=new Message();
			timeMessage.what=1;
			timeMessage.obj=timeText;
			ClassicActivity.messageHandler.sendMessage(timeMessage);
		
		
			Message scoreMessage=new Message();
			scoreMessage.what=2;
			scoreMessage.obj=board.score;
			ClassicActivity.messageHandler.sendMessage(scoreMessage);
		}
		// idleFrames reaches 2 on the third render(), when message 7 is sent once and counting
		// stops.
		if (idleFrames==2&&countingIdle) {
			countingIdle=false;
			Message idleMessage=new Message();
			idleMessage.what=7;
			ClassicActivity.messageHandler.sendMessage(idleMessage);
		} 
		if (countingIdle) {
			idleFrames++;
		}
		batch.end();
	}
	@Override
	public void resume(){
		// Redraws only the background and grid once, without tiles.
		batch.begin();
		BoardSprites.background.draw(batch); 
		drawGrid();
		batch.end();
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(!inputLocked){
			tapCount=0;
			// Reads the pointer through Gdx.input instead of the handler arguments, then
			// unprojects it into the camera's y-up coordinates.
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPoint);
			board.handleTouch(touchPoint.x,touchPoint.y );
			
		}
		
		// Returning false leaves the event unconsumed.
		return false;
	}


	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resize(int width, int height)  {
		
	}
}
