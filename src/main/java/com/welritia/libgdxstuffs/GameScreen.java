package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.ChallengeActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * This screen draws the board, advances tile animations and the countdown, and reports timer text,
 * moves, score and end of game to ChallengeActivity as messages.
 */
public class GameScreen extends com.badlogic.gdx.backends.android.AndroidApplication implements com.badlogic.gdx.ApplicationListener, com.badlogic.gdx.InputProcessor {


	/** Static/Constants **/
	static float screenWidth, screenHeight;
	public ChallengeArrayManager board;
	/**
	 * This is static, so it is shared by every instance and read from outside the class.
	 */
	public static boolean gameEnded;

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
	 * This scales a length measured against a 720-pixel height. For example 55 on a 1080-pixel
	 * screen gives 82.
	 */
	public static int scaleHeight(float value) {
		return (int)(value*(screenHeight)/720);
	}

	/**
	 * This scales against a 1196-pixel width. For example 470 on a 2392-pixel screen gives 940.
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

		// All five shifts start at the same position, 470 reference units in from the right edge.
		rowShifts[0] = rowShifts[1] = rowShifts[2] = rowShifts[3] = rowShifts[4] = screenWidth - scaleWidth(470);
		hudY = screenHeight - scaleHeight(55);

		System.out.println("Width="+ screenWidth + "Height="+ screenHeight);

		camera = new com.badlogic.gdx.graphics.OrthographicCamera(screenWidth, screenHeight);
		camera.setToOrtho(false, screenWidth, screenHeight);

		assets = new BoardSprites(screenWidth,screenHeight);
		assets.loadSprites();

		// This gives a 5% cell inset. A 100-pixel cell gives 5, and drawGrid shifts each grid cell
		// left by that amount.
		marginX = (int) (BoardSprites.cellWidth*0.05);
		marginY = (int) (BoardSprites.cellHeight*0.05);

		startLevel();
		
		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}

	public void startLevel() {
		endDelay = 0;

		// The stored level is the last one reached, so play resumes one level higher. Level 1
		// gives 650 + 150 = 800 moves and 40 + 10 = 50 seconds.
		level = PreferenceManager.getLevel()+1;

		savedScore = PreferenceManager.getScore();

		gameEnded = false;
		timer = new CountdownTimer();

		board = new ChallengeArrayManager();

		inputLocked = false;
		board.TargetFruits = 650;

		// Up to level 25 uses 3 tile kinds, 26 to 50 uses 4, and above 50 uses 5. Every branch
		// adds the same 150 moves per level.
		if(level <= 25) {
			GameConstants.tileKindCount = 3;
			board.TargetFruits = board.TargetFruits + level*150;
		} else if(level <= 50) {
			GameConstants.tileKindCount = 4;
			board.TargetFruits = board.TargetFruits + level*150;
		} else if(level > 50) {
			GameConstants.tileKindCount = 5;
			board.TargetFruits = board.TargetFruits + level*150;
		}
		
		
		timer.durationSeconds = 40 + level*10;

		// The score carries over between levels, starting from the saved total.
		board.totalScore = savedScore;

		board.no_of_eggs = GameConstants.tileKindCount;
		board.Calculate((int) screenWidth,(int) screenHeight);

		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = board.TargetFruits;
		ChallengeActivity.messageHandler.sendMessage(msg);
	}

	@Override
	public void dispose () {
		batch.dispose();
		BoardSprites.currentTexture.dispose();
	}

	@Override
	public void render () {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		
		BoardSprites.background.draw(batch);

		drawGrid();
		drawBoard();

		if(isTimeOver()) {

			endDelay++;

			// Moves are spent when the frame count passes 30. gameEnded then stops this block from
			// sending the final messages more than once.
			if(gameEnded==false && endDelay > 30) {
				gameEnded = true;

				timer.pause();

				System.out.println("Minutes=" + timer.minutes + "   Seconds=" + timer.remainingSeconds + "   Time Bonus=" + timeBonus);
				Message msg = new Message();
				msg.what = 1;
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

		if(!gameEnded) {
			timer.update();
			// The countdown ends the game either through its finished flag or when its seconds
			// digit goes below zero.
			if(timer.finished || timer.onesSeconds < 0 ) {
				gameEnded = true;

				// Send Message to activity when user finish time
				Message msg0 = new Message();
				msg0.what = 6;
				ChallengeActivity.messageHandler.sendMessage(msg0);

				pauseGame();
			}
		}


		// The four timer digits are joined as "MM:SS". For example 0, 1, 3, 5 gives "01:35".
		timeText = "" + timer.tensMinutes + timer.onesMinutes + ":" + timer.tensSeconds + timer.onesSeconds;
		// The HUD text, moves and score go to the activity every 20 frames rather than every
		// frame.
		if (++frameCounter == 20) {
			frameCounter = 0;

			Message msg = new Message();
			msg.what = 1;
			msg.obj = timeText;
			msg.arg1 = board.TargetFruits;
			ChallengeActivity.messageHandler.sendMessage(msg);

			Message msg2 = new Message();
			msg2.what = 2;
			msg2.obj = board.totalScore;
			ChallengeActivity.messageHandler.sendMessage(msg2);
		}

		// delayFrames is tested before it is incremented, so message 8 goes out once, on the third
		// frame. After that delayPending stays false and the counter stops.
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
	 * The end of a game is decided by moves running out, not by the countdown.
	 */
	private boolean isTimeOver() {
		// Check the status of moves left
		if(board.TargetFruits <= 0) {
			return true;
		} else
			return false;
	}

