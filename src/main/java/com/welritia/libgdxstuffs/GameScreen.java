/*
 * Runs one level of a tile-clearing game as a libGDX application on Android and takes touch input
 * for it. create measures the screen, builds the camera and sprites, then calls startLevel, which
 * sizes the level from the saved level and score and builds the board. Each render draws the grid
 * and tiles and steps each cell's animation according to its tile code. It also advances the
 * countdown and posts Handler messages keyed by integer codes. Touches are unprojected and passed
 * to the board. The static stopped, timer and inputLocked flags are shared across these paths, and
 * create must run before render, touchUp or resume, because it builds the batch, camera and board.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.ChallengeActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * This screen draws the board, advances tile animations and the countdown, and reports timer text,
 * fruits left, score and end of game to ChallengeActivity as messages.
 */
public class GameScreen extends com.badlogic.gdx.backends.android.AndroidApplication implements com.badlogic.gdx.ApplicationListener, com.badlogic.gdx.InputProcessor {


	/** Static/Constants **/
	static float screenWidth, screenHeight;
	/**
	 * Holds the tile codes and per-cell animation counters that render reads and rewrites every
	 * frame; replaced on each startLevel.
	 */
	public ChallengeArrayManager board;
	/**
	 * Set by a level clear, a timeout or pauseGame; while true, render no longer updates the
	 * countdown, so only the first end condition sends its messages.
	 */
	public static boolean stopped;

	/** Boards and Textures **/
	BoardSprites assets;

	private com.badlogic.gdx.graphics.OrthographicCamera camera;
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;

	/** Timer Values **/
	public static CountdownTimer timer;
	float hudY;
	String timeText;

	/** Flags **/
	boolean hasFocus = true;
	/**
	 * In a Java declaration list the initialiser binds only to the last name, so spareFlag1 and
	 * spareFlag2 start false and spareFlag3 starts true.
	 */
	public static boolean spareFlag1, spareFlag2, spareFlag3=true;

	/** Score Values and Handling **/
	public long savedScore = 0L;
	public long highScore = 0L;

	/** Android Helpers **/
	Vector3 touchPoint = new Vector3();
	Random random;

	/** Grid & Board Varibales **/
	int gridSize = 40;
	public static boolean inputLocked;
	/**
	 * Field initialisers run in textual order, so gridSize is already 40 here and each row of
	 * these arrays has 40 entries.
	 */
	float[][] rowWeights = new float[5][gridSize];
	float[][] colWeights = new float[5][gridSize];
	int[] laneCounts = new int[5];
	boolean[] rowActive = new boolean[5], rowEnabled = new boolean[] {true, true, true, true, true};

	/** Graphics Varibales **/
	float scale = 1.0f; 
	float offsetX=0.0f, offsetY=0.0f;
	float fallSpeed = 12;
	int frameLimit = 40, maxSpeed = 30;
	int frameCounter, selectedIndex = 0;

	/** Misc Variables **/
	int originX, marginX, marginY, level = 1, timeBonus, delayFrames, spareCounter = 0, endDelay;
	float[] rowShifts = new float[5];
	int reserveCounter = 0;
	boolean running = true;
	boolean delayPending = true;

	public GameScreen () {
	}

	/**
	 * Maps a value on a 720-pixel-high layout onto the real height, truncating toward zero; on a
	 * 1440-pixel screen, scaleHeight(55) gives 110.
	 */
	public static int scaleHeight(float value) {
		return (int)(value*(screenHeight)/720);
	}

	/**
	 * Same for widths against a 1196-pixel layout: on a 2392-pixel-wide screen, scaleWidth(470) is
	 * 940.
	 */
	public static int scaleWidth(float value) {
		return (int)(value*(screenWidth)/1196);
	}

