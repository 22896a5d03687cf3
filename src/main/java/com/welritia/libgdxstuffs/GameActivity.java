/*
 * Runs one timed level of a falling-tile board game on libGDX and Android. create sizes the
 * camera, loads the sprites, builds the level through startLevel and then accepts input. Each
 * render frame draws the board, advancing per-cell animations that change the Board arrays, checks
 * for the end of play, ticks the timer, drops rows and compacts columns. touchUp forwards released
 * touches to the board in world coordinates. Progress and results go to
 * TimedActivity.messageHandler as Messages whose what codes tell the handler which update it is;
 * the static timer and flags are shared across instances.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.TimedActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class GameActivity extends com.badlogic.gdx.backends.android.AndroidApplication implements com.badlogic.gdx.ApplicationListener, com.badlogic.gdx.InputProcessor {
public Board board;
private OrthographicCamera camera;
private SpriteBatch batch;
int targetFps = 60;	
/**
 * Set only in create, so scaleX and scaleY return 0 if called before it.
 */
static float screenWidth, screenHeight;
Vector3 touchPoint = new Vector3();	
float offsetX = 0,offsetY = 0; 	
String timeText;
BoardSprites sprites;
public static boolean paused = false;
public static boolean musicOn = true,inputLocked=false,finished=false,muted=false;	
int frameCounter = 0;
int endDelay = 0;
float hudX,hudY;
float elapsedSeconds,lastTick;
public static CountdownTimer timer;	
int levelNumber = 1;
public long savedScore = 0;
int tickCount = 0,moveCount = 0;
boolean soundEnabled = true;
boolean levelLoaded = false;
boolean abort = false;
/**
 * Seconds between forced row drops in render.
 */
float timeThreshold = 5f;
int frameLimit = 40;
/**
 * Set in create to 5% of a cell's size; only gridOffsetX is read, to shift the cell backgrounds
 * left.
 */
int gridOffsetX=0,gridOffsetY=0;
int idleFrames = 0;
/**
 * With idleFrames these send message 8 exactly once: idleFrames reaches 2 after two frames, so the
 * third rendered frame sends it and clears the flag.
 */
