package com.welritia.fruitcrush;

import android.app.Application;

import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;

/**
 * The start of the app: it opens the saved settings and then the sounds, since SoundManager reads
 * the mute setting.
 */
public class FruitCrushApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		new PreferenceManager(this);
		new SoundManager(this);
	}
}
