/*
 * Plays timed mode on a board set up by hand. Rows 0 to 2 hold a checkerboard with two lines of
 * three kind 0 in row 0, and the rows above are empty. The tests move the timer to trigger a
 * rising row, and tap through the board's own columnEdges and rowEdges. They check the shown
 * count, which screen opens and how a cleared column falls.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.welritia.libgdxstuffs.Board;
import com.welritia.libgdxstuffs.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimedModeTest {
	TimedActivity timed;
	Board board;
	int[][] cells;

	/** Rows 0..2 hold kinds 1 and 2 in a checkerboard, with two lines of three 0s in row 0; above is empty. */
	@Before
	public void start() {
		timed = Play.start(TimedActivity.class);
		board = timed.game.board;
		cells = Play.field(board, "cells");
		// The loops fill only 8 rows and 14 columns; empty cells are -1.
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 14; c++)
				cells[r][c] = r > 2 ? -1 : r == 0 && (c < 3 || c >= 10 && c < 13) ? 0 : (r + c) % 2 + 1;
		// Restarts the clock at setup so that the rise interval counts from here.
		GameActivity.timer.startTime = System.currentTimeMillis();
	}

	@Test
	public void aNewRowRisesAfterTheInterval() {
		// Row 2 is copied, since a rise should lift it into row 3.
		int[] row2 = Arrays.copyOf(cells[2], 14);
		Play.frames(timed, 5);
		// Five frames in, row 3 is still empty, so no rise has happened yet.
		assertArrayEquals(new int[] { -1, -1 }, new int[] { cells[3][0], cells[3][13] });
		// Moving the start back 5 s brings on the next rise.
		GameActivity.timer.startTime -= 5_000;
		Play.frames(timed, 1);
		assertArrayEquals(row2, Arrays.copyOf(cells[3], 14));
	}

	@Test
	public void clearedFruitsLowerTheCountAndZeroOpensLevelUp() {
		Play.frames(timed, 20);
		assertEquals("060", timed.countText.getText().toString());
		tap(0, 1);
		Play.frames(timed, 20);
		// Clearing the first line of three lowers the count from 60 to 57.
		assertEquals("057", timed.countText.getText().toString());
		assertNull(Play.opened(timed));
		// Three left means clearing the second line of three brings the count to zero.
		Play.set(board, "fruitsLeft", 3);
		tap(0, 11);
		Play.frames(timed, 61);
		Intent levelUp = Play.opened(timed);
		assertEquals(LevelUp.class.getName(), levelUp.getComponent().getClassName());
		// Two lines of three at 25 each give 150.
		assertEquals(150, levelUp.getLongExtra("score", -1));
		assertEquals(1, levelUp.getIntExtra("level", -1));
	}

	@Test
	public void aRowRisingUnderAFullTopRowOpensGameOver() {
		// One fruit in row 7 is enough for the next rise to end the game.
		cells[7][4] = 1;
		GameActivity.timer.startTime -= 5_000;
		Play.frames(timed, 32);
		assertEquals(GameOver.class.getName(), Play.opened(timed).getComponent().getClassName());
	}

	@Test
	public void aClearedFruitFadesAndTheColumnAboveFallsIntoItsPlace() {
		// Column 0 above the cleared row-0 tile; after the fade it drops one row and leaves row 2
		// empty.
		int[] column = { cells[1][0], cells[2][0] };
		tap(0, 0);
		Play.frames(timed, 40);
		assertArrayEquals(new int[] { column[0], column[1], -1 }, new int[] { cells[0][0], cells[1][0], cells[2][0] });
	}

	void tap(int row, int col) {
		// Each edge array gives a cell's bounds, so the tap lands midway between a cell's two
		// edges.
		int[] x = Play.field(board, "columnEdges"), y = Play.field(board, "rowEdges");
		Play.tap(timed, (x[col] + x[col + 1]) / 2f, (y[row] + y[row + 1]) / 2f);
	}
}
