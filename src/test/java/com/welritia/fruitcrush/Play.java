package com.welritia.fruitcrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.welritia.device.PhoneDisplay;

import org.robolectric.Robolectric;

/**
 * Plays a mode on the stand-in phone as a player would: starts its activity through the manifest's
 * application class, makes the GL surface, draws frames, taps the board and lets the main looper
 * handle what the game posts. The activity is never paused once the surface exists: libGDX then
 * waits for a GL thread that the stand-in phone doesn't have.
 */
class Play {

	static <T extends AndroidApplication> T start(Class<T> mode) {
		T activity = Robolectric.buildActivity(mode).setup().get();
		PhoneDisplay.show(activity);
		idle();
		return activity;
	}

	static void frames(AndroidApplication activity, int count) {
		PhoneDisplay.frames(activity, count);
		idle();
	}

	static void tap(AndroidApplication activity, float x, float y) {
		PhoneDisplay.tap(activity, x, y);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity opened last, or null. */
	static Intent opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Answers the screen the activity opened for a result, as that screen would. */
	static void answer(Activity activity, int resultCode) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, resultCode, null);
		idle();
	}
}