	@Override
	public void create () {
		
		System.out.println("OnCreate Called");

		random = new Random();

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// Each of the five shifts starts 470 layout pixels in from the right edge, for example
		// 2392 - 940 = 1452.
		rowShifts[0] = rowShifts[1] = rowShifts[2] = rowShifts[3] = rowShifts[4] = screenWidth - scaleWidth(470);
		hudY = screenHeight - scaleHeight(55);

		System.out.println("Width="+ screenWidth + "Height="+ screenHeight);

		camera = new com.badlogic.gdx.graphics.OrthographicCamera(screenWidth, screenHeight);
		camera.setToOrtho(false, screenWidth, screenHeight);

		// The sprites must be loaded before the margins below, which read the cell size they set.
		assets = new BoardSprites(screenWidth,screenHeight);
		assets.loadSprites();

		// Five percent of the cell size; a 100-pixel cell gives a 5-pixel margin, and drawGrid
		// shifts each cell background left by it.
		marginX = (int) (BoardSprites.cellWidth*0.05);
		marginY = (int) (BoardSprites.cellHeight*0.05);

		// startLevel runs before the batch and input processor exist, so nothing can draw or take
		// a touch while the board is half built.
		startLevel();
		
		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}

	public void startLevel() {
		endDelay = 0;

		// The stored level is the last one reached, so play resumes one level higher. Level 1
		// gives 650 + 150 = 800 fruits to clear and 40 + 10 = 50 seconds.
		level = PreferenceManager.getLevel()+1;

		savedScore = PreferenceManager.getScore();

		stopped = false;
		timer = new CountdownTimer();

		board = new ChallengeArrayManager();

		inputLocked = false;
		// The base count is set first, and then the level branch below adds to it. Level 26, for
		// example, needs 650 + 3900 = 4550 fruits.
		board.fruitsLeft = 650;

		// Up to level 25 uses 3 tile kinds, 26 to 50 uses 4, and above 50 uses 5. Every branch
		// adds the same 150 fruits per level.
		if(level <= 25) {
			GameConstants.tileKindCount = 3;
			board.fruitsLeft = board.fruitsLeft + level*150;
		} else if(level <= 50) {
			GameConstants.tileKindCount = 4;
			board.fruitsLeft = board.fruitsLeft + level*150;
		} else if(level > 50) {
			GameConstants.tileKindCount = 5;
			board.fruitsLeft = board.fruitsLeft + level*150;
		}
		
		
		// For example, level 26 gets 40 + 260 = 300 seconds.
		timer.durationSeconds = 40 + level*10;

		board.totalScore = savedScore;

		// tileKindCount is static, so it has to be set by the branch above before being copied
		// here and before init builds the board.
		board.tileKinds = GameConstants.tileKindCount;
		board.init((int) screenWidth,(int) screenHeight);

		// Code 7 tells the activity how many fruits the new level needs, in arg1.
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = board.fruitsLeft;
		ChallengeActivity.messageHandler.sendMessage(msg);
	}

	@Override
	public void dispose () {
		batch.dispose();
		// The texture is static, so it is released here rather than being owned by the batch.
		BoardSprites.currentTexture.dispose();
	}