	private void drawBoard() {
		
		for (int row = GameConstants.rowCount-1; row >= 0; --row) {

			for (int column = GameConstants.columnCount-1; column >= 0; --column) {

				if(!isTimeOver() && !timer.finished) { // Tiles

					// Power tiles that reach the bottom row are cleared
					if(board.pos[0][column] == 10 || board.pos[0][column] == 11 || board.pos[0][column] == 12) {
						finishLastRow(0,column);
					}
					
					if(board.pos[row][column] >= GameConstants.lowestTile && board.pos[row][column] <= GameConstants.highestTile) { // Board
						BoardSprites.fruitSprites[board.pos[row][column]].setPosition(board.x[column], board.y[row]);
						BoardSprites.fruitSprites[board.pos[row][column]].draw(batch);

					} else if(board.pos[row][column] == 7)
					{
						board.Animation_delay_Counter[row][column] = 0;
						drawRotatingTile(row, column);
					} else if(board.pos[row][column] == 5)
					{
						board.Animation_delay_Counter[row][column] = 0;
						BoardSprites.bombIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.bombIcon.draw(batch);
					} else if(board.pos[row][column] == 6)
					{
						BoardSprites.lineBlastIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.lineBlastIcon.draw(batch);
					} else if(board.pos[row][column] == 8)
					{
						BoardSprites.sideConnectorIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.sideConnectorIcon.draw(batch);
					} else if(board.pos[row][column] == 9)
					{
						BoardSprites.upDownConnectorIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.upDownConnectorIcon.draw(batch);
					} else if(board.pos[row][column] == 10)
					{
						BoardSprites.endGameIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.endGameIcon.draw(batch);
					} else if(board.pos[row][column] == 11) 
					{
						BoardSprites.timeMinusIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.timeMinusIcon.draw(batch);
					} else if(board.pos[row][column] == 12) 
					{
						BoardSprites.timePlusIcon.setPosition(board.x[column],board.y[row]);
						BoardSprites.timePlusIcon.draw(batch);
					} else if(board.pos[row][column] == 21) 
					{
						drawPulseTile(row, column);
					}  else if(board.pos[row][column] == 23) 
					{
						animateSideSlide(row, column);

					} else if(board.pos[row][column] == 22) 
					{
						animateSlide(row, column);

					}  else if(board.pos[row][column] == 31) 
					{

						// Tile 31 clears its cell and sends code 6, the same code sent when the
						// timer runs out.
						finishLastRow(row, column);

						Message msg0 = new Message();
						msg0.what = 6;
						ChallengeActivity.messageHandler.sendMessage(msg0);

					} else if(board.pos[row][column] == 32) 
					{

						drawAnimTileB(row, column);

					} else if(board.pos[row][column] == 33) 
					{

						drawAnimTileA(row, column);

					} else {
						if(board.pos[row][column] >= GameConstants.firstFadingTile  && board.pos[row][column] <= GameConstants.lastFadingTile) {
							animateFadingFall(row, column);
						}
					}
				}
			}
		}
	}


