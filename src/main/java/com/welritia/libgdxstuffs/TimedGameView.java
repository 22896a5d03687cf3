/*
 * Runs a timed fruit-matching game screen with libGDX inside an Android activity. create() sizes a
 * y-up camera to the screen and builds the textures, then calls reload(), which sets the level's
 * fruit kinds, target and time from saved preferences. Each render() frame draws the board from
 * the TimedArrayManager's cell codes and steps per-cell animations that collapse a column and
 * refill its top. It also adds a row every few seconds and posts time, score and end messages to
 * TimedActivity.gameHandler. Taps reach the manager through touchUp() unless touch_lock is set.
 * The static mid_screen, touch_lock and tManager are shared with pause_time() and resume_time().
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.TimedActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class TimedGameView extends AndroidApplication implements InputProcessor, ApplicationListener{

	
	int speed_to_move=60;
	OrthographicCamera camera;
	Vector3 touchPos = new Vector3();
	SpriteBatch batch;
	
	
	
	/**
	 * Set while the timer is paused at the end of a round. It stops render() from posting the end
	 * messages again, and reload() or resume_time() clears it.
	 */
	public static boolean mid_screen=false;
	
	/**
	 * touchUp() checks touch_lock. render() sets it once the target is met or time runs out, and
	 * reload() clears it.
	 */
	public static boolean touch_lock=false,direction=false,start_animation=false,once=true;
	float TouchX=0,TouchY=0;
	TextureManager tm;
	/**
	 * counter paces the status messages sent every 20 frames. delay_cnt counts the frames waited
	 * after the round ends, before the end messages go out.
	 */
	int counter=0,delay_cnt=0,level=1;
	public TimedArrayManager manager;
	public static TimeManager tManager;
	public long score=0;
	
	float px,py,scale;
	
	static float screenWidth,screenHeight;

	
	int extra=0,time_bonus=0;
	
	
	Stack s;
	
	boolean show_help=true;
	
	String time_text;
	
	
	@Override
	public void create() {
		
		System.out.println("OnCreate Called");
		
		
		// The static sizes must be set before getWidth() and getHeight() are used below, because
		// until then both return 0.
		this.screenWidth = Gdx.graphics.getWidth();
		this.screenHeight = Gdx.graphics.getHeight();

		System.out.println("Width="+screenWidth+"Height="+screenHeight);
        this.camera = new OrthographicCamera(this.screenWidth, this.screenHeight);
        // Here y grows upward, so touchUp() unprojects touches into this space before handing them
        // to the manager.
        this.camera.setToOrtho(false, this.screenWidth,this.screenHeight);
        
        tm=new TextureManager(this.screenWidth,this.screenHeight);
        tm.create_sprite();
        
        // For a 1920x1080 screen this gives px = 1920-850 = 1070 and py = 1080-97 = 983.
        px=screenWidth-getWidth(530f);
	    py=screenHeight-getHeight(65f);
	    
	    // This is five percent of a tile's size. drawBasic() shifts tile backgrounds left by
	    // X_plus.
	    X_plus=(int)(tm.texWidth*0.05);
	    Y_plus=(int)(tm.texHeight*0.05);
	    
	    reload();
	    
	    batch = new SpriteBatch();
	    Gdx.input.setInputProcessor(this);	
	
	}
	
	
	public void pause_time()
	{
		if(tManager!=null)
		{
			tManager.pause();
			mid_screen=true;
		}
	}
	public void resume_time()
	{
		if(tManager!=null)
		{
			mid_screen=false;
			tManager.resume();
		}
	}
	
	public void reload()
	{
		delay_cnt=0;
		// Play uses the level after the saved one. The saved score is carried into
		// manager.totalScore below.
		level =   PreferenceManager.getLevel()+1;
		score =PreferenceManager.getScore();
		
		mid_screen=false;
		
		// Fresh managers replace the previous ones, so the earlier board, timer and pause state
		// are dropped.
		tManager=new TimeManager();
		manager=new TimedArrayManager();
		
		touch_lock=false;
		game_up=false;
		
		manager.TargetFruits=50;
		
		
		tManager.total=tManager.total+(level*5);
		
		// Worked examples: level 10 gives 3 kinds and a target of 50+100 = 150. Level 30 gives 4
		// kinds and 50+300-50 = 300. Level 60 gives 5 kinds and 50+600-100 = 550.
		if(level<=25)
		{
			C.FRUITS=3;
			manager.TargetFruits=manager.TargetFruits+(level*10);
		}
		else if(level<=50)
		{
			C.FRUITS=4;
			manager.TargetFruits=manager.TargetFruits+((level*10)-50);
		}
		else if(level>50)
		{
			C.FRUITS=5;
			manager.TargetFruits=manager.TargetFruits+((level*10)-100);
		}
	
		
		manager.no_of_eggs =C.FRUITS;
		
		// Row timing restarts along with the new timer.
		new_time=0;
		old_time=0;
		
		manager.totalScore=score;
		manager.Calculate((int)screenWidth,(int)screenHeight);
	}
	@Override
	public void dispose() {
	    batch.dispose();
	    tm.texture.dispose();
	    
	}

	float old_time,new_time;