	@Override
	public void render () {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The clear and begin come first so that every draw call below goes into the same batch
		// and frame.
		batch.begin();
		
		BoardSprites.background.draw(batch);

		// The grid is drawn before the board so that tiles paint over the cell backgrounds.
		drawGrid();
		drawBoard();

		if(allFruitsCleared()) {

			// Counts frames spent with the board cleared, so the finishing animations show before
			// the result is sent.
			endDelay++;

			// The level is reported once the frame count passes 30. stopped then keeps this block
			// from sending the final messages more than once.
			if(stopped==false && endDelay > 30) {
				stopped = true;

				timer.pause();

				System.out.println("Minutes=" + timer.minutes + "   Seconds=" + timer.remainingSeconds + "   Time Bonus=" + timeBonus);
				Message msg = new Message();
				msg.what = 1;
				// Codes 1, 2 and 3 in turn send the final time text, the score and a bare end
				// signal.
				msg.obj = timeText;
				ChallengeActivity.messageHandler.sendMessage(msg);

				Message msg2 = new Message();
				msg2.what = 2;
				msg2.obj = board.totalScore;
				ChallengeActivity.messageHandler.sendMessage(msg2);

				Message msg3 = new Message();
				msg3.what = 3;
				ChallengeActivity.messageHandler.sendMessage(msg3);
			}
		}

		if(!stopped) {
			timer.update();
			// When the countdown ends, code 6 is sent once, and pauseGame stops the timer so this
			// branch does not run again.
			if(timer.finished || timer.onesSeconds < 0 ) {
				stopped = true;

				// Send Message to activity when user finish time
				Message msg0 = new Message();
				msg0.what = 6;
				ChallengeActivity.messageHandler.sendMessage(msg0);

				pauseGame();
			}
		}


		// The leading empty string makes each digit join as text rather than adding as numbers;
		// digits 0, 1, 3 and 5 give "01:35".
		timeText = "" + timer.tensMinutes + timer.onesMinutes + ":" + timer.tensSeconds + timer.onesSeconds;
		// The HUD text, fruits left and score go to the activity every 20 frames rather than every
		// frame.
		if (++frameCounter == 20) {
			frameCounter = 0;

			Message msg = new Message();
			msg.what = 1;
			msg.obj = timeText;
			msg.arg1 = board.fruitsLeft;
			ChallengeActivity.messageHandler.sendMessage(msg);

			Message msg2 = new Message();
			msg2.what = 2;
			msg2.obj = board.totalScore;
			ChallengeActivity.messageHandler.sendMessage(msg2);
		}

		// delayFrames is checked before it is incremented, so code 8 goes out on the third render
		// (counts 0, 1, 2). Clearing delayPending then stops both the count and the message.
		if(delayFrames == 2) {
			if(delayPending) {
				delayPending = false;
				Message msgx = new Message();
				msgx.what = 8;
				ChallengeActivity.messageHandler.sendMessage(msgx);
			}
		}

		if(delayPending) delayFrames++;

		batch.end();
	}

	/**
	 * The level ends when no fruit is left to clear, not on the countdown.
	 */
	private boolean allFruitsCleared() {
		// Check the count of fruits left
		if(board.fruitsLeft <= 0) {
			return true;
		} else
			return false;
	}

	/**
	 * Walks from the top row down and right to left. Each cell's code picks a static sprite, an
	 * animation step, or the collapse that follows a clear. Nothing is drawn once the level is
	 * cleared or the timer has finished.
	 */
	private void drawBoard() {
		
		for (int row = GameConstants.rowCount-1; row >= 0; --row) {

			for (int column = GameConstants.columnCount-1; column >= 0; --column) {

				if(!allFruitsCleared() && !timer.finished) { // Tiles

					// Power tiles that reach the bottom row are cleared
					if(board.tiles[0][column] == 10 || board.tiles[0][column] == 11 || board.tiles[0][column] == 12) {
						// This check sits inside the nested loop, so it runs for every cell visit.
						// Once the code changes, it no longer matches, so each bottom-row power
						// tile is cleared once.
						clearPowerTile(0,column);
					}
					
					// A code in the fruit range is also the index into fruitSprites, so that array
					// needs an entry for every value up to highestTile.
					if(board.tiles[row][column] >= GameConstants.lowestTile && board.tiles[row][column] <= GameConstants.highestTile) { // Board
						BoardSprites.fruitSprites[board.tiles[row][column]].setPosition(board.columnX[column], board.rowY[row]);
						BoardSprites.fruitSprites[board.tiles[row][column]].draw(batch);

					} else if(board.tiles[row][column] == 7)
					{
						// Keeping the delay at zero while a cell holds 7 or 5 means any later
						// animation in this cell starts its counter from zero.
						board.animationDelays[row][column] = 0;
						animateColorBomb(row, column);
					} else if(board.tiles[row][column] == 5)
					{
						board.animationDelays[row][column] = 0;
						BoardSprites.bombIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.bombIcon.draw(batch);
					} else if(board.tiles[row][column] == 6)
					{
						BoardSprites.lineBlastIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.lineBlastIcon.draw(batch);
					} else if(board.tiles[row][column] == 8)
					{
						BoardSprites.sideConnectorIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.sideConnectorIcon.draw(batch);
					} else if(board.tiles[row][column] == 9)
					{
						BoardSprites.upDownConnectorIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.upDownConnectorIcon.draw(batch);
					} else if(board.tiles[row][column] == 10)
					{
						BoardSprites.endGameIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.endGameIcon.draw(batch);
					} else if(board.tiles[row][column] == 11) 
					{
						BoardSprites.timeMinusIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.timeMinusIcon.draw(batch);
					} else if(board.tiles[row][column] == 12) 
					{
						BoardSprites.timePlusIcon.setPosition(board.columnX[column],board.rowY[row]);
						BoardSprites.timePlusIcon.draw(batch);
					} else if(board.tiles[row][column] == 21) 
					{
						animateBomb(row, column);
					}  else if(board.tiles[row][column] == 23) 
					{
						animateRowBlast(row, column);

					} else if(board.tiles[row][column] == 22) 
					{
						animateColumnBlast(row, column);

					}  else if(board.tiles[row][column] == 31) 
					{

						// The cell is cleared before the message is posted, so code 6 goes out
						// once per tile 31 rather than on every frame.
						clearPowerTile(row, column);

						Message msg0 = new Message();
						msg0.what = 6;
						ChallengeActivity.messageHandler.sendMessage(msg0);

					} else if(board.tiles[row][column] == 32) 
					{

						animateTimeMinus(row, column);

					} else if(board.tiles[row][column] == 33) 
					{

						animateTimePlus(row, column);

					} else {
						if(board.tiles[row][column] >= GameConstants.firstFadingTile  && board.tiles[row][column] <= GameConstants.lastFadingTile) {
							animateFadingTile(row, column);
						}
					}
				}
			}
		}
	}


