package com.welritia.libgdxstuffs;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Board sizes and tile codes shared by every mode. They are plain statics: the activities set
 * bottomBandPercent and rowCount for the full version, which has no banner at the bottom.
 */
public class GameConstants {

	public static int rowCount = 8;
	public static int columnCount = 14;
	public static int tileKindCount = 3;
	public static int lowestTile = 0;
	public static int highestTile = 4;
	// A cleared fruit is its kind plus clearOffset while it fades.
	public static int clearOffset = 100;
	public static int firstFadingTile = 100;
	public static int lastFadingTile = 104;
	public static int emptyCell = -1;
	public static int randomRange = 150;
	// The reward tiles are their kind plus firstRewardTile.
	public static int firstRewardTile = 25;
	public static int lastRewardTile = 27;
	// The top and bottom bands of the board, in percent of the screen height.
	public static int topBandPercent = 10;
	public static int bottomBandPercent = 15;

	static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Sizes are authored for a 1196 px wide screen.
	 */
	public static int scaleX(float val) {
		return (int) ((val * BoardSprites.screenWidth) / 1196.0f);
	}

	public static void loadInterstitialAd(Context context) {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
