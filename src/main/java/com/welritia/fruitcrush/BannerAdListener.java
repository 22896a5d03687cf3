package com.welritia.fruitcrush;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * The listener each mode gives its banner. It keeps the activity that built it.
 */
public class BannerAdListener extends AdListener {
	Activity activity;

	public BannerAdListener(Activity activity) {
		this.activity = activity;
	}
}