	void animateBomb(int r, int c) {

		// This centres the frame on the cell: x = board.columnX[c] - frameWidth/2 + cellWidth/2. A
		// frame the size of the cell lands exactly on board.columnX[c].
		BoardSprites.bombSprites[board.blastFrames[r][c]].setPosition((board.columnX[c] - BoardSprites.bombSprites[board.blastFrames[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.rowY[r] - BoardSprites.bombSprites[board.blastFrames[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		// blastFrames indexes bombSprites, so it needs at least 8 entries. The reset below happens
		// right after reaching 8, so index 8 is never drawn.
		BoardSprites.bombSprites[board.blastFrames[r][c]].draw(batch);

		board.animationDelays[r][c]++;

		// The frame advances every second render, so the whole 8-frame bomb takes 16 renders.
		if(board.animationDelays[r][c] > 1) {
			board.blastFrames[r][c]++;
			board.animationDelays[r][c] = 0;
		}

		if(board.blastFrames[r][c] >= 8) {
			board.blastFrames[r][c] = 0;
			// The finished bomb becomes a cleared cell with its timer at 10, and the next frame's
			// fading path collapses it.
			board.tiles[r][c] = GameConstants.clearOffset;
			board.clearTimers[r][c] = 10;

		}

	}

	private void animateTimePlus(int r, int c) {

		BoardSprites.timePlusSprites[board.blastFrames[r][c]].setPosition((board.columnX[c] - BoardSprites.timePlusSprites[board.blastFrames[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.rowY[r] - BoardSprites.timePlusSprites[board.blastFrames[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		BoardSprites.timePlusSprites[board.blastFrames[r][c]].draw(batch);

		board.animationDelays[r][c]++;

		// A delay above 4 advances one frame per 5 renders, so the 8 frames last 40 renders.
		if(board.animationDelays[r][c] > 4) {
			board.blastFrames[r][c]++;
			board.animationDelays[r][c] = 0;
		}

		if(board.blastFrames[r][c] >= 8) {
			board.blastFrames[r][c] = 0;
			board.tiles[r][c] = GameConstants.clearOffset;
			board.clearTimers[r][c] = 10;
		}
	}

	/**
	 * Gives the tile the same cleared state and timer of 10 that the blast animations leave, so
	 * the fading path removes it on a later visit.
	 */
	private void clearPowerTile(int r, int c) {
	
			board.tiles[r][c] = GameConstants.clearOffset;
			board.clearTimers[r][c] = 10;
		

		System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
	}

	private void animateTimeMinus(int r, int c) {

		BoardSprites.timeMinusSprites[board.blastFrames[r][c]].setPosition((board.columnX[c] - BoardSprites.timePlusSprites[board.blastFrames[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.rowY[r] - BoardSprites.timePlusSprites[board.blastFrames[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		BoardSprites.timeMinusSprites[board.blastFrames[r][c]].draw(batch);

		board.animationDelays[r][c]++;

		// Uses the same 5-render step and 8 frames as animateTimePlus before the cell is cleared.
		if(board.animationDelays[r][c] > 4) {
			board.blastFrames[r][c]++;
			board.animationDelays[r][c] = 0;
		}

		if(board.blastFrames[r][c] >= 8) {
			board.blastFrames[r][c] = 0;
			board.tiles[r][c] = GameConstants.clearOffset;
			board.clearTimers[r][c] = 10;
		}
	}

	/**
	 * Fades a cleared cell, then collapses its column once the timer reaches 11. The collapse loop
	 * is shared in form with the two blast animations.
	 */
	private void animateFadingTile(int r, int c) {

		board.animationDelays[r][c]++;

		if(board.clearTimers[r][c] <= 11) {
			// The tile value minus clearOffset picks the frame, so every value from firstFadingTile
			// to lastFadingTile needs its own entry in animationSprites.
			BoardSprites.animationSprites[board.tiles[r][c]-GameConstants.clearOffset].setPosition(board.columnX[c], board.rowY[r]);
			BoardSprites.animationSprites[board.tiles[r][c]-GameConstants.clearOffset].draw(batch,board.alphas[r][c]);
		}

		// The timer and alpha change once every three renders, with alpha dropping by 0.08 each
		// time.
		if(board.animationDelays[r][c] > 2) {
			board.clearTimers[r][c]++;
			board.animationDelays[r][c] = 0;
			board.alphas[r][c] -= 0.08;
		}

		// Timers count up from the value the clearing step left (10 after a pulse), so the column
		// collapses after three more steps. Each row from r upward takes the tile above it; if
		// that tile is blank or 21, it takes the one two rows up instead, which is blanked with
		// its timer set to 11. The top row is then refilled by randomizeTile.
		if(board.clearTimers[r][c] >= 11) {

			// Alpha goes back to full before the collapse so that whatever tile lands in this cell
			// starts opaque the next time it fades.
			board.alphas[r][c] = 1.0f;

			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.tiles[row2+1][c] != GameConstants.clearOffset && board.tiles[row2+1][c] != 21) {
					board.tiles[row2][c] = board.tiles[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.tiles[row2][c] = board.tiles[row2+2][c];
						board.tiles[row2+2][c] = GameConstants.clearOffset;
						board.clearTimers[row2+2][c] = 11;
					}
				}
			}

			board.randomizeTile(GameConstants.rowCount-1, c); 
		}
	}

	/**
	 * Plays the vertical crush sprite on the struck column, then collapses that column once the
	 * timer reaches 11.
	 */
	private void animateColumnBlast(int r, int c) {

		board.animationDelays[r][c]++;

		// clearTimers is used as the frame index up to 11, so vCrushSprites and hCrushSprites
		// need at least 12 entries.
		if(board.clearTimers[r][c] <= 11) {
			// The sprite is anchored at bottomOffset rather than at this cell's row, so it is
			// drawn from the board's bottom edge.
			BoardSprites.vCrushSprites[board.clearTimers[r][c]].setPosition(board.columnX[c], BoardSprites.bottomOffset);
			BoardSprites.vCrushSprites[board.clearTimers[r][c]].draw(batch);
		}

		// The timer steps every second render here, faster than the fade's three.
		if(board.animationDelays[r][c] > 1) {
			board.clearTimers[r][c]++;
			board.animationDelays[r][c] = 0;

		}

		if(board.clearTimers[r][c] >= 11) {

			// Moving the tile above into row r changes this cell's code, so this branch is
			// normally reached again only if the tile that fell in is also 23.
			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.tiles[row2+1][c] != GameConstants.clearOffset && board.tiles[row2+1][c] != 21) {
					board.tiles[row2][c] = board.tiles[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.tiles[row2][c] = board.tiles[row2+2][c];
						board.tiles[row2+2][c] = GameConstants.clearOffset;
						board.clearTimers[row2+2][c] = 11;
					}
				}
			}

			board.randomizeTile(GameConstants.rowCount-1, c); 
		}
	}


	/**
	 * Plays the horizontal crush sprite along row r, starting at x = originX, with the same timing
	 * as the column blast. Only column c is collapsed here.
	 */
	private void animateRowBlast(int r, int c) {

		board.animationDelays[r][c]++;

		if(board.clearTimers[r][c] <= 11) {
			BoardSprites.hCrushSprites[board.clearTimers[r][c]].setPosition(originX, board.rowY[r]);
			BoardSprites.hCrushSprites[board.clearTimers[r][c]].draw(batch);
		}

		if(board.animationDelays[r][c] > 1) {
			board.clearTimers[r][c]++;
			board.animationDelays[r][c] = 0;
		}

		if(board.clearTimers[r][c] >= 11) {

			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.tiles[row2+1][c] != GameConstants.clearOffset && board.tiles[row2+1][c] != 21) {
					board.tiles[row2][c] = board.tiles[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.tiles[row2][c] = board.tiles[row2+2][c];
						board.tiles[row2+2][c] = GameConstants.clearOffset;
						board.clearTimers[row2+2][c] = 11;
					}
				}
			}

			board.randomizeTile(GameConstants.rowCount-1, c); 
		}
	}


	/**
	 * Loops the colour bomb through frames 0 to 4, so colorBombSprites needs 5 entries. The tile
	 * is never cleared here.
	 */
	private void animateColorBomb(int r, int c) {

		BoardSprites.colorBombSprites[board.colorBombFrames[r][c]].setPosition(board.columnX[c],board.rowY[r]);
		BoardSprites.colorBombSprites[board.colorBombFrames[r][c]].draw(batch);

		board.colorBombTicks[r][c]++;

		// Ticks rise by two per render, so with frameLimit 40 each frame lasts 20 renders, as long
		// as the count starts from an even value, because the test below is equality.
		board.colorBombTicks[r][c]++;

		if(board.colorBombTicks[r][c] == frameLimit) {
			board.colorBombFrames[r][c]++;
			board.colorBombTicks[r][c] = 0;
		} 

		if(board.colorBombFrames[r][c] == 5) {
			board.colorBombFrames[r][c] = 0;
		}

	}

	/**
	 * Draws a background for every cell, whatever its tile, using the board's per-column and
	 * per-row positions.
	 */
	private void drawGrid() {
		// Draw Grid
		for (int row = GameConstants.rowCount-1; row >= 0; --row) {
			for (int column = GameConstants.columnCount-1; column >= 0; --column) {
				BoardSprites.cellBackground.setPosition(board.columnX[column]-marginX, board.rowY[row]);
				BoardSprites.cellBackground.draw(batch);
			}
		}
	}


	@Override
	public boolean keyDown(int keycode) {
		return false;
	}


	/**
	 * timer exists only after startLevel, hence the null check. Setting stopped halts the
	 * per-frame timer update.
	 */
	public void pauseGame() {

		if(timer != null) {	
			timer.pause();
			stopped = true;

		}
	}

	/**
	 * Does nothing before startLevel has created a timer. Otherwise it clears stopped so that
	 * render updates the countdown again.
	 */
	public void resumeGame() {
		if(timer != null) {

			stopped = false;

			timer.resume();
		}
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
	public boolean touchUp(int x, int y, int pointer, int button) {

		if(!inputLocked) {
			selectedIndex = 0;

			// Reads the pointer from Gdx.input rather than from the parameters. unproject turns
			// the y-down screen point into camera space, with y up, as set by setToOrtho(false,
			// ...), before the board hit-tests it.
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0); 
			camera.unproject(touchPoint);
			board.handleTouch(touchPoint.x, touchPoint.y); 
		}
		// Returning false leaves the event unconsumed for any other processor.
		return false;
	}


	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;   
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume () {

		// Redraws only the background and grid once on resume. Tiles appear again on the next
		// render.
		batch.begin();
		BoardSprites.background.draw(batch);

		drawGrid();

		batch.end();
	}

}
