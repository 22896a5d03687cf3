/*
 * Starts the Classic mode and checks the HUD text, scoring, falling and refilling, reward
 * collection leading to LevelUp, and running out of time leading to GameOver. Most tests first lay
 * the fixed board from setGroup: alternating kinds 1 and 2, with one row of three 0s as the only
 * group. Play helpers tap cells and run frames, and the tests read the HUD views or the intent the
 * activity opened.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdxstuffs.CrushGame;
import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ClassicModeTest {

	@Test
	public void hudShowsLevelOneAndTheSavedScore() {
		PreferenceManager.setScore(500);
		// With no saved level, the HUD shows level 1. The saved score of 500 is zero-padded to six
		// digits as 000500.
		ClassicActivity a = Play.start(ClassicActivity.class);
		assertEquals("Level: 01", text(a, R.id.level_txt));
		assertEquals("Score: 000500", text(a, R.id.score_txt));
	}

	@Test
	public void groupTapScores25EachAndLoneTapNothing() {
		PreferenceManager.setScore(500);
		ClassicActivity a = Play.start(ClassicActivity.class);
		setGroup(a);
		// Cell (4,7) has no neighbour of its kind, so this tap scores nothing. The tap on (0,1)
		// clears three 0s, and 3 × 25 = 75 gives 575.
		Play.tapCell(a, 4, 7);
		Play.frames(a, 20);
		assertEquals("Score: 000500", text(a, R.id.score_txt));
		Play.tapCell(a, 0, 1);
		Play.frames(a, 20);
		assertEquals("Score: 000575", text(a, R.id.score_txt));
	}

	@Test
	public void clearedCellsFallAndTheTopRowRefills() {
		ClassicActivity a = Play.start(ClassicActivity.class);
		int[][] tiles = setGroup(a);
		int[] column = new int[8];
		// Column 1 becomes 0, 0, 0, 1, 2, 1, 2, 1. Setting (0,0) and (0,2) to 2 leaves the three
		// vertical 0s as the only group.
		for (int r = 0; r < 8; r++) column[r] = tiles[r][1] = r < 3 ? 0 : 1 + (r + 1) % 2;
		tiles[0][0] = tiles[0][2] = 2;
		Play.set(a.game.board, "random", new Random() {
			@Override
			public int nextInt(int bound) {
				// Draws with bound 150 return 9 and all other draws return 0, so every refilled
				// cell is known in advance.
				return bound == 150 ? 9 : 0;
			}
		});
		Play.tapCell(a, 1, 1);
		Play.frames(a, 40);
		// The five survivors from rows 3 to 7 drop three rows to rows 0 to 4. Rows 5 to 7 are
		// refilled with 9.
		for (int r = 0; r < 5; r++) assertEquals(column[r + 3], tiles[r][1]);
		for (int r = 5; r < 8; r++) assertEquals(9, tiles[r][1]);
	}

	@Test
	public void collectingTheRewardsLightsTheCoinsAndOpensLevelUp() {
		ClassicActivity a = Play.start(ClassicActivity.class);
		int[][] tiles = setGroup(a);
		// The three reward codes 25 to 27 sit in row 1, directly above the 0 group cleared from
		// row 0.
		tiles[1][0] = 25;
		tiles[1][1] = 26;
		tiles[1][2] = 27;
		Play.tapCell(a, 0, 1);
		Play.frames(a, 40);
		for (int id : new int[] { R.id.coin1, R.id.coin2, R.id.coin3 })
			assertEquals(255, a.<ImageView>findViewById(id).getImageAlpha());
		Play.frames(a, 32);
		Intent levelUp = Play.opened(a);
		assertEquals(LevelUp.class.getName(), levelUp.getComponent().getClassName());
		// The score passed on is the 75 earned from the three 0s, and the level is still 1.
		assertEquals(75, levelUp.getLongExtra("score", -1));
		assertEquals(1, levelUp.getIntExtra("level", -1));
	}

	@Test
	public void runningOutOfTimeOpensGameOver() {
		ClassicActivity a = Play.start(ClassicActivity.class);
		CrushGame.timer.startTime -= 45_000; // level 1 lasts 40 + 5 s
		// After the start time is moved back, a single frame is enough for the timer to expire.
		Play.frames(a, 1);
		assertEquals(GameOver.class.getName(), Play.opened(a).getComponent().getClassName());
	}

	static String text(Activity a, int id) {
		return a.<TextView>findViewById(id).getText().toString();
	}

	/** Lays kinds 1 and 2 alternately (no two neighbours alike) with a row of three 0s at (0,0..2). */
	static int[][] setGroup(ClassicActivity a) {
		int[][] tiles = Play.field(a.game.board, "tiles");
		// The fixed 8 × 14 loops match the default rowCount, which AdsTest restores after its
		// full-version test.
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 14; c++)
				tiles[r][c] = r == 0 && c < 3 ? 0 : 1 + (r + c) % 2;
		return tiles;
	}
}
