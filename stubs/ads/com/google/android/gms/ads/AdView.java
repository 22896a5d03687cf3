/*
 * Stand-in for the ad service's banner view: a plain View that keeps its settings and never
 * shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	String adUnitId;
	AdSize adSize;
	AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** No ad is ever served. */
	public void loadAd(AdRequest request) {
	}

	/** No ad is ever served, so there is nothing to release. */
	public void destroy() {
	}
}
