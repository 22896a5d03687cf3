/*
 * Loses level 2 of classic mode and drives the GameOver screen. The setup saves level 1 and score
 * 500, raises the board score to 575, and lets the level's time run out so one frame opens
 * GameOver. Each test answers that screen's result back to the classic activity. It then checks
 * whether the mode restarts from the saved values or closes.
 */
package com.welritia.fruitcrush;

import static com.welritia.fruitcrush.ClassicModeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welritia.libgdxstuffs.CrushGame;
import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	ClassicActivity classic;
	GameOver gameOver;

	@Before
	public void loseLevelTwo() {
		// Saved level 1 is shown as level 2.
		PreferenceManager.setLevel(1);
		PreferenceManager.setScore(500);
		classic = Play.start(ClassicActivity.class);
		// A board score above the saved 500 shows that a retry goes back to the saved score.
		Play.set(classic.game.board, "score", 575L);
		CrushGame.timer.startTime -= 50_000; // level 2 lasts 40 + 10 s
		Play.frames(classic, 1);
		// Built from the intent the classic activity opened, so GameOver gets the same extras.
		gameOver = Robolectric.buildActivity(GameOver.class, Play.opened(classic)).setup().get();
	}

	@Test
	public void retryRestartsTheSameLevelFromTheSavedScore() {
		assertEquals("Level 2 failed", text(gameOver, R.id.level_txt));
		Object lostBoard = classic.game.board;
		gameOver.findViewById(R.id.retry_btn).performClick();
		assertTrue(gameOver.isFinishing());

		// Hands GameOver's result code to the classic activity as its answer.
		Play.answer(classic, shadowOf(gameOver).getResultCode());
		assertNotSame(lostBoard, classic.game.board);
		// The restarted level-2 board starts its first goal at 75, that is 45 + 2 * 15.
		assertEquals(45 + 2 * 15, Play.<int[]>field(classic.game.board, "goalCounts")[0]);
		assertFalse(CrushGame.stopped);
		Play.frames(classic, 20);
		assertEquals("Level: 02", text(classic, R.id.level_txt));
		// The score is the saved 500, not the lost 575.
		assertEquals("Score: 000500", text(classic, R.id.score_txt));
	}

	@Test
	public void backClosesTheMode() {
		gameOver.onBackPressed();
		assertTrue(gameOver.isFinishing());
		Play.answer(classic, shadowOf(gameOver).getResultCode());
		assertTrue(classic.isFinishing());
	}

	@Test
	public void quitClosesTheMode() {
		gameOver.findViewById(R.id.quit_btn).performClick();
		Play.answer(classic, shadowOf(gameOver).getResultCode());
		assertTrue(classic.isFinishing());
	}
}
