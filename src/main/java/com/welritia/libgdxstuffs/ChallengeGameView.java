/*
 * Runs the timed challenge round on a libGDX screen. create sets up the camera and textures and
 * calls reload, which reads the saved level and score, builds a fresh TimeManager and
 * ChallengeArrayManager, and sizes the target and time limit by level. Each render frame draws the
 * background, the grid cells and each board cell according to its code in manager.pos. It advances
 * per-cell frame counters, and when a vanish animation ends it collapses that column. It also
 * ticks the timer and posts numbered Messages to ChallengeActivity.gameHandler. Touches are
 * unprojected and passed to manager.handleTouch unless touch_lock is set.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.ChallengeActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class ChallengeGameView extends AndroidApplication implements
		InputProcessor, ApplicationListener {
	
	/**
	 * Static, and replaced by every reload; pause_time and resume_time check for null because they
	 * can be called before create has run reload.
	 */
	public static TimeManager tManager;
	
	 /**
	  * While true, render does not advance the timer and the game-up messages are held back;
	  * pause_time, the game-up branch and the timeout branch set it, and reload and resume_time
	  * clear it.
	  */
	 public static boolean mid_screen=false;
	 /**
	  * Blocks touchUp from forwarding touches to the board manager; reload clears it.
	  */
	 public static boolean touch_lock=false;
	 
	 public static boolean direction=false;
	 public static boolean start_animation=false;
	 public static boolean once=true;
	 
		/**
		 * Counts render frames since the target reached zero; the result messages go out only once
		 * it passes 30, and reload resets it to 0.
		 */
		int d=0;
		/**
		 * Stops the timer and sets mid_screen so that render stops calling tManager.calculate.
		 */
		public void pause_time()
		{
			if(tManager!=null)
			{
				tManager.pause();
				mid_screen=true;
			}
		}
		
		/**
		 * Clears mid_screen before resuming, so the next render frame ticks the timer again.
		 */
		public void resume_time()
		{
			if(tManager!=null)
			{
				mid_screen=false;
				tManager.resume();
			}
		}
		
		
		
	 
	 /* animation speed */
	 int speed_to_move=40;
	 
	
	private SpriteBatch batch;
 
	public ChallengeArrayManager manager;

	Vector3 touchPos = new Vector3(); // for touch handling only
	Random rand;

	/**
	 * Screen size in pixels, set in create; the static getWidth and getHeight scale against these,
	 * so they return 0 until create has run.
	 */
	static float w;
	static float h;
	
	

	// eggs
	float diffx, diffy;
	
	int eggWidth;
	int eggHeight;

	int topMargin;
	int bottomMargin;
	int leftMargin;
	int rightMargin;
	int objHeight;
	int objWidth;
	int texHeight;
	int texWidth;

	boolean first_touch = true;
	float TouchX = 0.0f, TouchY = 0.0f;
	float speed = 12;
	int down_speed = 0;
	float[] x = new float[5];
	float y;
	float theta;
	int counter = 0;
	int HintCounter = 0;
	int level = 1;
	public long score = 0;
	public long tmp_flybird = 0;
	boolean[] draw_nest = new boolean[5];

	// .....rollback variables.........
	boolean[] first = { true, true, true, true, true };
	/**
	 * Per-slot paths filled by AnimationHandler, with the first index as slot 0 to 4; the second
	 * dimension is fixed at construction from speed_to_move, so changing speed_to_move later does
	 * not resize these arrays.
	 */
	float[][] speedX = new float[5][speed_to_move];
	float[][] speedY = new float[5][speed_to_move];
	
	//................rollback variables..........
	int step[] = new int[5];
	
	int a = 0;
	
	float scale;
	private OrthographicCamera camera;

	TextureManager tm;
	Stack s;
	TextWrapper target_text;

	String time_text;
	BitmapFont font;
	float old_time, new_time;
	public long tmp;
	int time_bonus = 0;
	boolean show_help = true;

	int X_plus = 0, Y_plus = 0;
	int COLOR_BOMB_SPEED = 10 * 4;
	int COIN_ANIMATION_SPEED = 30;
	float no_of_second=1;

	public ChallengeGameView() {
	}
	
	
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		// ...... create basic objects........
		rand = new Random();
		
		// .....create camera ................
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();

		// All five x slots start at the same point; on a 1196-pixel-wide screen, getWidth(470) is
		// 470, so each x is 726.
		x[4] = x[3] = x[2] = x[1] = x[0] = w - getWidth(470);
		y = h - getHeight(55);

		System.out.println("Width=" + w + "Height=" + h);

		camera = new OrthographicCamera(w,h);
		camera.setToOrtho(false, w, h);

		// ...........Add textures......
		tm = new TextureManager(w, h);
		tm.create_sprite();
		
		// X_plus is 5% of the texture width; drawBasic shifts each background cell left by it.
		X_plus = (int) (tm.texWidth * 0.05);
		Y_plus = (int) (tm.texHeight * 0.05);
		leftMargin = tm.leftMargin;
		reload();
		
		// ......................
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}

	public void reload() {
		d=0;
		
		// The stored level is zero-based, so a stored 0 plays as level 1.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		
		mid_screen=false;
		
		tManager = new TimeManager();
		manager = new ChallengeArrayManager();
		
		touch_lock=false;
		
		
		// The target is 650 plus 150 per level, and the branches differ only in fruit count; level
		// 1 gives 800 with 3 fruits, and level 30 gives 5150 with 4 fruits.
		manager.TargetFruits = 650;
		if (level <= 25) {
			C.FRUITS = 3;
			manager.TargetFruits += (level * 150);
		} else if (level > 25 && level <= 50) {
			C.FRUITS = 4;
			manager.TargetFruits += (level * 150);
		} else if (level > 50) {
			C.FRUITS = 5;
			manager.TargetFruits += (level * 150);
		}

		
		// Time allowance grows by 10 per level; level 1 gets 50 and level 10 gets 140, in
		// TimeManager's own units.
		tManager.total = 10 * level + 40;
		
		manager.totalScore = score;

		manager.no_of_eggs = C.FRUITS;
		manager.Calculate((int) w, (int) h);

		// Message 7 hands the new target count to the activity.
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = manager.TargetFruits;
		ChallengeActivity.gameHandler.sendMessage(msg);

	}
	

	@Override
	public void dispose() {
		batch.dispose();
		tm.texture.dispose();
	}

	@Override
	public void render() {

		// Order matters: clear, then the backdrop sprite, then the grid cells, then the pieces on
		// top, all inside one batch begin/end.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		tm.sprite.draw(batch);

		// ...........Render Array.......
		drawBasic();

		drawScreen();
		
		//********* time bonus ********************//

		if (gameup()) {
			d++;
			if (mid_screen == false) {
				
				if(d>30)
				{

				mid_screen = true;
				tManager.pause();

				System.out.println("Minutes=" + tManager.mins + "   Seconds="
						+ tManager.rem + "   Time Bonus=" + time_bonus);

			    Message msg = new Message();
				msg.what = 1;
				msg.obj = time_text;
				ChallengeActivity.gameHandler.sendMessage(msg);

				Message msg1 = new Message();
				msg1.what = 2;
				msg1.obj = manager.totalScore;
				ChallengeActivity.gameHandler.sendMessage(msg1);

				Message msg2 = new Message();
				msg2.what = 3;
				ChallengeActivity.gameHandler.sendMessage(msg2);
				
				
			}
			
			}
		}
		//******************************************//

		if(mid_screen==false)
		{
			tManager.calculate();
			
			if(tManager.over || tManager.s2<0)
			{
				mid_screen=true;
				Message msg = new Message();
				msg.what = 6;
				ChallengeActivity.gameHandler.sendMessage(msg);
				//.....pause the time......//
				pause_time();
				
			}
		}
		
	// Builds a mm:ss string from the four single digits TimeManager keeps.
	time_text = tManager.m1 + "" + tManager.m2 + ":" + tManager.s1 + ""
				+ tManager.s2;


	// Every 20th frame the activity receives the time and remaining target (message 1) and the
	// score (message 2); counter wraps to 0 each time.
	if (++counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = time_text;
			msg.arg1 = manager.TargetFruits;
			ChallengeActivity.gameHandler.sendMessage(msg);

		Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = manager.totalScore;
			ChallengeActivity.gameHandler.sendMessage(msg1);
		}
		
		
		
		batch.end();

		// First-level hint: while C.isVisible is set and the stored level is 0, message 8 is sent
		// once and the flag is cleared so it is not repeated.
		if (C.isVisible && PreferenceManager.getLevel()==0) 
		{

			C.isVisible = false;
			Message msg6 = new Message();
			msg6.what = 8;
			ChallengeActivity.gameHandler.sendMessage(msg6);
		}

	}

	/**
	 * Draws the background tile for every grid cell, walking rows and columns from the highest
	 * index down.
	 */
	private void drawBasic() {

		for (int i = C.RAWS - 1; i >= 0; i--)
			{
			for (int j = C.COLUMNS - 1; j >= 0; j--)
				{
				tm.fruit_bg.setPosition(manager.x[j] - X_plus, manager.y[i]);
				tm.fruit_bg.draw(batch);
				
			}
		}
	}

	
	
	
	/**
	 * True when the remaining target is zero or below; render and drawScreen call it every frame.
	 */
	private boolean gameup() 
	{
		boolean up=false;
		
		if(manager.TargetFruits<=0)
			up=true;
		
		return up;
	}

	/**
	 * Draws nothing once the target is met or the timer is over. Otherwise each cell's code picks
	 * its sprite or animation, and the animations update their counters as they draw.
	 */
	private void drawScreen() {

		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) 
			{
				if (!(gameup() || tManager.over )) 
				{

					// ..........Powers reaching the bottom row are cleared......//

					if (manager.pos[0][j] == 10
							|| manager.pos[0][j] == 11
							|| manager.pos[0][j] == 12) {
						drawItSelfAnimation(0, j);
					}
					// ...........................................................//

					if (manager.pos[i][j] >= C.STRAWBERRY
							&& manager.pos[i][j] <= C.ORANGE) 
					{
						tm.fruit_sprite[manager.pos[i][j]].setPosition(
								manager.x[j], manager.y[i]);
						
						
						tm.fruit_sprite[manager.pos[i][j]].draw(batch);
					}

					else if (manager.pos[i][j] == 7) {
						// Static pieces keep their delay counter at 0, so any later animation on
						// this cell starts its timing fresh.
						manager.Animation_delay_Counter[i][j] = 0; // dummy
																	// bomb
																	// delay
																	// counter
						drawColorBomb(i, j);
					}

					else if (manager.pos[i][j] == 5) {

						manager.Animation_delay_Counter[i][j] = 0; // dummy
																	// bomb
																	// delay
																	// counter

						tm.bomb_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.bomb_sprite.draw(batch);
					}

					else if (manager.pos[i][j] == 6) {
						tm.thunder_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.thunder_sprite.draw(batch);
					} else if (manager.pos[i][j] == 8) {
						tm.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.HConnector_sprite.draw(batch);
					}

					else if (manager.pos[i][j] == 9) {
						tm.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.VConnector_sprite.draw(batch);
					}
					
					else if (manager.pos[i][j] == 10) {
						tm.danger_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.danger_sprite.draw(batch);
					}
					
					else if (manager.pos[i][j] == 11) {
						tm.less5_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.less5_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == 12) {
						tm.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.plus5_sprite.draw(batch);
					}
					

					else if (manager.pos[i][j] == 21) {
						drawBombAnimation(i, j);
					}

					else if (manager.pos[i][j] == 23) {
						drawRawDischargeAnimation(i, j);
					} else if (manager.pos[i][j] == 22) {
						drawColumnDischargeAnimation(i, j);
					}
					// *******DRAW TIME MINUS AND PLUS ANIMATION****//
					else if (manager.pos[i][j] == 31) {
						drawItSelfAnimation(i, j);
						Message msg = new Message();
						msg.what = 6;
						ChallengeActivity.gameHandler.sendMessage(msg);

					} else if (manager.pos[i][j] == 32) {
						drawLess5Animation(i, j);
					}
					else if (manager.pos[i][j] == 33) {
						drawPlus5Animation(i, j);
					}
					// *******DRAW TIME MINUS AND PLUS ANIMATION END ****//

					else if (manager.pos[i][j] >= C.ANI1
							&& manager.pos[i][j] <= C.ANI5) {
						drawAnimation(i, j);
					}
				}
			}
		}
	}

	/**
	 * Centres the current frame on the cell: x is cellX - frameWidth/2 + texWidth/2, with
	 * texWidth/2 in integer division. The frame advances every 5 render frames, so 8 frames take
	 * 40 render frames; the cell then becomes NIL with Animation_Counter set to 10.
	 */
	private void drawPlus5Animation(int i, int j) {
		
		tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].setPosition(
				manager.x[j] - tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2f + (tm.texWidth) / 2, manager.y[i]
						- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2f  + (tm.texHeight) / 2);
		tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_delay_Counter[i][j] > 4) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;

		}

		if (manager.Ba_Counter1[i][j] >= 8) {

			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;// needs to be replaced by last column
										// processing
			manager.Animation_Counter[i][j] = 10; // after this rearrangement for
											// animation vanish is done..

		}
	}

	/**
	 * Same timing and end state as drawPlus5Animation, drawing the TimeMinus frames.
	 */
	private void drawLess5Animation(int i, int j) {
		tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(
				manager.x[j] - tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2f  + (tm.texWidth) / 2, manager.y[i]
						- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2f+ (tm.texHeight) / 2);
		tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_delay_Counter[i][j] > 4) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;

		}

		if (manager.Ba_Counter1[i][j] >= 8) {

			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;// needs to be replaced by last column
										// processing
			manager.Animation_Counter[i][j] = 10; // after this rearrangement for
											// animation vanish is done..

		}
	}

	/**
	 * Draws nothing; it empties the cell at once and sets Animation_Counter to 10, the same end
	 * state the burst animations leave.
	 */
	private void drawItSelfAnimation(int i, int j) 
	{
		
		manager.pos[i][j]=C.NIL;
		manager.Animation_Counter[i][j]=10;
	    System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
	}


	/**
	 * Cycles through 5 colour-bomb frames.
	 */
	private void drawColorBomb(int i, int j) {

		tm.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j],
				manager.y[i]);
		tm.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);

		// color_reminder rises by 2 per frame and is tested with ==, so COLOR_BOMB_SPEED must stay
		// even; at 40 the frame changes every 20 render frames.
		manager.color_reminder[i][j]++;

		manager.color_reminder[i][j]++;

		if (manager.color_reminder[i][j] == this.COLOR_BOMB_SPEED) {
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j] = 0;
		}

		if (manager.color_counter[i][j] == 5)
			manager.color_counter[i][j] = 0;

	}

	/**
	 * Fades a vanishing piece, then drops the column. Each time the delay counter passes 2,
	 * Animation_Counter rises and alpha falls by 0.08; from 0 that is 11 steps over 33 frames,
	 * leaving alpha 0.12.
	 */
	private void drawAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_Counter[i][j] <= 11) {

			tm.fruit_animation_sprite[manager.pos[i][j] - C.NIL].setPosition(
					manager.x[j], manager.y[i]);
			tm.fruit_animation_sprite[manager.pos[i][j] - C.NIL].draw(batch,
					manager.color_value[i][j]);
		}

		if (manager.Animation_delay_Counter[i][j] > 2) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
			manager.color_value[i][j] = (float) (manager.color_value[i][j] - 0.08);
		}

		// Alpha is reset for whatever lands here. Row index grows upward, so each cell from i to
		// the second-highest row takes the one above it. If that cell is NIL or a bomb burst (21),
		// it takes the one two above instead and clears it, marking its counter 11. The temp <=
		// RAWS-3 bound keeps temp+2 in range. newCube then refills the top row.
		if (manager.Animation_Counter[i][j] >= 11) {

			manager.color_value[i][j] = 1.f;
			
			for (int temp = i; temp < C.RAWS - 1; temp++) {
				// if basic eggs are below or bombs then fill
				// else if abomb has two spaces below then fill
				// else just make nil and new cube on it
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != 21) {

					manager.pos[temp][j] = manager.pos[temp + 1][j];
				}

				else if (temp <= C.RAWS - 3) {

					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Bomb burst centred like the time animations but faster: a new frame every 2 render frames,
	 * so 8 frames take 16 render frames.
	 */
	void drawBombAnimation(int i, int j) {
		tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(
				manager.x[j] - tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2f  + (tm.texWidth) / 2, manager.y[i]
						- tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2f + (tm.texHeight) / 2);
		tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;

		}

		if (manager.Ba_Counter1[i][j] >= 8) {

			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;// needs to be replaced by last column
										// processing
			manager.Animation_Counter[i][j] = 10; // after this rearrangement for
											// animation vanish is done..

		}
	}

	/**
	 * Draws a vertical bolt frame at this column from the board's bottom margin. Animation_Counter
	 * is both the frame index and the timer, stepping every 2 render frames, and at 11 the column
	 * drops as in drawAnimation.
	 */
	private void drawColumnDischargeAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_Counter[i][j] <= 11) {
			tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], tm.bottomMargin);

			tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);

		}

		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;

		}

		if (manager.Animation_Counter[i][j] >= 11) {

			for (int temp = i; temp < C.RAWS - 1; temp++) {
				// if basic eggs are below or bombs then fill
				// else if abomb has two spaces below then fill
				// else just make nil and new cube on it
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != 21) {

					manager.pos[temp][j] = manager.pos[temp + 1][j];
				}

				else if (temp <= C.RAWS - 3) {

					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Same as drawColumnDischargeAnimation, but the bolt is horizontal, drawn from leftMargin
	 * along row i.
	 */
	private void drawRawDischargeAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_Counter[i][j] <= 11) {
			tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(leftMargin, manager.y[i]);
			tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}

		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;

		}

		if (manager.Animation_Counter[i][j] >= 11) {

			for (int temp = i; temp < C.RAWS - 1; temp++) {
				// if basic eggs are below or bombs then fill
				// else if abomb has two spaces below then fill
				// else just make nil and new cube on it
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != 21) {

					manager.pos[temp][j] = manager.pos[temp + 1][j];
				}

				else if (temp <= C.RAWS - 3) {

					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	/**
	 * Redraws only the backdrop and grid cells, not the pieces.
	 */
	@Override
	public void resume() 
	{
		batch.begin();
		tm.sprite.draw(batch);
		
		drawBasic();
		
		batch.end();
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
	public boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Reads the pointer from Gdx.input instead of the parameters; unproject turns the y-down
		// screen position into the camera's y-up world coordinates, which handleTouch expects.
		if (!touch_lock) {
			HintCounter = 0;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos); // it basically converts screen coords
										// to gdx coords
			manager.handleTouch(touchPos.x, touchPos.y);
		}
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
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Scales from a 720-pixel-tall layout: with h = 1080, getHeight(55) is 82.5, truncated to 82.
	 */
	public static int getHeight(float h1) {
		return (int) (h * h1 / 720f);
	}

	/**
	 * Scales from a 1196-pixel-wide layout: with w = 1920, getWidth(470) is about 754.5, truncated
	 * to 754.
	 */
	public static int getWidth(float w1) {
		return (int) (w * w1 / 1196f);
	}

	/**
	 * Fills slot a, which must be 0 to 4, with speed_to_move evenly spaced points from (x1, y1).
	 * The last entry is one step short of (x2, y2); from 0 to 400 the step is 10 and the entries
	 * run 0 to 390.
	 */
	void AnimationHandler(float x1, float y1, float x2, float y2, int a) {

		float sx = x2 - x1;
		float sy = y2 - y1;

		sx /= speed_to_move;
		sy /= speed_to_move;

		// the 2nd dimension of speedX holds speed_to_move frames, indices
		// 0 to speed_to_move - 1

		speedX[a][0] = x1;
		speedY[a][0] = y1;
		for (int i = 1; i < speed_to_move; i++)
		{
			speedX[a][i] = speedX[a][i - 1] + sx;
			speedY[a][i] = speedY[a][i - 1] + sy;
		}
	}

}
