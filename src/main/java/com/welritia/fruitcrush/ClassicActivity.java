/*
 * Hosts the CrushGame libGDX board in an Android activity, with time, score and level labels and
 * three coin icons that the game lights through messages to the static messageHandler. The game's
 * messages can open LevelUp, GameOver or classicHelp, and the home button and back key pause the
 * game and open Quit_Confirm. onActivityResult either sets up the next level, resumes play or
 * finishes. onResume reloads level and score from PreferenceManager and adds ads or changes
 * GameConstants layout values, depending on whether the app is the full version.
 */
package com.welritia.fruitcrush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdxstuffs.CrushGame;
import com.welritia.libgdxstuffs.GameConstants;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ClassicActivity extends AndroidApplication implements View.OnClickListener {
	Context context;
	CrushGame game;
	TextView timeText,levelText,scoreText;
	FrameLayout playFrame,splashFrame;

	int level = 1;
	int elapsed = 0, timeLimit = 30;
	int pendingCount = 0;
	long score = 0;
	
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	static boolean popupShown=false;
	Intent intent;
	public static Handler messageHandler;
	
	private View gameView;

	ImageView homeButton;
	/**
	 * Filled in onCreate in index order 0 to 2, which message 8's arg1 selects.
	 */
	ImageView[] coinViews=new ImageView[3];
	
	AdView adView;
	String adUnitId="ca-app-pub-0000000000000000/0000000000";
	
	private void showBannerAd(FrameLayout playFrame) {
		
		adView = new AdView(this);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		
		adView.setAdListener(new BannerAdListener(this));
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);

		playFrame.addView(adView,params);


		AdRequest adRequest = new AdRequest.Builder()
		.build();
		
		adView.loadAd(adRequest);
		System.out.println("admob is called");
		
	}
	
	
	
	private void initGame() {
		context = this;
		
		game = new CrushGame();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL30 = false;
		gameView = initializeForView(game, cfg);
		// Must run after setContentView, because the play frame lookup reads the inflated layout.
		playFrame = (FrameLayout) findViewById(R.id.classic_play_frame);
	}

	private View getGameView() {
		return gameView;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classic_play_board);
		splashFrame=(FrameLayout) findViewById(R.id.splash);

		initGame();
		
		playFrame.addView(getGameView());
		setupHandler();
		
		scoreText=(TextView) findViewById(R.id.score_txt);
		timeText=(TextView) findViewById(R.id.time_txt);
		levelText=(TextView) findViewById(R.id.level_txt);
		
		coinViews[0]=(ImageView) findViewById(R.id.coin1);
		coinViews[1]=(ImageView) findViewById(R.id.coin2);
		coinViews[2]=(ImageView) findViewById(R.id.coin3);
		
		// An alpha of 50 out of 255 shows each coin dimmed until the game lights it.
		coinViews[0].setImageAlpha(50);
		coinViews[1].setImageAlpha(50);
		coinViews[2].setImageAlpha(50);
		
		homeButton=(ImageView) findViewById(R.id.home_btn);
		
		homeButton.setOnClickListener(this);
		
		
		
	}

	// Handles UI updates and screen changes posted by the game.
	public void setupHandler() {
		
		messageHandler = new Handler(new  Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// The text of obj is shown exactly as the game sends it.
					timeText.setText("Time: " + msg.obj.toString());
					break;

					case 2:
						// obj must be the decimal text of a long, or parseLong throws; "1250"
						// shows as "Score: 001250".
						score = Long.parseLong(msg.obj.toString());
						scoreText.setText("Score: " + String.format("%6s",  msg.obj.toString()).replace(" ", "0"));
						break;
					case 3:
						SoundManager.playSfxLevelChange();
						intent = new Intent(ClassicActivity.this, LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						ClassicActivity.this.startActivityForResult(intent, 1);
						break;
						
					case 4:
						// obj must be an Integer; level 3 shows as "Level: 03".
						level=(Integer) msg.obj;
						levelText.setText("Level: " + String.format("%2s",  msg.obj.toString()).replace(" ", "0"));
						break;
					// Code 5 is ignored in this mode.
					case 5:
						break;
						
					case 8:
						// arg1 must be 0, 1 or 2, or the array access throws; full alpha marks
						// that coin as collected.
						coinViews[msg.arg1].setImageAlpha(255);
						break;
						
					case 9:
						
						// Dims all three coins again for a new round.
						coinViews[0].setImageAlpha(50);
						coinViews[1].setImageAlpha(50);
						coinViews[2].setImageAlpha(50);
						
						break;
						
					case 6:
						SoundManager.playSfxGameOver();
						SoundManager.pauseMusicPlay();
						SoundManager.pauseMusicGameOver();
						intent = new Intent(ClassicActivity.this, GameOver.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						ClassicActivity.this.startActivityForResult(intent, 1);
						break;
						
					// Message codes differ between activities: here 7 hides the splash and opens
					// help, with no result expected back.
					case 7:
						splashFrame.setVisibility(View.GONE);
						Intent helpIntent=new Intent(ClassicActivity.this, classicHelp.class);
						ClassicActivity.this.startActivity(helpIntent);
						break;
						
					
					default:
						break;
					}
				return false;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** Request code 1 for level up and game over **/
		if (requestCode == 1) {
			
			// Both RESULT_OK (-1) and 1 (RESULT_FIRST_USER) set up the next level; RESULT_CANCELED
			// closes the activity, and other codes are ignored.
			if(resultCode == RESULT_OK || resultCode == 1){
				
				System.out.println("Result is ok");
				 game.setupLevel();
				
			}
			else if(resultCode == RESULT_CANCELED){
				finish();
			}
		}
		
		/** Request code 2 for Back press Pop **/
		if (requestCode == 2){
			
			if (resultCode == RESULT_OK){
				System.out.println("Result is ok");
				finish();
			}else if(resultCode == RESULT_CANCELED){
				System.out.println("Start time signal from popup screen");
				game.resumeGame();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		// Unlike the challenge mode, back always pauses and asks before quitting, with no flag to
		// check.
		game.pauseGame();
		
		intent = new Intent(ClassicActivity.this, Quit_Confirm.class);
		startActivityForResult(intent, 2);
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home_btn){
			game.pauseGame();
			
			intent = new Intent(ClassicActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
			
		}
		SoundManager.playSfxButton();
	}
	
	@Override
	protected void onPause() {
		SoundManager.pauseMusicPlay();
		game.pauseGame();
		System.out.println("onPause Called");
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		game.resumeGame();
		SoundManager.playMusicPlay();
		// The stored level plus one is shown, so a stored 4 becomes "Level: 05".
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		levelText.setText("Level: " + String.format("%2s",  level).replace(" ", "0"));
		scoreText.setText("Score: " + String.format("%6s",  score).replace(" ", "0"));
		
		
		// This is printed on every resume, whatever the ad state.
		System.out.println("ad click true,resume time");
		if(!PreferenceManager.isFullVersion()){
			// A banner is added at most once per instance, while the interstitial is loaded on
			// every resume.
			if(adView==null){
				showBannerAd(playFrame);
			}
			GameConstants.loadInterstitialAd(getApplicationContext());
		}  else{
				// These static layout values apply to every screen that reads GameConstants.
				GameConstants.bottomBandPercent=10;
				GameConstants.rowCount=9;
			
			
		}
		
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// adView is null on the full version, since no banner was created.
		if(adView!=null){
			adView.destroy();
		}
		System.gc();
		super.onDestroy();
	}
	
	
	
	
}
