/*
 * Starts each mode that has a help screen and checks that the splash is visible and then gone
 * after two frames. By then the mode has opened its own help screen, and that screen's close
 * button finishes it.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Shared by both modes: it takes the mode's activity class and the help class that mode should
	 * open.
	 */
	private static void helpOpensAndCloses(Class<? extends AndroidApplication> mode, Class<? extends Activity> help) {
		AndroidApplication game = Play.start(mode);
		View splash = game.findViewById(R.id.splash);
		assertEquals(View.VISIBLE, splash.getVisibility());
		Play.frames(game, 2);
		assertEquals(View.GONE, splash.getVisibility());

		Intent opened = Play.opened(game);
		// The opened intent must name exactly this mode's help class.
		assertEquals(help.getName(), opened.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(help, opened).setup().get();
		screen.findViewById(R.id.close_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void classicOpensItsHelp() {
		helpOpensAndCloses(ClassicActivity.class, classicHelp.class);
	}

	@Test
	public void challengeOpensItsHelp() {
		helpOpensAndCloses(ChallengeActivity.class, challengeHelp.class);
	}
}