boolean game_up=false;
	@Override
	public void render() {
		
		
		// Drawing runs back to front: first the background, then the cell backgrounds, then the
		// pieces.
		Gdx.gl.glClearColor(1, 1, 1, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    batch.begin();
	   
	    
    tm.sprite.draw(batch);
    
	   drawBasic();
	    
	    drawScreen();
	    
	     // Win path: input locks, and after 61 frames the timer pauses. Messages 1 (time text), 2
	     // (score) and 3 are posted once, because mid_screen is now set.
	     if(gameup())
	    {
	    	
	    	delay_cnt++;
	    	touch_lock=true;
	    	
	    	
	    	if(!mid_screen&&delay_cnt>60){
	    	  
	    	  delay_cnt=0;
	    	  mid_screen=true;
	    	  tManager.pause();
	    	  
			  Message msg = new Message();
		      msg.what=1;
		      msg.obj=time_text;
		      (TimedActivity.gameHandler).sendMessage(msg);
		      
		      msg = new Message();
		      msg.what=2;
		      msg.obj=manager.totalScore;
		      (TimedActivity.gameHandler).sendMessage(msg);
			
			 msg = new Message();
		      msg.what=3;
		      
		      (TimedActivity.gameHandler).sendMessage(msg);
			  
	    	}
	    	
	    	
	    }
	    else if(!mid_screen&&(tManager.over||manager.gameOver))
	    {
	    	// Loss path: time is over or the manager ended the game. After 31 frames message 6 is
	    	// sent, and pause_time() sets mid_screen so the message is not repeated.
	    	touch_lock=true;
	    	
	    	delay_cnt++;
	    	if(delay_cnt>30)
	    	{
	    		delay_cnt=0;
	    		
	    		 Message msg = new Message();
			      msg.what=6;
			      (TimedActivity.gameHandler).sendMessage(msg);
	    		
	    		pause_time();
	    		
	    	}
	    	
	    	
	    }
	   
	    
	     // The timer updates after drawing, so the time text and the row check both use this
	     // frame's value.
	     tManager.calculate();
	    //time
	     new_time=(int)(tManager.timegone/1000);
	    
		// A row is added once five whole seconds plus tManager.pauseTime have passed since the
		// last one, or when only one row is left. For example, with old_time 10 and pauseTime 0,
		// the next row comes at 15.
		if(new_time>=old_time+no_of_second+tManager.pauseTime||manager.isOnly1Raw())
		{
			
			manager.add_newraw();
			old_time=new_time;
			
		}
		
		
	    // Builds four timer digits in m1m2:s1s2 form; for example 0, 1, 3, 5 gives 01:35.
	    time_text=tManager.m1+""+tManager.m2+":"+tManager.s1+""+tManager.s2;
		
		
	    
	    ++counter;
	    
		 
	    	
		 // Every 20 frames the activity receives the target in arg1 with the time text, then the
		 // score.
		 if(counter==20)
			    {   
				 
				 counter=0;
				 Message msg = new Message();
			      msg.what=1;
			      msg.arg1=manager.TargetFruits;
			      msg.obj=time_text;
			      (TimedActivity.gameHandler).sendMessage(msg);

				 
				     msg = new Message();
				      msg.what=2;
				      msg.obj=manager.totalScore;
				      (TimedActivity.gameHandler).sendMessage(msg);
			    }
		
	    
	    
	    manager.adjustscreen();
	    batch.end();
	    
	    // On the first level (saved level 0) the flag is cleared and message 8 is sent, once for
	    // each time C.isVisible is set.
	    if(C.isVisible)
	    {
	    	if(PreferenceManager.getLevel()==0){
	    		C.isVisible=false;
	    	Message msg = new Message();
    	      msg.what=8;
    	      (TimedActivity.gameHandler).sendMessage(msg);
	    	}
	    }
	    
	}

	
	/**
	 * Draws a tile background under every cell, whatever it holds, so empty cells still show the
	 * grid.
	 */
	private void drawBasic() {
	
		
		for(int i=C.RAWS-1;i>=0;i--)
		{
			for(int j=C.COLUMNS-1;j>=0;j--)
			{   
				tm.fruit_bg.setPosition(manager.x[j]-X_plus,manager.y[i]);
				tm.fruit_bg.draw(batch);
			}
		}
		
	}
boolean ani=false;	

float no_of_second=5;
int COLOR_BOMB_SPEED=40;

	/**
	 * A target of zero or below counts as met.
	 */
	private boolean gameup() {
		
		boolean up=true;
		
		if(manager.TargetFruits>0)
		{
			up=false;
		}
		return up;
	}
	
	
	
	/**
	 * Pieces are drawn only while play is on, so after a win or loss only the backgrounds remain.
	 * Codes matched by no branch draw nothing.
	 */
	private void drawScreen() {
	 for(int i=C.RAWS-1;i>=0;i--)
		{
			for(int j=C.COLUMNS-1;j>=0;j--)
			{
				
				if(!gameup()&&!manager.gameOver&&!tManager.over)
				{
				// Fruit codes index fruit_sprite directly, so that array must reach index
				// C.ORANGE.
				if(manager.pos[i][j]>=C.STRAWBERRY&&manager.pos[i][j]<=C.ORANGE)
				{
					
					tm.fruit_sprite[manager.pos[i][j]].setPosition(manager.x[j],manager.y[i]);
					tm.fruit_sprite[manager.pos[i][j]].draw(batch);
				}
				
				else if(manager.pos[i][j]==7)
				{
					// Static pieces hold the delay counter at zero, so an animation later started
					// in this cell counts its wait from zero.
					manager.Animation_delay_Counter[i][j]=0;
					drawColorBomb(i,j);
					
				}
				else if(manager.pos[i][j]==5)
				{   
					manager.Animation_delay_Counter[i][j]=0;
					tm.bomb_sprite.setPosition(manager.x[j],manager.y[i]);
					tm.bomb_sprite.draw(batch);
					
				}
				else if(manager.pos[i][j]==6)
				{
					tm.thunder_sprite.setPosition(manager.x[j],manager.y[i]);
					tm.thunder_sprite.draw(batch);
					
				}
				else if(manager.pos[i][j]==8)
				{
					tm.HConnector_sprite.setPosition(manager.x[j],manager.y[i]);
					tm.HConnector_sprite.draw(batch);
				}
				else if(manager.pos[i][j]==9)
				{
					tm.VConnector_sprite.setPosition(manager.x[j],manager.y[i]);
					tm.VConnector_sprite.draw(batch);
				}else if(manager.pos[i][j]==21)
					{
						drawBombAnimation(i,j);
						
					}
					else if(manager.pos[i][j]==23)
					{
						drawRawDischargeAnimation(i,j);
						
					}
					
					else if(manager.pos[i][j]==22)
					{
						drawColumnDischargeAnimation(i,j);
						
					}
					
				else if(manager.pos[i][j]>=C.ANI1&&manager.pos[i][j]<=C.ANI5)
				{
					
					drawAnimation(i,j);
				}
				}
			}
		}	
	  
		
	}
	
	
	private void drawColorBomb(int i, int j) {
		
		tm.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j],manager.y[i]);
		tm.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
		// The reminder rises by two per call. With COLOR_BOMB_SPEED at 40, the frame changes every
		// 20 frames and cycles through frames 0 to 4.
		manager.color_reminder[i][j]++;
		
		
		manager.color_reminder[i][j]++;
		
		
		// advance to the next color frame every COLOR_BOMB_SPEED ticks
		if(manager.color_reminder[i][j]==COLOR_BOMB_SPEED)
		{
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j]=0;
		}
		
		if(manager.color_counter[i][j]==5)
		{
			manager.color_counter[i][j]=0;
		}
		
	}
	

	/**
	 * Fades a clearing piece. Every third call the step count rises and alpha drops by 0.08, so
	 * eleven steps starting from 1 end near 0.12. Frames are picked by the cell code minus C.NIL.
	 */
	private void drawAnimation(int i, int j) {
		
		manager.Animation_delay_Counter[i][j]++;
		
		
		
		if(manager.Animation_Counter[i][j]<=11)
		{
		tm.fruit_animation_sprite[manager.pos[i][j]-C.NIL].setPosition(manager.x[j],manager.y[i]);
		tm.fruit_animation_sprite[manager.pos[i][j]-C.NIL].draw(batch,manager.color_value[i][j]);
		}
		
		
		
		if(manager.Animation_delay_Counter[i][j]>2)
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
			manager.color_value[i][j]-=0.08;
		}
		
		if(manager.Animation_Counter[i][j]>=11)
		{
			// Alpha is restored for whatever piece next fills this cell.
			manager.color_value[i][j]=1;
			// shift the column down over the cleared cell, then refill the top
			for(int temp=i;temp<C.RAWS-1;temp++)
			{
				
				// Empty cells and cells with code 21 are not copied down. Instead, the piece two
				// rows up is pulled in, its source is emptied, and its step count is set to 11.
				// The check temp<=RAWS-3 keeps temp+2 on the board.
				if(manager.pos[temp+1][j]!=C.NIL&&manager.pos[temp+1][j]!=21)
				{
					
					manager.pos[temp][j]=manager.pos[temp+1][j];
					
				}
				else if(temp<=C.RAWS-3)
				{
							manager.pos[temp][j]=manager.pos[temp+2][j];
							manager.pos[temp+2][j]=C.NIL;
							
							manager.Animation_Counter[temp+2][j]=11;
							
						}
				
			}
			// The top row is refilled last, after its piece has been copied down.
			manager.newCube(C.RAWS-1,j);
		}
		
	}
	
	
