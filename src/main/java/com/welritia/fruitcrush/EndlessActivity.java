/*
 * Hosts the BoardGame libGDX board in an Android activity with a score label and a splash frame,
 * both driven by messages to the static messageHandler. The home button and back key pause the
 * game with pause() and open Quit_Confirm; its result either finishes the activity or resumes with
 * resume(). onResume reloads the score from PreferenceManager and shows a banner unless the app is
 * the full version.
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

import com.welritia.libgdxstuffs.BoardGame;
import com.welritia.libgdxstuffs.GameConstants;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class EndlessActivity extends AndroidApplication implements View.OnClickListener {
	Context context;
	BoardGame game;
	TextView timeText,levelText,scoreText;
	FrameLayout playFrame,splashFrame;

	int level = 1;
	int elapsed = 0, timeLimit = 30;
	int pendingCount = 0;
	long score = 0;
	
	/**
	 * Both flags are static and shared by every instance; onResume clears resumeFromAd after
	 * resuming.
	 */
	static boolean popupShown=false,resumeFromAd=false;
	
	Intent intent;
	public static Handler messageHandler;
	
	private View gameView;

	ImageView homeButton;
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
		
		game = new BoardGame();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL30 = false;
		gameView = initializeForView(game, cfg);
		// Must run after setContentView, because the play frame lookup reads the inflated layout.
		playFrame = (FrameLayout) findViewById(R.id.endless_play_frame);
	}

	private View getGameView() {
		return gameView;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endless_play_board);
		splashFrame=(FrameLayout) findViewById(R.id.splash);

		initGame();
		
		playFrame.addView(getGameView());
		setupHandler();
		
		scoreText=(TextView) findViewById(R.id.score_txt);
		timeText=(TextView) findViewById(R.id.time_txt);
		levelText=(TextView) findViewById(R.id.level_txt);
		
		
		
		homeButton=(ImageView) findViewById(R.id.home_btn);
		
		homeButton.setOnClickListener(this);
		
		
		
	}

	// Handles UI updates posted by the game.
	public void setupHandler() {
		
		// Only codes 2 and 7 act here; the codes the other modes use for time, level and coins are
		// ignored.
		messageHandler = new Handler(new  Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				

					case 2:
						// obj must be the decimal text of a long, or parseLong throws; "1250"
						// shows as "Score: 001250".
						score = Long.parseLong(msg.obj.toString());
						scoreText.setText("Score: " + String.format("%6s",  msg.obj.toString()).replace(" ", "0"));
						break;
						
					// In this mode, code 7 only hides the splash and opens no help screen.
					case 7:
						splashFrame.setVisibility(View.GONE);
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
		if (requestCode == 1) {
			
			// RESULT_OK or 1 resets the board through resetGame, and RESULT_CANCELED closes the
			// activity.
			if(resultCode == RESULT_OK || resultCode == 1){
				
				System.out.println("Result is ok");
				 game.resetGame();
				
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
				// This board resumes with resume() rather than resumeGame().
				game.resume();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		
			// The game is paused before the dialog opens, so play stays stopped while the player
			// decides.
			game.pause();
		
		intent = new Intent(EndlessActivity.this, Quit_Confirm.class);
		startActivityForResult(intent, 2);
	
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home_btn){
			game.pause();
			
			intent = new Intent(EndlessActivity.this, Quit_Confirm.class);
			startActivityForResult(intent, 2);
			
		}
		SoundManager.playSfxButton();
	}
	
	@Override
	protected void onPause() {
		SoundManager.pauseMusicPlay();
		game.pause();
		System.out.println("onPause Called");
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The game resumes here only when resumeFromAd is set; otherwise it stays paused until a
		// Quit_Confirm cancel resumes it.
		if(resumeFromAd){
			game.resume();
			resumeFromAd=false;
		}
		SoundManager.playMusicPlay();
		// Only the score is restored, since this mode shows no level; a stored 340 reads "Score:
		// 000340".
		score = PreferenceManager.getScore();
		scoreText.setText("Score: " + String.format("%6s",  score).replace(" ", "0"));
		
		System.out.println("ad click true,resume time");
		// Unlike the other modes, only a banner is set up here and no interstitial is loaded.
		if(!PreferenceManager.isFullVersion()){
			if(adView==null){
				showBannerAd(playFrame);
			}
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
