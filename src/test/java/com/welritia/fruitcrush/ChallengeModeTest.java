/*
 * Drives the Challenge mode frame by frame, on a board whose live tile array is overwritten before
 * each test with a pattern of kinds 0 and 1 where no two neighbours match. Three 2s are planted in
 * a column as the only clearable group. The tests check the fruit counter, the time power tiles,
 * how cleared cells fall and refill, and a colour tile's animation cycle.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welritia.libgdxstuffs.CountdownTimer;
import com.welritia.libgdxstuffs.GameConstants;
import com.welritia.libgdxstuffs.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeModeTest {
	ChallengeActivity mode;
	int[][] tiles;

	@Before
	public void start() {
		mode = Play.start(ChallengeActivity.class);
		tiles = Play.field(mode.game.board, "tiles");
		for (int r = 0; r < GameConstants.rowCount; r++)
			for (int c = 0; c < GameConstants.columnCount; c++)
				tiles[r][c] = (r + c) % 2;
		tiles[2][5] = tiles[3][5] = tiles[4][5] = 2;
	}

	private String count() {
		// Twenty frames let the game post its count message and let the handler update the text
		// before it is read.
		Play.frames(mode, 20);
		return ((TextView) mode.findViewById(R.id.count_txt)).getText().toString();
	}

	/** Read half a second into the run, however long the frames before took. */
	private static int secondsLeft() {
		CountdownTimer t = GameScreen.timer;
		// Setting startTime back 500 ms fixes the elapsed time. The digits then combine as, for
		// example, 0, 1, 2 and 5 giving 85 seconds.
		t.startTime = System.currentTimeMillis() - 500;
		t.update();
		return t.tensMinutes * 600 + t.onesMinutes * 60 + t.tensSeconds * 10 + t.onesSeconds;
	}

	@Test
	public void clearedGroupsCountDownToLevelUp() {
		assertEquals("800/800", count());
		Play.tapCell(mode, 3, 5);
		// Clearing the planted group of three takes the counter from 800 to 797.
		assertEquals("797/800", count());

		// With three fruits left, the next group of three brings the count to zero and ends the
		// level.
		Play.set(mode.game.board, "fruitsLeft", 3);
		tiles[2][9] = tiles[3][9] = tiles[4][9] = 2;
		Play.tapCell(mode, 4, 9);
		Play.frames(mode, 31);
		Intent levelUp = Play.opened(mode);
		assertEquals(LevelUp.class.getName(), levelUp.getComponent().getClassName());
		assertEquals(1, levelUp.getIntExtra("level", 0));
	}

	@Test
	public void timeTilesTakeOffAndAddFiveSeconds() {
		int before = secondsLeft();
		tiles[3][8] = 11;
		Play.tapCell(mode, 3, 8);
		assertEquals(before - 5, secondsLeft());
		tiles[3][10] = 12;
		Play.tapCell(mode, 3, 10);
		assertEquals(before, secondsLeft());
	}

	@Test
	public void clearedCellsFallAndTheTopRowRefills() {
		tiles[5][5] = tiles[7][5] = 3; // kinds that level 1 never draws
		tiles[6][5] = 4;
		Play.tapCell(mode, 3, 5);
		Play.frames(mode, 40);
		// Rows 2 to 4 were cleared, so the tiles 3, 4, 3 from rows 5 to 7 drop three rows. Rows 0
		// and 1 keep 1 and 0.
		assertArrayEquals(new int[] { 1, 0, 3, 4, 3 }, new int[] { tiles[0][5], tiles[1][5], tiles[2][5], tiles[3][5], tiles[4][5] });
		for (int r = 5; r < 8; r++) {
			int tile = tiles[r][5];
			// Refilled cells must hold a kind below tileKindCount or a code from 5 to 12.
			assertTrue("new tile at row " + r + ": " + tile, tile >= 0 && tile < GameConstants.tileKindCount || tile >= 5 && tile <= 12);
		}
	}

	@Test
	public void aColourPowerTileTurnsThroughAllItsFrames() {
		tiles[6][3] = 7;
		Play.frames(mode, 120);
		// After 120 frames, tile 7 must be back at its starting frame.
		assertEquals(7, tiles[6][3]);
	}
}