int X_plus,Y_plus;

	
	
	/**
	 * Centres each frame on its cell: a cell at x 100 with tile width 80 and frame width 200 gives
	 * 100-100+40 = 40. The frame advances every second call. After frame 7 the cell becomes NIL
	 * with step count 10, so the collapse loops treat it as empty.
	 */
	void drawBombAnimation(int i,int j)
	{
		
		tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2+tm.texWidth/2,
				(manager.y[i]-tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2+tm.texHeight/2));
		tm.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j]>2-1)
		{
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}
		if(manager.Ba_Counter1[i][j]>=8)
		{
			manager.Ba_Counter1[i][j]=0;
			manager.pos[i][j]=C.NIL;
			manager.Animation_Counter[i][j]=10;
		}
	}



	
	/**
	 * Plays a strike up the column from tm.bottomMargin, one frame every two calls. Frames 0 to 11
	 * are drawn, so VThunder_animation_sprite needs at least twelve. Afterwards the column
	 * collapses as in drawAnimation, but without the alpha reset.
	 */
	private void drawColumnDischargeAnimation(int i, int j) {
		
		manager.Animation_delay_Counter[i][j]++;
		
		if(manager.Animation_Counter[i][j]<=11)
		{
		tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], tm.bottomMargin);
		tm.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		
		
		if(manager.Animation_delay_Counter[i][j]>2-1)
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}
		if(manager.Animation_Counter[i][j]>=11)
		{
			
			for(int temp=i;temp<C.RAWS-1;temp++)
			{
				
				if(manager.pos[temp+1][j]!=C.NIL&&manager.pos[temp+1][j]!=21)
				{
					
					manager.pos[temp][j]=manager.pos[temp+1][j];
					
				}
				else if(temp<=C.RAWS-3)
				{
				
							manager.pos[temp][j]=manager.pos[temp+2][j];
							manager.pos[temp+2][j]=C.NIL;
							manager.Animation_Counter[temp+2][j]=11;
							
						}
				
			}
			manager.newCube(C.RAWS-1,j);
		}
		
	}

	/**
	 * Works like the column version, except the strike spans the row from x 0. The check delay>1
	 * matches the column's 2-1.
	 */
	private void drawRawDischargeAnimation(int i, int j) {
		
		manager.Animation_delay_Counter[i][j]++;
		
		if(manager.Animation_Counter[i][j]<=11)
		{
		tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(0, manager.y[i]);
		tm.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		
		
		if(manager.Animation_delay_Counter[i][j]>1)
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}
		if(manager.Animation_Counter[i][j]>=11)
		{
			
			for(int temp=i;temp<C.RAWS-1;temp++)
			{
				
				if(manager.pos[temp+1][j]!=C.NIL&&manager.pos[temp+1][j]!=21)
				{
					
					manager.pos[temp][j]=manager.pos[temp+1][j];
					
				}
				else if(temp<=C.RAWS-3)
				{
				
							manager.pos[temp][j]=manager.pos[temp+2][j];
							manager.pos[temp+2][j]=C.NIL;
							manager.Animation_Counter[temp+2][j]=11;
							
						}
				
			}
			manager.newCube(C.RAWS-1,j);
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
		
		// Redraws only the background and the tile grid, without clearing the screen first.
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
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		if(touch_lock==false)
		{
			// Reads the pointer from Gdx.input rather than from the parameters.
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(), 0);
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
	 * Scales a height from a 720-high design, truncating the result; for example, 65 on a
	 * 1080-high screen gives 97.
	 */
	public static int getHeight(float designHeight)
	{
		return (int) (screenHeight * designHeight / (float) 720);
	}

	/**
	 * Scales a width from a 1196-wide design in the same way; for example, 530 on a 1920-wide
	 * screen gives 850.
	 */
	public static int getWidth(float designWidth)
	{

		return (int) (screenWidth * designWidth / (float) 1196);
	}

}
