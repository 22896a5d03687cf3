/*
 * Checks that values saved before a mode starts reach it. A saved level and score appear in the
 * challenge mode's labels and its first report. A saved mute flag, read when the application's
 * onCreate runs again, keeps the button effect and the music from playing.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

	@After
	public void unmute() {
		// muted is static, so it is cleared after each test.
		SoundManager.muted = false;
	}

	@Test
	public void savedLevelAndScoreCarryIntoANewStart() {
		// Level index 4 is shown as level 05.
		PreferenceManager.setLevel(4);
		PreferenceManager.setScore(1234);
		ChallengeActivity activity = Play.start(ChallengeActivity.class);
		assertEquals("Level: 05", activity.levelText.getText().toString());
		assertEquals("Score: 001234", activity.scoreText.getText().toString());

		// The game view's first report: level 5's target, 650 + 5 * 150, and the saved score.
		Play.frames(activity, 20);
		assertEquals("1400/1400", activity.countText.getText().toString());
		assertEquals("Score: 001234", activity.scoreText.getText().toString());
	}

	@Test
	public void savedMuteSilencesTheEffects() {
		// Writes the mute flag straight into the "fruitcrush" preferences, committed so it is
		// stored before the next line reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("fruitcrush", Context.MODE_PRIVATE)
				.edit().putBoolean("mute", true).commit();
		// Runs the application's onCreate again so it reads the flag just written.
		RuntimeEnvironment.getApplication().onCreate();
		ClassicActivity activity = Play.start(ClassicActivity.class);
		// A home click would otherwise start the button effect.
		activity.homeButton.performClick();
		assertFalse("button effect started", SoundManager.sfxButton.isPlaying());
		assertFalse("play music started", SoundManager.musicPlay.isPlaying());
	}
}