	void drawPulseTile(int r, int c) {

		// This centres the frame on the cell: x = board.x[c] - frameWidth/2 + cellWidth/2. A frame
		// the size of the cell lands exactly on board.x[c].
		BoardSprites.bombSprites[board.Ba_Counter1[r][c]].setPosition((board.x[c] - BoardSprites.bombSprites[board.Ba_Counter1[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.y[r] - BoardSprites.bombSprites[board.Ba_Counter1[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		BoardSprites.bombSprites[board.Ba_Counter1[r][c]].draw(batch);

		// The step advances every second call, so 8 steps take 16 calls. The cell is then blanked
		// with timer 10, which hands it to the fade-and-fall state.
		board.Animation_delay_Counter[r][c]++;

		if(board.Animation_delay_Counter[r][c] > 1) {
			board.Ba_Counter1[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;
		}

		if(board.Ba_Counter1[r][c] >= 8) {
			board.Ba_Counter1[r][c] = 0;
			board.pos[r][c] = GameConstants.clearOffset;
			board.Animation_Counter[r][c] = 10;

		}

	}

	private void drawAnimTileA(int r, int c) {

		BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].setPosition((board.x[c] - BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.y[r] - BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].draw(batch);

		// The step advances every fifth call, so the 8 frames run for 40 calls before the cell is
		// blanked.
		board.Animation_delay_Counter[r][c]++;

		if(board.Animation_delay_Counter[r][c] > 4) {
			board.Ba_Counter1[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;
		}

		if(board.Ba_Counter1[r][c] >= 8) {
			board.Ba_Counter1[r][c] = 0;
			board.pos[r][c] = GameConstants.clearOffset;
			board.Animation_Counter[r][c] = 10;
		}
	}

	private void finishLastRow(int r, int c) {
	
			board.pos[r][c] = GameConstants.clearOffset;
			board.Animation_Counter[r][c] = 10;
		

		System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
	}

	private void drawAnimTileB(int r, int c) {

		BoardSprites.timeMinusSprites[board.Ba_Counter1[r][c]].setPosition((board.x[c] - BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].getWidth()/2)+BoardSprites.cellWidth/2, (board.y[r] - BoardSprites.timePlusSprites[board.Ba_Counter1[r][c]].getHeight()/2)+BoardSprites.cellHeight/2);
		BoardSprites.timeMinusSprites[board.Ba_Counter1[r][c]].draw(batch);

		board.Animation_delay_Counter[r][c]++;

		if(board.Animation_delay_Counter[r][c] > 4) {
			board.Ba_Counter1[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;
		}

		if(board.Ba_Counter1[r][c] >= 8) {
			board.Ba_Counter1[r][c] = 0;
			board.pos[r][c] = GameConstants.clearOffset;
			board.Animation_Counter[r][c] = 10;
		}
	}

	private void animateFadingFall(int r, int c) {

		board.Animation_delay_Counter[r][c]++;

		if(board.Animation_Counter[r][c] <= 11) {
			// The tile value minus clearOffset picks the frame, so every value from firstFadingTile
			// to lastFadingTile needs its own entry in animationSprites.
			BoardSprites.animationSprites[board.pos[r][c]-GameConstants.clearOffset].setPosition(board.x[c], board.y[r]);
			BoardSprites.animationSprites[board.pos[r][c]-GameConstants.clearOffset].draw(batch,board.color_value[r][c]);
		}

		// Every third call the step advances and the drawn scale drops by 0.08. The scale goes
		// back to 1.0 once the column collapses.
		if(board.Animation_delay_Counter[r][c] > 2) {
			board.Animation_Counter[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;
			board.color_value[r][c] -= 0.08;
		}

		// Timers count up from the value the clearing step left (10 after a pulse), so the column
		// collapses after three more steps. Each row from r upward takes the tile above it; if
		// that tile is blank or 21, it takes the one two rows up instead, which is blanked with
		// its timer set to 11. The top row is then refilled by newCube.
		if(board.Animation_Counter[r][c] >= 11) {

			board.color_value[r][c] = 1.0f;

			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.pos[row2+1][c] != GameConstants.clearOffset && board.pos[row2+1][c] != 21) {
					board.pos[row2][c] = board.pos[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.pos[row2][c] = board.pos[row2+2][c];
						board.pos[row2+2][c] = GameConstants.clearOffset;
						board.Animation_Counter[row2+2][c] = 11;
					}
				}
			}

			board.newCube(GameConstants.rowCount-1, c); 
		}
	}

	private void animateSlide(int r, int c) {

		board.Animation_delay_Counter[r][c]++;

		// Animation_Counter is used as the frame index up to 11, so vCrushSprites and hCrushSprites
		// need at least 12 entries.
		if(board.Animation_Counter[r][c] <= 11) {
			BoardSprites.vCrushSprites[board.Animation_Counter[r][c]].setPosition(board.x[c], BoardSprites.bottomOffset);
			BoardSprites.vCrushSprites[board.Animation_Counter[r][c]].draw(batch);
		}

		if(board.Animation_delay_Counter[r][c] > 1) {
			board.Animation_Counter[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;

		}

		if(board.Animation_Counter[r][c] >= 11) {

			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.pos[row2+1][c] != GameConstants.clearOffset && board.pos[row2+1][c] != 21) {
					board.pos[row2][c] = board.pos[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.pos[row2][c] = board.pos[row2+2][c];
						board.pos[row2+2][c] = GameConstants.clearOffset;
						board.Animation_Counter[row2+2][c] = 11;
					}
				}
			}

			board.newCube(GameConstants.rowCount-1, c); 
		}
	}


	private void animateSideSlide(int r, int c) {

		board.Animation_delay_Counter[r][c]++;

		if(board.Animation_Counter[r][c] <= 11) {
			BoardSprites.hCrushSprites[board.Animation_Counter[r][c]].setPosition(originX, board.y[r]);
			BoardSprites.hCrushSprites[board.Animation_Counter[r][c]].draw(batch);
		}

		if(board.Animation_delay_Counter[r][c] > 1) {
			board.Animation_Counter[r][c]++;
			board.Animation_delay_Counter[r][c] = 0;
		}

		if(board.Animation_Counter[r][c] >= 11) {

			for (int row2 = r; row2 < GameConstants.rowCount-1; row2++) {


				if(board.pos[row2+1][c] != GameConstants.clearOffset && board.pos[row2+1][c] != 21) {
					board.pos[row2][c] = board.pos[row2+1][c];
				} else {
					// Fall from top

					if(row2 <= GameConstants.rowCount-3) {
						board.pos[row2][c] = board.pos[row2+2][c];
						board.pos[row2+2][c] = GameConstants.clearOffset;
						board.Animation_Counter[row2+2][c] = 11;
					}
				}
			}

			board.newCube(GameConstants.rowCount-1, c); 
		}
	}


	private void drawRotatingTile(int r, int c) {

		BoardSprites.colorBombSprites[board.color_counter[r][c]].setPosition(board.x[c],board.y[r]);
		BoardSprites.colorBombSprites[board.color_counter[r][c]].draw(batch);

		// Marks grow by two per call and are tested with ==. With frameLimit 40 the tick advances
		// every 20 calls and wraps from 5 back to 0.
		board.color_reminder[r][c]++;

		board.color_reminder[r][c]++;

		if(board.color_reminder[r][c] == frameLimit) {
			board.color_counter[r][c]++;
			board.color_reminder[r][c] = 0;
		} 

		if(board.color_counter[r][c] == 5) {
			board.color_counter[r][c] = 0;
		}

	}

	private void drawGrid() {
		// Draw Grid
		for (int row = GameConstants.rowCount-1; row >= 0; --row) {
			for (int column = GameConstants.columnCount-1; column >= 0; --column) {
				BoardSprites.cellBackground.setPosition(board.x[column]-marginX, board.y[row]);
				BoardSprites.cellBackground.draw(batch);
			}
		}
	}


	@Override
	public boolean keyDown(int keycode) {
		return false;
	}


	/**
	 * timer exists only after startLevel, hence the null check. Setting gameEnded stops the
	 * per-frame timer update.
	 */
	public void pauseGame() {

		if(timer != null) {	
			timer.pause();
			gameEnded = true;

		}
	}

	public void resumeGame() {
		if(timer != null) {

			gameEnded = false;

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

		// Touches are dropped while inputLocked is set. startLevel clears it for each new level.
		if(!inputLocked) {
			selectedIndex = 0;

			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0); 
			camera.unproject(touchPoint);
			board.handleTouch(touchPoint.x, touchPoint.y); 
		}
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

		batch.begin();
		BoardSprites.background.draw(batch);

		drawGrid();

		batch.end();
	}

}
