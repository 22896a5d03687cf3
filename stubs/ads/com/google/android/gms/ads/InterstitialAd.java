/*
 * Stand-in for the ad service's full-screen ad: it keeps its settings and never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad is ever served. */
	public void loadAd(AdRequest request) {
	}
}