boolean messagePending = true;
	/**
	 * Maps a value laid out for a 720-pixel-high screen to this one, truncated to int; 65 on a
	 * 1440-high screen gives 130.
	 */
	public static int scaleY(float val) {
		return (int) ((val * screenHeight)/ 720);
	}
	
	/**
	 * Same mapping against a 1196-pixel-wide layout; 530 on a 2392-wide screen gives 1060.
	 */
	public static int scaleX(float val) {
		return (int) ((val * screenWidth)/ 1196);
	}		
	/**
	 * Draws the color bomb frame stored for this cell and advances its counters; it never changes
	 * the cell code, so the loop lasts as long as the cell keeps that code.
	 */
	private void animateColorBomb(int row, int col) {
		BoardSprites.colorBombSprites[board.colorBombFrames[row][col]].setPosition(board.columnEdges[col], board.rowEdges[row]);
		BoardSprites.colorBombSprites[board.colorBombFrames[row][col]].draw(batch);	
		board.colorBombTicks[row][col]++;
		board.colorBombTicks[row][col]++;
		// Ticks rise by two per frame, so with frameLimit 40 a step lasts 20 frames; this equality
		// test needs an even frameLimit or the step never advances.
		if(board.colorBombTicks[row][col]==frameLimit){
			board.colorBombFrames[row][col]++;
			board.colorBombTicks[row][col] = 0;
		}			
		// Cycles colorBombFrames through 0..4, so colorBombSprites needs at least five entries.
		if(board.colorBombFrames[row][col]==5){
			board.colorBombFrames[row][col]=0;
		}			
	}
	/**
	 * Fades a cleared tile and then collapses its column; the sprite index is the cell code minus
	 * clearOffset, so codes in the fading range map to animationSprites from index 0.
	 */
	private void animateFadingTile(int row,int col){
		board.animationDelays[row][col]++;
		// Steps every third frame, losing 0.08 alpha each time: starting from 0 at alpha 1.0, 11
		// steps leave about 0.12 before the column collapses and alpha resets to 1.0.
		if(board.clearTimers[row][col]<=11){
			BoardSprites.animationSprites[board.cells[row][col] - GameConstants.clearOffset].setPosition(board.columnEdges[col], board.rowEdges[row]);			
			BoardSprites.animationSprites[board.cells[row][col] -GameConstants.clearOffset].draw(batch,board.alphas[row][col]);							
		}
			if(board.animationDelays[row][col] > 2)
			{				
				board.clearTimers[row][col]++;
			    board.animationDelays[row][col] = 0;
			    board.alphas[row][col]-=0.08;					    
			}		
		if(board.clearTimers[row][col] >= 11)
		{		
			board.alphas[row][col] = 1.0f;
	        // Shifts each cell of the column one row down from this row; where the next cell is
	        // empty (clearOffset) or code 21 it pulls from two rows on instead and marks that
	        // source empty with its timer at 11.
	        for (int counter=row; counter < GameConstants.rowCount - 1; counter++) 
	        {
	            if (board.cells[counter + 1][col] == GameConstants.clearOffset || board.cells[counter+1][col] == 21) {
	                // Keeps counter+2 inside the array; at counter rowCount-2 the two-row pull is
	                // skipped and the cell keeps its value.
	                if (counter <= GameConstants.rowCount- 3){
	                    board.cells[counter][col] = board.cells[counter+2][col];
	                    board.cells[counter+2][col] = GameConstants.clearOffset;
	                    board.clearTimers[counter+2][col] = 11;
	                }
	            }
	            else {
	                board.cells[counter][col] = board.cells[counter+1][col];
	            }
	        }
	        // The last row has nothing beyond it to pull from, so it is cleared.
	        board.clearCell(GameConstants.rowCount-1, col);	
		}	
	}	
	/**
	 * Draws the vertical blast sprite at this column from BoardSprites.bottomOffset, then
	 * collapses the column as in animateFadingTile without resetting alpha.
	 */
	private void animateColumnBlast(int row,int col){
		board.animationDelays[row][col]++;
		if(board.clearTimers[row][col]<=11){
			BoardSprites.vCrushSprites[board.clearTimers[row][col]].setPosition(board.columnEdges[col], BoardSprites.bottomOffset);			
			BoardSprites.vCrushSprites[board.clearTimers[row][col]].draw(batch);	
		}
			// Steps every second frame; clearTimers indexes the sprites up to 11, so vCrushSprites
			// needs twelve entries.
			if(board.animationDelays[row][col] >1)
			{				
				board.clearTimers[row][col]++;
			    board.animationDelays[row][col] = 0;    
			}		
		if(board.clearTimers[row][col] >= 11)
		{
	        for (int j=row; j < GameConstants.rowCount - 1; j++) 
	        {
	            if (board.cells[j+1][col] == GameConstants.clearOffset || board.cells[j+1][col] == 21) {
	                if (j <= GameConstants.rowCount - 3){
	                    board.cells[j][col] = board.cells[j + 2][col];
	                    board.cells[j + 2][col] = GameConstants.clearOffset;
	                    board.clearTimers[j + 2][col] = 11;
	                }
	            }
	            else {
	                board.cells[j][col] = board.cells[j + 1][col];
	            }
	        }
	        board.clearCell(GameConstants.rowCount- 1, col);				
		}
	}	
	/**
	 * Draws the horizontal blast across the row, then collapses this column like the other blast.
	 */
	private void animateRowBlast(int row,int col){
		board.animationDelays[row][col]++;
		if(board.clearTimers[row][col]<=11)
		{
			BoardSprites.hCrushSprites[board.clearTimers[row][col]].setPosition(0, board.rowEdges[row]);			
			BoardSprites.hCrushSprites[board.clearTimers[row][col]].draw(batch);	
		}		
		// Same pacing and twelve-entry rule as animateColumnBlast, drawn across the row from x 0.
		if(board.animationDelays[row][col] >1)
		{				
				board.clearTimers[row][col]++;
			    board.animationDelays[row][col] = 0;
		}		
		if(board.clearTimers[row][col] >= 11)
		{
	        for (int j=row; j < GameConstants.rowCount - 1; j++) 
	        {
	            if (board.cells[j+1][col] == GameConstants.clearOffset || board.cells[j+1][col] == 21) {
	                if (j <= GameConstants.rowCount - 3){
	                    board.cells[j][col] = board.cells[j + 2][col];
	                    board.cells[j + 2][col] = GameConstants.clearOffset;
	                    board.clearTimers[j + 2][col] = 11;
	                }
	            }
	            else {
	                board.cells[j][col] = board.cells[j + 1][col];
	            }
	        }
	        board.clearCell(GameConstants.rowCount- 1, col);				
		}
	}
	
	/**
	 * Draws a background cell at every grid position, shifted left by gridOffsetX.
	 */
	private void drawBackground(){
		for(int row=GameConstants.rowCount-1;row>=0;row--)
		{
			for(int col=GameConstants.columnCount-1;col>=0;col--)
			{	
				BoardSprites.cellBackground.setPosition(board.columnEdges[col]-gridOffsetX, board.rowEdges[row]);
				BoardSprites.cellBackground.draw(batch); 	
			}
		}		
	}
	/**
	 * Ends play when no fruit is left to clear, not on the clock.
	 */
	private boolean allFruitsCleared(){
		return board.fruitsLeft <= 0;
	}
	/**
	 * Walks the grid from the highest row and column down, drawing each cell by its code; codes
	 * 21, 22, 23 and the fading range run animations that also change Board state, so this is
	 * where clears advance.
	 */
	private void drawBoard(){
		for(int row=GameConstants.rowCount-1;row>=0;row--)
		{
			for(int col=GameConstants.columnCount-1;col>=0;col--)
			{
			 // The break leaves only the column loop, but every later row breaks at its first
			 // column too, so nothing more is drawn once play has ended.
			 if(allFruitsCleared()||board.gameOver||timer.finished) {
					break;
			  }				 
			   // Fruit codes index fruitSprites directly, so it needs entries up to highestTile.
			   if(board.cells[row][col]>=GameConstants.lowestTile&&board.cells[row][col]<=GameConstants.highestTile)
			    {
				   BoardSprites.fruitSprites[board.cells[row][col]].setPosition(board.columnEdges[col], board.rowEdges[row]);
				   BoardSprites.fruitSprites[board.cells[row][col]].draw(batch);
			    }
				else if(board.cells[row][col]==7)
				{
					board.animationDelays[row][col]=0;
					animateColorBomb(row, col);
				}
				else if(board.cells[row][col]==5)
				{
					board.animationDelays[row][col]=0;
					BoardSprites.bombIcon.setPosition(board.columnEdges[col], board.rowEdges[row]);
					BoardSprites.bombIcon.draw(batch);
				}
				else if(board.cells[row][col]==6)
				{	
					BoardSprites.lineBlastIcon.setPosition(board.columnEdges[col], board.rowEdges[row]);
					BoardSprites.lineBlastIcon.draw(batch);
				}
				else if(board.cells[row][col]==8)
				{		
					BoardSprites.sideConnectorIcon.setPosition(board.columnEdges[col], board.rowEdges[row]);
					BoardSprites.sideConnectorIcon.draw(batch);
				}
				else if(board.cells[row][col]==9)
				{		
					BoardSprites.upDownConnectorIcon.setPosition(board.columnEdges[col], board.rowEdges[row]);
					BoardSprites.upDownConnectorIcon.draw(batch);
				}
				else if(board.cells[row][col] == 21){
					animateBomb(row, col);
				}
				else if(board.cells[row][col] == 23)
				{
					animateRowBlast(row, col);
				}
				else if(board.cells[row][col] == 22)
				{
				  animateColumnBlast(row, col);
				}
				else if(board.cells[row][col]>=GameConstants.firstFadingTile&&board.cells[row][col]<=GameConstants.lastFadingTile)
				{
					animateFadingTile(row, col);
				}
			}		
		}		
	}
	/**
	 * Order matters: screen sizes must be set before scaleX, scaleY and BoardSprites use them, and
	 * the input processor is registered last so touches cannot reach a board that does not exist
	 * yet. On a 1196-wide screen hudX is 1196 - 530 = 666.
	 */
	@Override
	public void create() {	
		System.out.println("OnCreate Called");		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();	
		
		System.out.println("Width="+screenWidth +"Height="+screenHeight);
		this.camera = new OrthographicCamera(screenWidth,screenHeight);
		camera.setToOrtho(false, screenWidth,screenHeight);
		sprites = new BoardSprites(screenWidth,screenHeight);
		sprites.loadSprites();
		hudX = screenWidth - scaleX(530);
		hudY = screenHeight - scaleY(65);
		gridOffsetX = (int) (BoardSprites.cellWidth*0.05);
		gridOffsetY = (int) (BoardSprites.cellHeight*0.05);	
		startLevel();
		this.batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);	
	}
	
	/**
	 * Centres the frame on the cell by subtracting half the sprite size and adding half the cell
	 * size, so larger frames spread evenly. It advances every second frame; once blastFrames
	 * reaches 8 it wraps, so bombSprites needs eight entries, and the cell becomes clearOffset
	 * with clearTimers 10, which the fading path picks up next.
	 */
	void animateBomb(int row, int col) {
		BoardSprites.bombSprites[board.blastFrames[row][col]]
				.setPosition(board.columnEdges[col]
						- BoardSprites.bombSprites[board.blastFrames[row][col]].getWidth()/2 +
						BoardSprites.cellWidth/2, board.rowEdges[row]
						- BoardSprites.bombSprites[board.blastFrames[row][col]].getHeight()/2 +
						BoardSprites.cellHeight/2);
		BoardSprites.bombSprites[board.blastFrames[row][col]].draw(batch);
		board.animationDelays[row][col] += 1;
		if (board.animationDelays[row][col] > 1) {
			board.blastFrames[row][col] += 1;
			board.animationDelays[row][col] = 0;
		}
		if (board.blastFrames[row][col] >= 8) {
			board.blastFrames[row][col] = 0;
			board.cells[row][col] = GameConstants.clearOffset;
			board.clearTimers[row][col] = 10;
		}
	}	

	@Override
	public boolean keyTyped(char c) {
		return false;
	}

	@Override
	public boolean keyDown(int keyCode) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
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

	/**
	 * The camera keeps the size set in create.
	 */
	@Override
	public void resize(int width, int height) {	
		
	}

	@Override
	public boolean keyUp(int keyCode) {
		return false;
	}

	/**
	 * Reads the pointer from Gdx.input, not the parameters; unproject turns the y-down screen
	 * point into the camera's y-up world, and returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {		
		if (!inputLocked) {
			touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPoint);
			board.onTouch(touchPoint.x, touchPoint.y);
		}	
		return false;
	}
	/**
	 * Needed because render calls this once the timer or board ends play, which stops the
	 * end-of-play branch repeating.
	 */
	public void pauseGame()
	{
		// timer is null until startLevel has run.
		if(timer!=null)
		{
			timer.pause();
			paused = true;	
		}
	}
	public void resumeGame(){
		if(timer!=null)
		{
			paused = false;
			timer.resume();	
		}
	}
	/**
	 * The level is the stored level plus one, the timer gains 5 seconds per level (level 10 adds
	 * 50), and the stored score carries over. tileKindCount is static and is copied into
	 * board.colorCount before initGame, which runs last so it sees every field set here.
	 */
	public void startLevel(){
		endDelay = 0;
		levelNumber = PreferenceManager.getLevel() + 1;
		savedScore = PreferenceManager.getScore();				
		paused = false;
		timer = new CountdownTimer();
		board = new Board();
		inputLocked = false;
		abort = false;
		// Fruits to clear: levels up to 25 get 50+10L (level 10: 150); 26..50 get 10L (level 30:
		// 300); above 50 get 10L-50 (level 60: 550).
		board.fruitsLeft = 50;
		timer.durationSeconds += levelNumber*5;
		if(levelNumber<=25){
			GameConstants.tileKindCount = 3;
			board.fruitsLeft+=levelNumber*10;
		}
		else if(levelNumber<=50){
			GameConstants.tileKindCount = 4;
		    board.fruitsLeft+=levelNumber*10 - 50;
		}
		else if(levelNumber>50){
			GameConstants.tileKindCount = 5;
			board.fruitsLeft+=levelNumber*10 - 100;			
		}
		board.colorCount = GameConstants.tileKindCount;
		elapsedSeconds = 0;
		lastTick = 0;
		board.score = savedScore;
		board.initGame((int)screenWidth,(int) screenHeight);
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		BoardSprites.currentTexture.dispose();		
	}
	
	/**
	 * Each frame draws first, then checks the end of play, ticks the timer, drops rows, posts the
	 * HUD and compacts columns, all inside one begin/end pair.
	 */
	@Override
	public void render() {	
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		BoardSprites.background.draw(batch);
		drawBackground();		
		drawBoard();
		if(allFruitsCleared())
		{
			endDelay ++;
			inputLocked = true;
			// Waits 61 frames after the last fruit is cleared, then reports once; setting paused
			// stops it repeating.
			if(!paused && endDelay > 60)
			{
				endDelay = 0;
				paused = true;
				timer.pause();
				Message message = new Message();
				message.what = 1;
				message.obj = timeText;											
				TimedActivity.messageHandler.sendMessage(message);	
				Message message1 = new Message();
				message1.what = 2;
				message1.obj = board.score;
				TimedActivity.messageHandler.sendMessage(message1);
				Message message2 = new Message();
				message2.what = 3;
				TimedActivity.messageHandler.sendMessage(message2);
			}			
		}
		else if(!paused && (timer.finished || board.gameOver))
		{
			inputLocked = true;
			endDelay++;
			if(endDelay>30)
			{
				endDelay = 0;
				Message message = new Message();
				message.what = 6;
				TimedActivity.messageHandler.sendMessage(message);
				pauseGame();
			}
		}	
		timer.update();	
		// Whole seconds only, truncated from the timer's milliseconds.
		elapsedSeconds =(int)(timer.elapsedMillis/1000.0);
		// Drops a row every timeThreshold seconds past lastTick plus timer.pauseStart, or at once
		// when the top is clear; with lastTick 10 and pauseStart 0 the drop comes at 15 seconds.
		if(elapsedSeconds>=lastTick+timeThreshold+timer.pauseStart||board.isTopClear())
		{				
			board.dropRows();
			lastTick = elapsedSeconds;
		}	
		// Joins the timer's four digit fields into a mm:ss string.
		timeText = "" +	timer.tensMinutes +timer.onesMinutes+
		":"+timer.tensSeconds + timer.onesSeconds;
		frameCounter++;
		// Posts the fruits left, time and score every 20 frames, about three times a second at 60
		// fps.
		if(frameCounter==20)
		{
			frameCounter = 0;
			Message message = new Message();
			message.what = 1;
			message.arg1 = board.fruitsLeft;
			message.obj = timeText;											
			TimedActivity.messageHandler.sendMessage(message);	
			Message message1 = new Message();
			message1.what = 2;
			message1.obj = board.score;
			TimedActivity.messageHandler.sendMessage(message1);
		}	
		board.compactColumns();
		if(idleFrames == 2 && messagePending)
		{
			messagePending = false;
			Message message = new Message();
			message.what = 8;
			TimedActivity.messageHandler.sendMessage(message);	
		}
		if(messagePending)
		{
			idleFrames++;
		}
	batch.end();	
	}
	
	@Override
	public void pause() {	
		
	}

	/**
	 * Redraws only the backdrop and cell backgrounds; the tiles return with the next render.
	 */
	@Override
	public void resume() {	
		batch.begin();
		BoardSprites.background.draw(batch);
		drawBackground();
		batch.end();
	}	
}
