/*
 * Wins level 1 of classic mode and drives the LevelUp screen. The setup saves score 500, sets the
 * board score to 800 and marks every reward collected, and 32 frames later LevelUp opens. Next
 * saves progress and starts level 2 from the new score. Back closes the mode without saving the
 * level.
 */
package com.welritia.fruitcrush;

import static com.welritia.fruitcrush.ClassicModeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welritia.libgdxstuffs.CrushGame;
import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {
	ClassicActivity classic;
	LevelUp levelUp;

	@Before
	public void winLevelOne() {
		// No level is saved, so the mode starts at level index 0, shown as level 1.
		PreferenceManager.setScore(500);
		classic = Play.start(ClassicActivity.class);
		Play.set(classic.game.board, "score", 800L);
		// Every reward is marked collected so that, together with the score, the frames reach the
		// level-up screen.
		Arrays.fill(Play.<boolean[]>field(classic.game.board, "rewardCollected"), true);
		Play.frames(classic, 32);
		// Built from the intent the classic activity opened, so LevelUp gets its level and score
		// extras.
		levelUp = Robolectric.buildActivity(LevelUp.class, Play.opened(classic)).setup().get();
	}

	@Test
	public void nextSavesLevelAndScoreAndTheNextLevelStarts() {
		assertEquals("Level 1 complete!", text(levelUp, R.id.level_txt));
		assertEquals("Score: 800", text(levelUp, R.id.score_txt));
		Object levelOneBoard = classic.game.board;
		levelUp.findViewById(R.id.next_btn).performClick();
		assertTrue(levelUp.isFinishing());
		// Next stores level index 1 and the board score 800.
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(800, PreferenceManager.getScore());

		Play.answer(classic, shadowOf(levelUp).getResultCode());
		assertNotSame(levelOneBoard, classic.game.board);
		// The new board's first goal is 75, the same value a level-2 retry starts with.
		assertEquals(45 + 2 * 15, Play.<int[]>field(classic.game.board, "goalCounts")[0]);
		assertFalse(CrushGame.stopped);
		Play.frames(classic, 20);
		assertEquals("Level: 02", text(classic, R.id.level_txt));
		assertEquals("Score: 000800", text(classic, R.id.score_txt));
	}

	@Test
	public void backOnLevelUpClosesTheMode() {
		levelUp.onBackPressed();
		assertTrue(levelUp.isFinishing());
		Play.answer(classic, shadowOf(levelUp).getResultCode());
		assertTrue(classic.isFinishing());
		// Backing out leaves the saved level at 0.
		assertEquals(0, PreferenceManager.getLevel());
	}
}
