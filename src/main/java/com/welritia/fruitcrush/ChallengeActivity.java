/*
 * Hosts the timed GameScreen libGDX board inside an Android activity and mirrors its state in the
 * count, time, score and level labels. The game posts Messages to the static messageHandler. Their
 * codes either update those labels or open the LevelUp, GameOver, Quit_Confirm and challengeHelp
 * screens, and onActivityResult then starts the next level, resumes play or finishes. onCreate
 * must call initGame before adding the game view, because playFrame and gameView are set there.
 * onResume reloads level and score from PreferenceManager; when the app is not the full version it
 * adds a banner and loads an interstitial, and otherwise it changes GameConstants layout values.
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

import com.welritia.libgdxstuffs.GameConstants;
import com.welritia.libgdxstuffs.GameScreen;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ChallengeActivity extends AndroidApplication implements View.OnClickListener {
	Context context;
	GameScreen game;
	TextView timeText,levelText,scoreText,countText;
	FrameLayout playFrame,splashFrame;

	int level = 1;
	int elapsed = 0, timeLimit = 30;
	int pendingCount = 0;
	long score = 0;
	
	/**
	 * Both flags are static, so every instance of this activity shares them within the process;
	 * onPause sets resumeFromAd, and onResume or onBackPressed clear it.
	 */
	static boolean popupShown=false,resumeFromAd=false;
	
	/**
	 * Target shown after the slash in the count label; only message 7 sets it, so it reads 0 until
	 * the game sends that message.
	 */
	int totalCount;
	Intent intent;
	/**
	 * Public and static so game code can post to it; each onCreate replaces it, so only the most
	 * recently created activity receives messages.
	 */
	public static Handler messageHandler;
	
	
	private View gameView;

	
	ImageView homeButton;
	
	AdView adView;
	String adUnitId="ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Adds a banner at the bottom centre of the play frame and requests an ad. onResume calls this
	 * only when the app is not the full version and no banner is there yet.
	 */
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
	
	
	
	/**
	 * Must run after setContentView, since the play frame lookup reads the inflated layout; the
	 * libGDX view is built with GL ES 3 turned off.
	 */
	private void initGame() {
		context = this;
		
		game = new GameScreen();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL30 = false;
		gameView = initializeForView(game, cfg);
		playFrame = (FrameLayout) findViewById(R.id.challenge_play_frame);
	}

	private View getGameView() {
		return gameView;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_play_board);
		splashFrame=(FrameLayout) findViewById(R.id.splash);

		initGame();
		
		// The game view goes in first, so the banner added later in onResume is drawn on top of it
		// at the bottom.
		playFrame.addView(getGameView());
		setupHandler();
		homeButton=(ImageView) findViewById(R.id.home_btn);
		
		scoreText=(TextView) findViewById(R.id.score_txt);
		timeText=(TextView) findViewById(R.id.time_txt);
		levelText=(TextView) findViewById(R.id.level_txt);
		countText=(TextView) findViewById(R.id.count_txt);
		
		homeButton.setOnClickListener(this);
		
		
		
	}

	// Handles UI updates and screen changes posted by the game.
	public void setupHandler() {
		
		// Built on the thread running onCreate, so callbacks run on the UI thread, where the
		// labels may be touched; messages are handled only after onCreate has looked those labels
		// up.
		messageHandler = new Handler(new  Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// A negative count is shown as 0.
					int c=msg.arg1;
					if(c<=0){
						c=0;
					}
					// %3s right-aligns in width 3 and the spaces become zeros, so a count of 7
					// with totalCount 20 shows "007/20"; counts above 999 print in full.
					countText.setText(String.format("%3s",  "" + c).replace(" ", "0")+"/"+totalCount);
					
					timeText.setText("Time: " + msg.obj.toString());
					break;

					case 2:
						// Kept so LevelUp and GameOver get the latest score; obj must be the
						// decimal text of a long, or parseLong throws.
						score = Long.parseLong(msg.obj.toString());
						// Pads to six digits, so "1250" shows as "001250".
						scoreText.setText("Score: " + String.format("%6s",  msg.obj.toString()).replace(" ", "0"));
						break;
					case 3:
						SoundManager.playSfxLevelChange();
						intent = new Intent(ChallengeActivity.this, LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						// LevelUp and GameOver both use request code 1, so onActivityResult
						// handles their results the same way.
						ChallengeActivity.this.startActivityForResult(intent, 1);
						break;
						
					case 4:
						
						// obj must be an Integer, or the cast throws; level 3 shows as "Level:
						// 03".
						level=(Integer) msg.obj;
						levelText.setText("Level: " + String.format("%2s",  msg.obj.toString()).replace(" ", "0"));
						break;
						
						
					case 5:
						intent = new Intent(ChallengeActivity.this, Quit_Confirm.class);
						ChallengeActivity.this.startActivityForResult(intent, 2);
						break;
						
					case 6:
						SoundManager.playSfxGameOver();
						SoundManager.pauseMusicPlay();
						SoundManager.pauseMusicGameOver();
						intent = new Intent(ChallengeActivity.this, GameOver.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						ChallengeActivity.this.startActivityForResult(intent, 1);
						break;
					case 7:
						totalCount=msg.arg1;
						break;
					case 8:
						// Started with startActivity, so no result comes back to onActivityResult.
						splashFrame.setVisibility(View.GONE);
						Intent helpIntent=new Intent(ChallengeActivity.this, challengeHelp.class);
						ChallengeActivity.this.startActivity(helpIntent);
						break;
						
					// Code 10 and unknown codes do nothing here; returning false lets the
					// Handler's own handleMessage run as well.
					case 10:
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
			
			// RESULT_OK is -1 and 1 is RESULT_FIRST_USER, and both start the next level;
			// RESULT_CANCELED (0) closes this activity, and any other code is ignored.
			if(resultCode == RESULT_OK || resultCode == 1){
				
				System.out.println("Result is ok");
				 game.startLevel();
				
			}
			else if(resultCode == RESULT_CANCELED){
				finish();
			}
		}
		
		/** Request code 2 for Back press Pop **/
		if (requestCode == 2){
			
			// In Quit_Confirm, confirming leaves the game and cancelling resumes the paused game.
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
		// While the flag is set after a pause, back only resumes play and clears the flag;
		// otherwise it pauses and asks before quitting.
		if(resumeFromAd){
			System.out.println("ad click true,resume time");
			resumeFromAd=false;
			game.resumeGame();
			
		}else{
			game.pauseGame();
		
			intent = new Intent(ChallengeActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
		}
	
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home_btn){
			game.pauseGame();
			
			intent = new Intent(ChallengeActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
			
		}
		SoundManager.playSfxButton();
	}
	
	@Override
	protected void onPause() {
		SoundManager.pauseMusicPlay();
		System.out.println("onPause Called");
		// Marks the pause so that the next onResume, or a back press before it, resumes the game.
		resumeFromAd=true;
		game.pauseGame();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		game.resumeGame();
		
		SoundManager.playMusicPlay();
		
		// The stored level is the last one reached, so one is added: a stored 4 shows "Level: 05",
		// and a score of 340 shows "Score: 000340".
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		levelText.setText("Level: " + String.format("%2s",  level).replace(" ", "0"));
		scoreText.setText("Score: " + String.format("%6s",  score).replace(" ", "0"));
		
		if(resumeFromAd){
			System.out.println("ad click true,resume time");
			resumeFromAd=false;
			game.resumeGame();
		}
		if(!PreferenceManager.isFullVersion()){
			// adView stays set once created, so each instance adds at most one banner, while the
			// interstitial is reloaded on every resume.
			if(adView==null){
				showBannerAd(playFrame);
			}
			GameConstants.loadInterstitialAd(getApplicationContext());
		}else{
			// These GameConstants fields are static, so the values reach every screen that reads
			// them.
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
		// adView is null on the full version, since no banner was ever created then.
		if(adView!=null){
			adView.destroy();
		}
		System.gc();
		super.onDestroy();
	}
	
	
	
	
}
