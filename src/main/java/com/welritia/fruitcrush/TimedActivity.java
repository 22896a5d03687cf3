/*
 * Builds the libGDX game view inside the layout's play frame, then reacts to messages posted to
 * the static messageHandler: HUD updates, the LevelUp and GameOver screens, and hiding the splash.
 * Both result screens use request code 1, and their answer either starts a level or closes this
 * activity; Quit_Confirm uses request code 2 and either closes it or resumes the game. Each
 * onResume reloads the level and score from PreferenceManager, so progress saved by LevelUp shows
 * as soon as the activity returns.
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

import com.welritia.libgdxstuffs.GameActivity;
import com.welritia.libgdxstuffs.GameConstants;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Hosts the GameActivity libGDX view for timed mode, where rows rise from the bottom. It turns
 * messages from the game into HUD text, sounds and follow-up screens.
 */
public class TimedActivity extends AndroidApplication implements View.OnClickListener {
	Context context;
	GameActivity game;
	TextView timeText,levelText,scoreText,countText;
	FrameLayout playFrame,splashFrame;

	/**
	 * Replaced in onResume by the saved level plus one; case 2 keeps score current for the result
	 * screens.
	 */
	int level = 1;
	long score = 0;
	
	/**
	 * Set by every onPause and cleared in onResume; while set, a back press resumes the game
	 * instead of asking to quit.
	 */
	static boolean resumeFromAd=false;
	
	Intent intent;
	/**
	 * Public and static so code outside this activity can post to it; each onCreate replaces it
	 * with a handler bound to the newest instance.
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
		
	}
	
	
	
	private void initGame() {
		context = this;
		
		game = new GameActivity();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL30 = false;
		// The returned view is not attached yet; onCreate adds it to playFrame.
		gameView = initializeForView(game, cfg);
		playFrame = (FrameLayout) findViewById(R.id.timed_play_frame);
	}

	private View getGameView() {
		return gameView;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timed_play_board);
		splashFrame=(FrameLayout) findViewById(R.id.splash);

		// Must follow setContentView, or the lookup of playFrame finds nothing and the addView
		// below fails.
		initGame();
		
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
		
		messageHandler = new Handler(new  Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// arg1 is the count of fruits left; negative counts show as zero, padded to
					// three digits like Challenge's count.
					int c=msg.arg1;
					if(c<=0){
						c=0;
					}
					// For example, 7 becomes "  7" and then "007", and -2 becomes "000"; four
					// digits such as 1234 get no padding.
					countText.setText(String.format("%3s",  "" + c).replace(" ", "0"));
					
					// obj must not be null here.
					timeText.setText("Time: " + msg.obj.toString());
					break;

					case 2:
						// obj is the score, a Long; LevelUp and GameOver receive the latest value.
						score = Long.parseLong(msg.obj.toString());
						scoreText.setText("Score: " + String.format("%6s",  msg.obj.toString()).replace(" ", "0"));
						break;
					case 3:
						SoundManager.playSfxLevelChange();
						intent = new Intent(TimedActivity.this, LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						TimedActivity.this.startActivityForResult(intent, 1);
						break;
						
					// The play music is paused here; onResume starts it again when the activity
					// returns.
					case 6:
						SoundManager.playSfxGameOver();
						SoundManager.pauseMusicPlay();
						SoundManager.pauseMusicGameOver();
						intent = new Intent(TimedActivity.this, GameOver.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						TimedActivity.this.startActivityForResult(intent, 1);
						break;
					case 8:
						splashFrame.setVisibility(View.GONE);
						break;
					
					default:
						break;
					}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** Request code 1 for level up and game over **/
		if (requestCode == 1) {
			
			// RESULT_OK is -1; a result of 1, RESULT_FIRST_USER, also starts a level. Any other
			// code leaves the game as it is.
			if(resultCode == RESULT_OK || resultCode == 1){
				 game.startLevel();
			}
			else if(resultCode == RESULT_CANCELED){
				finish();
			}
		}
		
		/** Request code 2 for Back press Pop **/
		if (requestCode == 2){
			
			if (resultCode == RESULT_OK){
				finish();
			}else if(resultCode == RESULT_CANCELED){
				game.resumeGame();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		if(resumeFromAd){
			resumeFromAd=false;
			game.resumeGame();
			
		}else{
			// The game is paused before the dialog opens; a cancelled answer resumes it in
			// onActivityResult.
			game.pauseGame();
		
			intent = new Intent(TimedActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
		}
	
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home_btn){
			game.pauseGame();
			
			intent = new Intent(TimedActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
			
		}
		SoundManager.playSfxButton();
	}
	
	@Override
	protected void onPause() {
		SoundManager.pauseMusicPlay();
		resumeFromAd=true;
		game.pauseGame();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		game.resumeGame();
		
		SoundManager.playMusicPlay();
		
		// For example, a saved level 4 and score 250 show as "Level: 05" and "Score: 000250".
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		levelText.setText("Level: " + String.format("%2s",  level).replace(" ", "0"));
		scoreText.setText("Score: " + String.format("%6s",  score).replace(" ", "0"));
		
		// After any pause the flag is set, so resumeGame runs a second time here.
		if(resumeFromAd){
			resumeFromAd=false;
			game.resumeGame();
		}
		// The banner is added only once, but an interstitial is loaded on every resume. In the
		// full version the board takes the space the banner would use: a thinner bottom band and
		// one more row.
		if(!PreferenceManager.isFullVersion()){
			if(adView==null){
				showBannerAd(playFrame);
			}
			GameConstants.loadInterstitialAd(getApplicationContext());
		}else{
			GameConstants.bottomBandPercent=10;
			GameConstants.rowCount=9;
			
		}
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// adView stays null in the full version, since no banner is ever made.
		if(adView!=null){
			adView.destroy();
		}
		System.gc();
		super.onDestroy();
	}
	
}
