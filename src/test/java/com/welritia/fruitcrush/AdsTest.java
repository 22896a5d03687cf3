/*
 * Starts the Classic mode under Robolectric and checks how many banners sit in its play frame and
 * how many interstitial requests are made, first with the default preferences and then with the
 * full-version flag saved. The InterstitialLoads shadow replaces InterstitialAd.loadAd with a
 * counter, so no ad request leaves the test. The counter is zeroed before each test. The shared
 * board statics are put back after each test, because the full-version path changes them for every
 * later test in the same run.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welritia.libgdxstuffs.BoardSprites;
import com.welritia.libgdxstuffs.GameConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.InterstitialLoads.class, instrumentedPackages = "com.google.android.gms.ads")
public class AdsTest {

	/** Counts the interstitial requests that reach the ad service. */
	@Implements(InterstitialAd.class)
	public static class InterstitialLoads {
		/**
		 * Static and shared by every InterstitialAd made in a test, so noLoads must zero it.
		 */
		static int count;

		@Implementation
		protected void loadAd(AdRequest request) {
			count++;
		}
	}

	@Before
	public void noLoads() {
		InterstitialLoads.count = 0;
	}

	@After
	public void restoreBoardSize() {
		// These values are the defaults of 8 rows and a 15 % band that the full-version test
		// overwrites.
		GameConstants.rowCount = 8;
		GameConstants.bottomBandPercent = 15;
	}

	@Test
	public void unpaidStartAddsTheBannerAndLoadsTheInterstitial() {
		ClassicActivity activity = Play.start(ClassicActivity.class);
		// A fresh unpaid start gives exactly one banner and one interstitial request.
		assertEquals(1, banners(activity.playFrame));
		assertEquals(1, InterstitialLoads.count);
	}

	@Test
	public void unpaidResumeAgainKeepsOneBanner() {
		// No surface is made, so the activity may pause (see Play).
		ActivityController<ClassicActivity> controller = Robolectric.buildActivity(ClassicActivity.class).setup();
		// The second resume must find the banner already there and must not add another one.
		controller.pause().resume();
		assertEquals(1, banners(controller.get().playFrame));
	}

	@Test
	public void fullVersionHasNoAdsAndNineRows() {
		// commit writes at once, so the flag is set before the activity reads it on resume.
		RuntimeEnvironment.getApplication().getSharedPreferences("fruitcrush", Context.MODE_PRIVATE)
				.edit().putBoolean("fullVersion", true).commit();
		ClassicActivity activity = Play.start(ClassicActivity.class);
		assertEquals(0, banners(activity.playFrame));
		assertEquals(0, InterstitialLoads.count);
		assertEquals(9, GameConstants.rowCount);
		// The game view lays 9 rows of 72 px above a 72 px bottom band (10 % of 720, not 15 %).
		assertEquals(72, BoardSprites.bottomOffset);
		// The top band is also 10 % of 720, or 72, so cellHeight is (720 - 72 - 72) / (9 - 1) =
		// 72.
		assertEquals(72, BoardSprites.cellHeight);
	}

	/**
	 * Counts only AdView children, so the game view is ignored and an ad-free frame gives 0.
	 */
	private static int banners(FrameLayout frame) {
		int count = 0;
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof AdView) {
				count++;
			}
		}
		return count;
	}
}
