/*
 * Runs the endless-mode board as a libGDX application listener. create sizes the screen, camera
 * and textures, then reload rebuilds the TimeManager and EndlessArrayManager from the level and
 * score stored by PreferenceManager. Each render frame draws the background, then the cell
 * backgrounds, then every cell of manager.pos according to its code. Animation codes step
 * per-frame counters kept in the manager; when an animation finishes, the column shifts down and
 * manager.newCube refills the top row. touchUp converts a tap to world coordinates and hands it to
 * manager.handleTouch unless touch_lock is set, and progress reaches EndlessActivity.gameHandler
 * through Message codes.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.EndlessActivity;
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

public class EndlessGameView  extends AndroidApplication implements InputProcessor,ApplicationListener{
	/**
	 * Replaced on each reload; pause_time and resume_time do nothing while it is null, and they
	 * set mid_screen along with pausing or resuming it.
	 */
	public static TimeManager tManager;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	static float w ;
	static float h ; 
	BitmapFont font;
	public EndlessArrayManager manager;
	
	
	//set to true when user hits pause button in started game
	
	public static boolean mid_screen=false;
	/**
	 * While true, touchUp ignores taps; reload clears it.
	 */
	public static boolean touch_lock=false;
	public static boolean direction=false;
	public static boolean start_animation=false;
	public static boolean once=true;
	int leftMargin;
	int bottomMargin;
	int rightMargin;
	int topMargin;
	
	
	int objWidth,objHeight;
	int eggHeight,eggWidth;
	float diffx,diffy;
	int texWidth,texHeight;
	float theta,y,scale;
	
	int speed_to_move=40;
	Vector3 touchPos = new Vector3( );
	boolean first_touch=true;
	
	float TouchX=0,TouchY=0,speed=12;
	int down_speed=0;
	/**
	 * Five horizontal positions: create sets x[0], and reload places each later slot one fruit
	 * width plus getWidth(10) after the previous one.
	 */
	float[] x=new float[5];
	int counter=0,HintCounter=0;

	int level=1;
	public long score=0;
	public long tmp_flybird=0;
	TextWrapper target_text;
	
	boolean[] draw_nest=new boolean[5];
	boolean[] first={true,true,true,true,true};
	
	TextureManager textureManager;
	

	String time_text;
	
	/**
	 * Per-index paths of speed_to_move points filled by AnimationHandler; the first dimension of 5
	 * limits index to 0..4.
	 */
	float[][] speedX;
	float[][] speedY;
	int[] step;
	
	int spare=0;
	int time_bonus=0;
	
	Stack stack;
	Random rand;
	boolean show_help=true;
	int delay=0;
	public long tmp;
	int X_plus=0;
	int Y_plus=0;
	/**
	 * drawColorBomb adds 2 to color_reminder per frame, so it reaches this value and changes frame
	 * every 20 frames.
	 */
	int COLOR_BOMB_SPEED=40;
	int COIN_ANIMATION_SPEED=30;
	public EndlessGameView() {
		super();
		// Sized here from speed_to_move (40), so changing speed_to_move later does not resize
		// these arrays.
		speedX = new float[5][speed_to_move];
		speedY = new float[5][speed_to_move];
		step = new int[5];
		
	}
	
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand=new Random();
		
		w=(float)Gdx.graphics.getWidth();
		h=(float)Gdx.graphics.getHeight();
		
		
		// Example: on a 1196-pixel-wide screen getWidth(470f) is 470, so x[0] starts at 726.
		x[0]=x[1]=x[2]=x[3]=x[4]=w-getWidth(470f);
		y=h-getHeight(55f);
				
			
		System.out.println("Width="+w+"Height="+h);
		
		camera = new OrthographicCamera(w,h);
		// With y pointing up from the bottom-left, touchUp needs camera.unproject to turn top-down
		// touch coordinates into this space.
		camera.setToOrtho(false, w,h);
		
		textureManager=new TextureManager(w,h);
		
		TextureManager.create_sprite();
		// drawBasic shifts each cell background left by X_plus, 5% of the tile width; a 120-pixel
		// tile gives 6.
		X_plus=(int)(0.05*TextureManager.texWidth);
		Y_plus=(int)(0.05*TextureManager.texHeight);
		leftMargin=TextureManager.leftMargin;
		// Must follow create_sprite, because reload reads the width of fruit_sprite[0].
		reload();
		batch = new SpriteBatch();

		Message msg=new Message();
	  	msg.what=7;
	  	EndlessActivity.gameHandler.sendMessage(msg);
	  	
	  	
		// Registered last, so no tap reaches manager before reload has built it.
		Gdx.input.setInputProcessor(this);
	}
	public void pause_time(){
		if(tManager!=null){
			tManager.pause();
			mid_screen=true;	
		}
	}
	
	public void resume_time(){
		if(tManager!=null){
			mid_screen=false;
			tManager.resume();	
		}
	}
	
	/**
	 * Creates a fresh TimeManager and EndlessArrayManager, so all board and timer state from a
	 * previous round is dropped.
	 */
	public void  reload(){
		delay=0;
		//endless mode specific thing
		level=PreferenceManager.getLevel()+1;
	
		//endless mode specific thing
		score=PreferenceManager.getScore();
		mid_screen=false;
		tManager = new TimeManager();
		manager = new EndlessArrayManager();
		touch_lock=false;
		
		// Adds five per level to the timer total; a stored level of 2 becomes level 3 and adds 15.
		tManager.total=(tManager.total+(level*5));
		manager.totalScore=score;
		// Set before Calculate runs, since no_of_eggs is copied from it.
		C.FRUITS=5;
		manager.no_of_eggs=C.FRUITS;
		manager.Calculate((int)w, (int)h);
		Message msg=new Message();
	  	msg.what=9;
	  	EndlessActivity.gameHandler.sendMessage(msg);
	  	
		float width1=TextureManager.fruit_sprite[0].getWidth();
		for (int i = 0; i < 5; i++) {
			// x[0] keeps its value from create.
			if(i>0)
			   x[i]=x[i-1]+width1+getWidth(10);
			
			step[i]=0;
		}
	}
	
	@Override
	public void dispose() {
		batch.dispose();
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
	       counter++;
	       // The manager's total score is posted with what=2 once every 20 frames rather than on
	       // each frame.
	       if(counter==20){
	    	    counter=0;
			    Message msg=new Message();
	  			msg.what=2;
	  			msg.obj=manager.totalScore;
	  			EndlessActivity.gameHandler.sendMessage(msg);
			}
	      
	        batch.end();
	}

	
	
	
	
	
	
	private void drawBasic() {
		// Drawn before drawScreen inside the same batch, so fruits and effects appear over the
		// cell backgrounds.
		for(int i=C.RAWS-1;i>=0;i--)
			for(int j=C.COLUMNS-1;j>=0;j--)
			{
				TextureManager.fruit_bg.setPosition(manager.x[j]-X_plus,manager.y[i]);
				TextureManager.fruit_bg.draw(batch);
			}
	}
	
	
	private void drawScreen() {
		
		for(int i=C.RAWS-1;i>=0;i--)
		  
		  for(int j=C.COLUMNS-1;j>=0;j--)
		  {
			  
			   // Codes from C.STRAWBERRY to C.ORANGE index fruit_sprite directly, so that array
			   // must cover every code in this range.
			   if((manager.pos[i][j])>=C.STRAWBERRY && (manager.pos[i][j])<=C.ORANGE)
			   {
				   TextureManager.fruit_sprite[manager.pos[i][j]].setPosition(manager.x[j],manager.y[i]);
				   TextureManager.fruit_sprite[manager.pos[i][j]].draw(batch);
			   }
			   else  if((manager.pos[i][j])==7)
			   {
				   // Static items keep Animation_delay_Counter at zero while they are shown.
				   manager.Animation_delay_Counter[i][j]=0;
				   drawColorBomb(i,j);
			   }
			   else  if((manager.pos[i][j])==5)
			   {
				   manager.Animation_delay_Counter[i][j]=0;
				   TextureManager.bomb_sprite.setPosition(manager.x[j], manager.y[i]);
				   TextureManager.bomb_sprite.draw(batch);
			   }
			   else  if((manager.pos[i][j])==6)
			   {
				   TextureManager.thunder_sprite.setPosition(manager.x[j], manager.y[i]);
				   TextureManager.thunder_sprite.draw(batch);
			   }
			   else  if((manager.pos[i][j])==8)
			   {
				   TextureManager.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
				   TextureManager.HConnector_sprite.draw(batch);
			   }
			   else  if((manager.pos[i][j])==9)
			   {
				   TextureManager.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
				   TextureManager.VConnector_sprite.draw(batch);
			   }
			   
			   //Loading animations
			   
			   else  if((manager.pos[i][j])==21)
			   {
				
				       drawBombAnimation(i, j);
			   }
			   
			   else  if((manager.pos[i][j])==23)
			   {
				         drawRawDischargeAnimation(i, j);
			   }
			   
			   else  if((manager.pos[i][j])==22)
			   {
				         drawColumnDischargeAnimation(i, j);
			   }
			   
			   else  if(((manager.pos[i][j])>=C.ANI1)&((manager.pos[i][j])<=C.ANI5))
			   drawAnimation(i, j);
			   
		     
		   }
		
	}
	
	/**
	 * Cycles five color_bomb_sprite frames: color_reminder grows by 2 per frame and reaches
	 * COLOR_BOMB_SPEED (40) after 20 frames, when color_counter advances and wraps from 5 to 0,
	 * giving a 100-frame loop.
	 */
	private void drawColorBomb(int i, int j) {
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j] , manager.y[i]);
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
		
		manager.color_reminder[i][j]++;
		manager.color_reminder[i][j]++;
		if(manager.color_reminder[i][j]==COLOR_BOMB_SPEED)
		{
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j]=0;
		}
		if(manager.color_counter[i][j]==5)
		{
			manager.color_counter [i][j]=0;
		}
		
	}
	
	
	/**
	 * Every third frame (delay counter above 2) advances Animation_Counter and lowers color_value,
	 * which is the draw alpha, by 0.08. Starting from counter 0 and alpha 1, reaching 11 takes 33
	 * frames and leaves alpha near 0.12. At 11, alpha resets to 1 and the cells above overwrite
	 * this one.
	 */
	private void drawAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_Counter[i][j]<=11)
		{
		// The frame index is the code minus C.NIL, so codes C.ANI1..C.ANI5 must map inside
		// fruit_animation_sprite.
		TextureManager.fruit_animation_sprite[manager.pos[i][j]-C.NIL].setPosition(manager.x[j], manager.y[i]);
		TextureManager.fruit_animation_sprite[manager.pos[i][j]-C.NIL].draw(batch,manager.color_value[i][j]);
		}
		
		
		
		if(manager.Animation_delay_Counter[i][j] > 2)
		{
			 manager.Animation_Counter[i][j]++;
			 manager.Animation_delay_Counter[i][j]=0;
			 manager.color_value[i][j]-=0.08;
		}
		
		 if(manager.Animation_Counter[i][j] >=11)
		 {
			manager.color_value[i][j]=1.0f;
		    // shift the column down over the cleared cell
		    for( int temp=i;temp < C.RAWS-1;temp++)
		    {
		    		// Each cell takes the value directly above it; if that value is C.NIL or 21,
		    		// it takes the value two rows up instead, clears that cell and sets its
		    		// Animation_Counter to 11.
		    		if(!(((manager.pos[temp+1][j])==C.NIL)|((manager.pos[temp+1][j])==21)))
		    		manager.pos[temp][j]= manager.pos[temp+1][j];
		    	else
		    	{
		    		
		    		// Only when two rows above exist; otherwise the cell keeps its own value.
		    		if(temp <=C.RAWS-3)
		    		{
		    			manager.pos[temp][j]= manager.pos[temp+2][j];
		    			manager.pos[temp+2][j]=C.NIL;
		    			manager.Animation_Counter[temp+2][j]=11;
		    		}
		    	}
			}
		    // The top row has nothing above it, so newCube fills it.
		    manager.newCube(C.RAWS-1, j);
		   return;
		}
	}
	
	
	void drawBombAnimation(int i, int j) {
	
		
		// Centers the explosion frame on the tile: x minus half the frame width plus half the tile
		// width, so a 200-wide frame over a 100-wide tile starts 50 pixels to the tile's left.
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+(TextureManager.texWidth/2), manager.y[i]-(TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+(TextureManager.texHeight/2));
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		
		
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j] >1)
		{
			 manager.Ba_Counter1[i][j]++;
			 manager.Animation_delay_Counter[i][j]=0;
		}
		 
		
		 // After eight frames, each advancing every second render, the cell becomes C.NIL with
		 // Animation_Counter at 10.
		 if(manager.Ba_Counter1[i][j] >=8)
		 {
			manager.Ba_Counter1[i][j]=0;
			manager.pos[i][j]=C.NIL;
			manager.Animation_Counter[i][j]=10;
			
		}
	}
	
	
	
	/**
	 * Plays the column effect anchored at bottomMargin, showing frames 0..11 and advancing every
	 * second render, then collapses the column the same way drawAnimation does.
	 */
	private void drawColumnDischargeAnimation(int i, int j) {
	
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_Counter[i][j]<=11)
		{
		TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], TextureManager.bottomMargin);
		TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		
		
		
		if(manager.Animation_delay_Counter[i][j] > 1)
		{
			 manager.Animation_Counter[i][j]++;
			 manager.Animation_delay_Counter[i][j]=0;
		}
		
		 if(manager.Animation_Counter[i][j] >=11)
		 {
		    for( int temp=i;temp < C.RAWS-1;temp++)
		    {
		    		if(!(((manager.pos[temp+1][j])==C.NIL)|((manager.pos[temp+1][j])==21)))
		    		manager.pos[temp][j]= manager.pos[temp+1][j];
		    	else
		    	{
		    		
		    		if(temp <=C.RAWS-3)
		    		{
		    			manager.pos[temp][j]= manager.pos[temp+2][j];
		    			manager.pos[temp+2][j]=C.NIL;
		    			manager.Animation_Counter[temp+2][j]=11;
		    		}
		    	}
			}
		    manager.newCube(C.RAWS-1, j);
		   return;
		 }
	}
	
	
	/**
	 * Same as the column effect, but each frame is anchored at leftMargin at the height of row i.
	 */
	private void drawRawDischargeAnimation(int i, int j) {
	
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_Counter[i][j]<=11)
		{
		TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(leftMargin, manager.y[i]);
		TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		
		if(manager.Animation_delay_Counter[i][j] >1)
		{
			 manager.Animation_Counter[i][j]++;
			 manager.Animation_delay_Counter[i][j]=0;
		}
		
		 if(manager.Animation_Counter[i][j] >=11)
		 {
		    for( int temp=i;temp < C.RAWS-1;temp++)
		    {
		    		if(!(((manager.pos[temp+1][j])==C.NIL)|((manager.pos[temp+1][j])==21)))
		    		manager.pos[temp][j]= manager.pos[temp+1][j];
		    	else
		    	{
		    		
		    		if(temp <=C.RAWS-3)
		    		{
		    			manager.pos[temp][j]= manager.pos[temp+2][j];
		    			manager.pos[temp+2][j]=C.NIL;
		    			manager.Animation_Counter[temp+2][j]=11;
		    		}
		    	}
			}
		    manager.newCube(C.RAWS-1, j);
		   return;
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
		// Redraws only the background and cell grid, in its own batch, outside render.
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(!touch_lock){
			HintCounter=0;
			// Reads the pointer from Gdx.input instead of the x and y parameters; returning false
			// leaves the event unhandled.
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x,touchPos.y);
		}
		return false;
	}
	
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		
		return false;
	}
	
	
    /**
     * Scales a length from a 720-high reference to the screen; with h of 1080, 55 becomes 82. Both
     * helpers return 0 until create sets w and h.
     */
    public static int getHeight(float h1){
    	return (int)((h*h1)/720f);
    }
    
    /**
     * Reference width is 1196; with w of 1920, 470 becomes 754.
     */
    public static int getWidth(float w1){
    	return (int)((w*w1)/1196f);
    }
	
	
	/**
	 * Fills path index with speed_to_move points from (x1, y1) in equal steps of one fortieth of
	 * the distance; the last point is one step short of the end. Example: x1 of 0 and x2 of 400
	 * give steps of 10 and points 0 to 390.
	 */
	void AnimationHandler(float x1,float y1,float x2,float y2,int index){
		float sx,sy;
		sx=x2-x1;
		sy=y2-y1;
		sx=sx/speed_to_move;
		sy=sy/speed_to_move;
		speedX[index][0]=x1;
		speedY[index][0]=y1;
		
		for(int i=1;i<speed_to_move;i++){
			speedX[index][i]=speedX[index][i-1]+sx;
			speedY[index][i]=speedY[index][i-1]+sy;	
		}
	}
}
