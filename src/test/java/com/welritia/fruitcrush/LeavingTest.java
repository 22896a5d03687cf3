/*
 * Covers leaving the endless mode. The home button and the back key each open Quit_Confirm and
 * pause the game. Answering no resumes with the paused time kept out of the clock, and answering
 * yes closes the mode. Other tests build Quit_Confirm alone and check which result each button
 * sends.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welritia.libgdxstuffs.BoardGame;
import com.welritia.libgdxstuffs.CountdownTimer;
import com.welritia.libgdxstuffs.GameConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

	@After
	public void restore() {
		// Static state outlives the activity, so it is put back to 3 after each test.
		GameConstants.tileKindCount = 3;
	}

	@Test
	public void homeButtonPausesAndNoResumesWithThePauseKeptOut() {
		EndlessActivity a = Play.start(EndlessActivity.class);
		a.findViewById(R.id.home_btn).performClick();
		assertQuitConfirmOpenedAndPaused(a);

		CountdownTimer timer = BoardGame.timer;
		double start = timer.startTime;
		// Moving both startTime and pauseStart back 60 s stands for a minute spent paused, and
		// resuming should add that minute back to startTime.
		timer.startTime -= 60_000;
		timer.pauseStart -= 60_000;
		Play.answer(a, Activity.RESULT_CANCELED);

		assertFalse(BoardGame.isPaused);
		// The 5 000 ms margin absorbs real clock time that passes while the test runs.
		assertEquals(start, timer.startTime, 5_000);
		assertFalse(a.isFinishing());
	}

	@Test
	public void backKeyPausesAndYesClosesTheMode() {
		EndlessActivity a = Play.start(EndlessActivity.class);
		a.onBackPressed();
		assertQuitConfirmOpenedAndPaused(a);

		Play.answer(a, Activity.RESULT_OK);
		assertTrue(a.isFinishing());
	}

	@Test
	public void quitConfirmYesAnswersOk() {
		// Built with no intent, as the screen needs none to show its buttons.
		Quit_Confirm q = Robolectric.buildActivity(Quit_Confirm.class).setup().get();
		q.findViewById(R.id.yes_btn).performClick();
		assertTrue(q.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
	}

	@Test
	public void quitConfirmNoAndBackAnswerCanceled() {
		Quit_Confirm no = Robolectric.buildActivity(Quit_Confirm.class).setup().get();
		no.findViewById(R.id.no_btn).performClick();
		assertTrue(no.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());

		Quit_Confirm back = Robolectric.buildActivity(Quit_Confirm.class).setup().get();
		back.onBackPressed();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
	}

	/**
	 * Both ways of leaving must open Quit_Confirm and pause the game without yet closing the
	 * activity.
	 */
	private static void assertQuitConfirmOpenedAndPaused(Activity a) {
		assertEquals(Quit_Confirm.class.getName(), Play.opened(a).getComponent().getClassName());
		assertTrue(BoardGame.isPaused);
		assertFalse(a.isFinishing());
	}
}
