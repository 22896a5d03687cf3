/*
 * Runs one level of a fruit-grid game on Android with libGDX, drawing each frame from the cell
 * codes held in ClassicArrayManager.pos. create() sizes the camera and textures and then calls
 * reload(), which reads the saved level and score, builds a fresh TimeManager and
 * ClassicArrayManager and sets the difficulty. Each render() call draws the grid, moves each
 * cell's animation on by one step, ticks the timer and sends status Messages to
 * ClassicActivity.gameHandler. When an animation finishes, the cell's column is shifted and
 * refilled through manager.newCube. touchUp forwards releases to manager.handleTouch unless the
 * static touch_lock is set, and the static mid_screen flag stops the timer while play is halted.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.ClassicActivity;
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

public class ClassicGameView extends AndroidApplication implements
		InputProcessor, ApplicationListener {

	/**
	 * Static, so these flags are shared by every instance and readable without a reference; reload
	 * resets mid_screen and touch_lock for each new level.
	 */
	public static boolean mid_screen = false, touch_lock = false, direction = false;

	public static boolean start_animation = false, once = true;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	int topMargin, leftMargin, rightMargin, bottomMargin, objWidth, objHeight,
			texWidth, eggHeight, eggWidth, texHeight;
	Stack stack;
	float theta, scale;
	public static TimeManager tManager;
	TextureManager tm;
	public ClassicArrayManager manager;
	int speed_to_move = 40;
	Vector3 touchPos = new Vector3();
	public long tmp;
	boolean first_touch = true;
	float TouchX = 0, TouchY = 0, diffx, diffy;

	static float w, h;
	float speed = 12, statusY;
	int down_speed = 0;
	float[] slotX = new float[5];
	BitmapFont font;
	TextWrapper target_text;
	int counter = 0, HintCounter = 0, level = 1;
	public long score = 0;
	String time_text;
	public long tmp_flybird = 0;

	boolean draw_nest[] = new boolean[5];
	boolean first[] = { true, true, true, true, true };
	Random rand;
	/**
	 * Sized with speed_to_move, which is declared above and so is already 40 when these arrays are
	 * created; each row holds one precomputed path of 40 points.
	 */
	float speedX[][] = new float[5][speed_to_move], speedY[][] = new float[5][speed_to_move];
	int step[] = new int[5];
	int pendingCount = 0;
	int time_bonus = 0;
	boolean show_help = true;
	int gameUpDelay = 0;
	int X_plus = 0, Y_plus = 0, COLOR_BOMB_SPEED = 40, COIN_ANIMATION_SPEED = 30;

	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand = new Random();
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		// All five slots start at the same x here; reload then spaces slots 1 to 4 to the right of
		// slot 0.
		slotX[0] = slotX[1] = slotX[2] = slotX[3] = slotX[4] = w
				- getWidth(470);
		statusY = h - getHeight(55);

		System.out.println("Width=" + w + "Height=" + h);
		camera = new OrthographicCamera(w, h);
		camera.setToOrtho(false, w, h);
		tm = new TextureManager(w, h);
		tm.create_sprite();
		// The 5% inset is subtracted from the x of each grid background tile in drawBasic.
		X_plus = (int) (0.05 * tm.texWidth);
		Y_plus = (int) (0.05 * tm.texHeight);
		leftMargin = tm.leftMargin;
		// reload must run after tm.create_sprite() because it reads TextureManager.fruit_sprite[0]
		// to space the slots.
		reload();
		
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);

	}

	/**
	 * The null check covers calls made before reload has created the timer.
	 */
	public void pause_time() {
		if (tManager != null) {
			tManager.pause();
			mid_screen = true;
		}
	}

	public void resume_time() {
		if (tManager != null) {
			mid_screen = false;
			tManager.resume();
		}
	}

	public void reload() {

		gameUpDelay = 0;
		// The saved level counts from zero, so a stored 0 plays as level 1.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		mid_screen = false;
		tManager = new TimeManager();
		manager = new ClassicArrayManager();
		touch_lock = false;
		// Worked example at level 30: the time limit gains 150, C.FRUITS becomes 4 and
		// TargetFruits gains 450.
		tManager.total += level * 5;
		if (level <= 25) {
			C.FRUITS = 3;
			manager.TargetFruits += level * 15;
		} else if (level <= 50) {
			C.FRUITS = 4;
			manager.TargetFruits += level * 15;
		} else if (level > 50) {
			C.FRUITS = 5;
			manager.TargetFruits += level * 15;
		}
		manager.totalScore = score;
		manager.no_of_eggs = C.FRUITS;
		// Calculate gets the screen size cast to whole pixels; it runs after no_of_eggs is set.
		manager.Calculate((int) w, (int) h);

		Message msg = new Message();
		msg.what = 9;
		ClassicActivity.gameHandler.sendMessage(msg);
		float spriteWidth = TextureManager.fruit_sprite[0].getWidth();
		
		for (int i = 0; i < 5; i++) {
			if (i > 0) {
				// Each slot sits one fruit-sprite width plus a scaled 10-unit gap right of the one
				// before; the step counters are cleared for every slot.
				slotX[i] = slotX[i - 1] + spriteWidth + getWidth(10);
			}
			step[i] = 0;
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
		// The texture is a static field, so disposing it here frees it for any other user of
		// TextureManager too.
		TextureManager.texture.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		TextureManager.sprite.draw(batch);
		drawBasic();

		drawScreen();

		// The touch-lock check runs once per coin slot, and the end-of-level check only on the
		// last pass, so both happen once per frame when no_of_eggs is at least 1.
		for (int i = 0; i < manager.no_of_eggs; i++) {
			if (checktouchlock()) {
				touch_lock = true;
			}
			if (i == manager.no_of_eggs - 1 && gameup()) {

				gameUpDelay++;
				// The end of the level is acted on only after more than 30 consecutive frames with
				// every coin reached; mid_screen then stops this block from running again.
				if (!mid_screen && gameUpDelay > 30) {
					mid_screen = true;
					tManager.pause();
					// Each remaining second is worth 25 points, so 12 seconds left gives a time
					// bonus of 300.
					time_bonus = tManager.rem * 25;
					System.out.println("Minutes=" + tManager.mins
							+ "   Seconds=" + tManager.rem + "   Time Bonus="
							+ time_bonus);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = time_text;
					ClassicActivity.gameHandler.sendMessage(msg);

					Message msg1 = new Message();
					msg1.what = 2;
					msg1.obj = manager.totalScore;
					ClassicActivity.gameHandler.sendMessage(msg1);

					Message msg2 = new Message();
					msg2.obj = time_bonus;
					msg2.what = 3;

					ClassicActivity.gameHandler.sendMessage(msg2);

				}

			}
		}

		if (!mid_screen) {
			tManager.calculate();
			// The game stops either when the timer reports over or when the seconds digit goes
			// below zero; pause_time then freezes the timer.
			if (tManager.over || tManager.s2<0) {
				mid_screen = true;
				if (tManager.over || tManager.s2 < 0) {
					Message msg = new Message();
					msg.what = 6;
					ClassicActivity.gameHandler.sendMessage(msg);
					pause_time();
				}
			}
		}

		// Four digit fields form the clock text, for example m1=0, m2=1, s1=0, s2=5 gives "01:05".
		time_text = tManager.m1 + "" + tManager.m2 + ":" + tManager.s1 + ""
				+ tManager.s2;
		counter++;
		// Time and score go to the activity every 20 frames rather than every frame.
		if (counter == 20) {

			counter = 0;

			Message msg = new Message();
			msg.what = 1;
			msg.obj = time_text;
			ClassicActivity.gameHandler.sendMessage(msg);

			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = manager.totalScore;
			ClassicActivity.gameHandler.sendMessage(msg1);

		}

		batch.end();
		
		if(C.isVisible){

			// Message code 7 is sent at most once per setting of C.isVisible, and only while the
			// saved level is 0.
			if(PreferenceManager.getLevel()==0){
				C.isVisible = false;
				Message msg = new Message();
				msg.what = 7;
				ClassicActivity.gameHandler.sendMessage(msg);
			}
				
		}
		

	}

	private void drawBasic() {

		// Every grid cell gets a background tile, whatever its content, before drawScreen draws
		// the items.
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {

				tm.fruit_bg.setPosition(manager.x[j] - X_plus, manager.y[i]);
				tm.fruit_bg.draw(batch);
			}
		}

	}

	/**
	 * Returns true when every coin slot up to no_of_eggs has reached its goal; with no slots it
	 * returns true.
	 */
	private boolean gameup() {

		boolean up = true;

		for (int i = 0; i < manager.no_of_eggs; i++) {

			if (!manager.coin_reached[i]) {

				up = false;

			}

		}
		return up;
	}

	/**
	 * Same scan as gameup, over coin_passed; when it returns true, render sets touch_lock.
	 */
	private boolean checktouchlock() {

		boolean up = true;

		for (int i = 0; i < manager.no_of_eggs; i++) {

			if (!manager.coin_passed[i]) {

				up = false;

			}

		}
		return up;
	}

	/**
	 *
	 * Drawing Items like fruits, coins, connectors, bombs etc.
	 * 
	 */
	private void drawScreen() {

		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				// Once the level is won or the time is over, no cell is drawn or animated.
				if (!gameup() && !tManager.over) {

					// Codes 10, 11 and 12 in row 0 are cleared by drawItSelfAnimation before the
					// chain below, so they are removed rather than drawn.
					if (manager.pos[0][j] == 10 || manager.pos[0][j] == 11
							|| manager.pos[0][j] == 12) {
						drawItSelfAnimation(0, j);

					}
					if (manager.pos[i][j] >= C.STRAWBERRY
							&& manager.pos[i][j] <= C.ORANGE) {

						tm.fruit_sprite[manager.pos[i][j]].setPosition(
								manager.x[j], manager.y[i]);

						tm.fruit_sprite[manager.pos[i][j]].draw(batch);

					}

					else if (manager.pos[i][j] >= C.COIN1
							&& manager.pos[i][j] <= C.COIN3) {
						drawCoin(i, j);
					}

					else if (manager.pos[i][j] == 7) {
						// Holding the delay counter at 0 while the cell shows a static bomb lets
						// an animation that later takes the cell start timing from zero.
						manager.Animation_delay_Counter[i][j] = 0;
						drawColorBomb(i, j);
					}

					else if (manager.pos[i][j] == 5) {

						manager.Animation_delay_Counter[i][j] = 0;
						tm.bomb_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.bomb_sprite.draw(batch);
					}

					else if (manager.pos[i][j] == 6) {
						tm.thunder_sprite
								.setPosition(manager.x[j], manager.y[i]);
						tm.thunder_sprite.draw(batch);
					}

					else if (manager.pos[i][j] == 8) {
						tm.HConnector_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.HConnector_sprite.draw(batch);
					}

					else if (manager.pos[i][j] == 9) {
						tm.VConnector_sprite
								.setPosition(manager.x[j], manager.y[i]);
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
					}

					else if (manager.pos[i][j] == 22) {

						drawColumnDischargeAnimation(i, j);

					}

					else if (manager.pos[i][j] == 31) {
						drawItSelfAnimation(i, j);

						// The scale change is undone within the same step, so later draws of
						// danger_sprite use scale 1.0.
						tm.danger_sprite.setScale(1.5f);

						Message msg = new Message();
						msg.what = 6;
						ClassicActivity.gameHandler.sendMessage(msg);
						
						tm.danger_sprite.setScale(1.0f);

					} else if (manager.pos[i][j] == 32) {
						drawLess5Animation(i, j);

					} else if (manager.pos[i][j] == 33) {

						drawPlus5Animation(i, j);

					} else if (manager.pos[i][j] >= C.ANI1
							&& manager.pos[i][j] <= C.ANI5) {
						drawAnimation(i, j);
					}
				}
			}
		}
	}

	private void drawPlus5Animation(int i, int j) {
		// The sprite is centred on the cell: subtracting half the sprite size and adding half the
		// tile size lines up the two centres.
		if (manager.pos[i][j] >= C.ORANGE) {
			tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].setPosition(
					manager.x[j]
							- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]]
									.getWidth() / 2
							+ tm.texWidth / 2,
					manager.y[i]
							- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]]
									.getHeight() / 2 + tm.texHeight / 2);
			tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		}

		manager.Animation_delay_Counter[i][j]++;
		// The frame advances once every 4 calls, so the 10 frames take 40 render calls before the
		// cell is cleared.
		if (manager.Animation_delay_Counter[i][j] > 3) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {

			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;

		}

	}

	private void drawLess5Animation(int i, int j) {
		if (manager.pos[i][j] >= C.ORANGE) {
			tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(
					manager.x[j]
							- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]]
									.getWidth() / 2
							+ tm.texWidth / 2,
					manager.y[i]
							- tm.TimePlus_sprite[manager.Ba_Counter1[i][j]]
									.getHeight() / 2 + tm.texHeight / 2);
			tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		}

		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 3) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {

			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;

		}

	}

	private void drawItSelfAnimation(int i, int j) {

		// The cell becomes empty and gets counter 10 without drawing anything.
		manager.pos[i][j] = C.NIL;
		manager.Animation_Counter[i][j] = 10;

		System.out
				.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");

	}

	private void drawCoin(int i, int j) {
		// A coin in row 0 is collected: message code 8 carries its index, pos - 25, and its slot
		// is marked reached before the cell is emptied.
		if (i == 0) {

			Message msg = new Message();
			msg.what = 8;
			msg.arg1 = manager.pos[i][j] - 25;
			ClassicActivity.gameHandler.sendMessage(msg);
			manager.coin_reached[manager.pos[i][j] - 25] = true;
			manager.pos[i][j] = C.NIL;
		} else {
			tm.coin_sprite[manager.pos[i][j] - 25].setPosition(manager.x[j],
					manager.y[i]);

			tm.coin_sprite[manager.pos[i][j] - 25].draw(batch);
		}
	}

	private void drawColorBomb(int i, int j) {
		tm.color_bomb_sprite[manager.color_counter[i][j]].setPosition(
				manager.x[j], manager.y[i]);
		tm.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);

		// The reminder grows by 2 per frame, so with COLOR_BOMB_SPEED at 40 it reaches the exact
		// value after 20 frames, then the frame index moves on and wraps from 5 back to 0.
		manager.color_reminder[i][j] += 1;

		manager.color_reminder[i][j] += 1;

		if (manager.color_reminder[i][j] == COLOR_BOMB_SPEED) {
			manager.color_counter[i][j]++;

			manager.color_reminder[i][j] = 0;
		}

		if (manager.color_counter[i][j] == 5) {
			manager.color_counter[i][j] = 0;
		}

	}

	private void draw_flyCoin(int i) {

		// Follows the path AnimationHandler stored for this slot, one point per frame; after 40
		// frames the slot is marked reached and its step is reset.
		tm.coin_sprite[i].setPosition(speedX[i][step[i]], speedY[i][step[i]]);
		tm.coin_sprite[i].draw(batch);

		step[i] = step[i] + 1;

		if (step[i] >= speed_to_move) {
			step[i] = 0;
			manager.coin_reached[i] = true;
		}
	}

	private void drawAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;
		// The sprite index is the cell code minus C.NIL, and color_value is the draw alpha; it
		// drops by 0.08 every third call, from 1.0 to about 0.2 after 10 steps.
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

		// When the fade ends, alpha is reset and the column collapses: each row from i onward
		// takes the code from the row above it. If that row is empty or holds code 21, it takes
		// the code from two rows up, and that cell is cleared and marked with counter 11. The last
		// row is then refilled by newCube.
		if (manager.Animation_Counter[i][j] >= 11) {

			manager.color_value[i][j] = 1f;
			for (int temp = i; temp < C.RAWS - 1; temp++) {

				if (manager.pos[temp + 1][j] == C.NIL
						|| manager.pos[temp + 1][j] == 21) {
					if (temp <= C.RAWS - 3) {

						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}

				} else {

					manager.pos[temp][j] = manager.pos[temp + 1][j];

				}
			}
			manager.newCube(C.RAWS - 1, j);
			

		}

	}

	/**
	 * Same centring as the time animations; the frame advances every 2 calls, so 8 frames take 16
	 * calls before the cell is cleared.
	 */
	void drawBombAnimation(int i, int j) {
		
		
			tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(
					manager.x[j]
							- tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
									.getWidth() / 2 + tm.texWidth / 2,
					manager.y[i]
							- tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
									.getHeight() / 2 + tm.texHeight / 2);
			tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);

			manager.Animation_delay_Counter[i][j]++;
			if (manager.Animation_delay_Counter[i][j] > 1) {
				manager.Ba_Counter1[i][j]++;
				manager.Animation_delay_Counter[i][j] = 0;
			}
			if (manager.Ba_Counter1[i][j] >= 8) {

				manager.Ba_Counter1[i][j] = 0;
				manager.pos[i][j] = C.NIL;
				manager.Animation_Counter[i][j] = 10;

			}
	}

	private void drawColumnDischargeAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_Counter[i][j] <= 11) {

			tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], tm.bottomMargin);
			tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) {

			// Uses the same column collapse and refill as drawAnimation once 11 frames have
			// played.
			for (int temp = i; temp < C.RAWS - 1; temp++) {

				if (manager.pos[temp + 1][j] == C.NIL
						|| manager.pos[temp + 1][j] == 21) {
					if (temp <= C.RAWS - 3) {

						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				} else {

					manager.pos[temp][j] = manager.pos[temp + 1][j];

				}
			}
			manager.newCube(C.RAWS - 1, j);

		}
	}

	private void drawRawDischargeAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;

		if (manager.Animation_Counter[i][j] <= 11) {

			tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(leftMargin, manager.y[i]);
			tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) {

			for (int temp = i; temp < C.RAWS - 1; temp++) {

				if (manager.pos[temp + 1][j] == C.NIL
						|| manager.pos[temp + 1][j] == 21) {
					if (temp <= C.RAWS - 3) {

						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				} else {

					manager.pos[temp][j] = manager.pos[temp + 1][j];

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

	@Override
	public void resume() {

		// Only the background and empty grid are redrawn here, not the items or the timer.
		batch.begin();
		TextureManager.sprite.draw(batch);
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
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!touch_lock) {

			HintCounter = 0;
			// Uses the input's current pointer position rather than the parameters; unproject
			// turns the y-down screen point into y-up world coordinates before handleTouch gets
			// it.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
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
	 * Scales a value from a 720-high design to the screen, truncated: on a 1440-high screen
	 * getHeight(55) gives 110.
	 */
	public static int getHeight(float getValue) {
		return (int) (h * getValue / 720);
	}

	/**
	 * Scales against a 1196-wide design: on a 2392-wide screen getWidth(470) gives 940.
	 */
	public static int getWidth(float getValue) {
		return (int) (w * getValue / 1196);

	}

	void AnimationHandler(float startAX, float startAY, float endAX,
			float endAY, int index) {

		// Splits the straight line from start to end into 40 equal steps and stores the 40
		// positions; the last is one step short of the end, for example 0 to 400 gives 0, 10, ...,
		// 390.
		float slopeX = endAX - startAX;
		float slopeY = endAY - startAY;
		slopeX = slopeX / speed_to_move;
		slopeY = slopeY / speed_to_move;
		speedX[index][0] = startAX;
		speedY[index][0] = startAY;

		for (int i = 1; i < speed_to_move; i++) {

			speedX[index][i] = speedX[index][i - 1] + slopeX;
			speedY[index][i] = speedY[index][i - 1] + slopeY;

		}

	}
}
