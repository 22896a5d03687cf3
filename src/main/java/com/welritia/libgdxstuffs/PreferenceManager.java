package com.welritia.libgdxstuffs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved progress and settings. The constructor must run first, since the static methods use
 * its preferences without null checks.
 */
public class PreferenceManager {

	static SharedPreferences preferences;

	public PreferenceManager(Context context) {
		preferences = context.getSharedPreferences("fruitcrush", Context.MODE_PRIVATE);
	}

	/** The last finished level, 0 before the first. */
	public static int getLevel() {
		return preferences.getInt("level", 0);
	}

	public static void setLevel(int level) {
		preferences.edit().putInt("level", level).apply();
	}

	public static long getScore() {
		return preferences.getLong("score", 0);
	}

	public static void setScore(long score) {
		preferences.edit().putLong("score", score).apply();
	}

	public static boolean isMuted() {
		return preferences.getBoolean("mute", false);
	}

	public static boolean isFullVersion() {
		return preferences.getBoolean("fullVersion", false);
	}
}
