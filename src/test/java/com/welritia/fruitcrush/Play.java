package com.welritia.fruitcrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.welritia.device.PhoneDisplay;
import com.welritia.libgdxstuffs.BoardSprites;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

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

	/** Taps the centre of a cell of the grid that the game view draws. */
	static void tapCell(AndroidApplication activity, int row, int column) {
		tap(activity, BoardSprites.padding + BoardSprites.cellWidth * (column + 0.5f),
				BoardSprites.bottomOffset + BoardSprites.cellHeight * (row + 0.5f));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity opened last, or null. */
	static Intent opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Answers the screen the activity opened for a result, as that screen would; the activity then
	 * comes back to the front, unless it is closing.
	 */
	static void answer(Activity activity, int resultCode) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, resultCode, null);
		if (!activity.isFinishing()) {
			((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(activity);
		}
		idle();
	}

	/** A field of a board, package-private in com.welritia.libgdxstuffs. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object board, String name) {
		try {
			return (T) declared(board, name).get(board);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object board, String name, Object value) {
		try {
			declared(board, name).set(board, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Object board, String name) throws NoSuchFieldException {
		Field field = board.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
