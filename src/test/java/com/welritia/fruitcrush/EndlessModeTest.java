/*
 * Plays the endless mode through its activity. Each test rewrites the board's tileGrid by
 * reflection so the only group is three kind-0 tiles in row 0, taps a cell and steps frames. It
 * then checks the shown score, that an hour-long clock shift opens no screen, and how a cleared
 * column falls and refills.
 */
package com.welritia.fruitcrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.welritia.libgdxstuffs.BoardGame;
import com.welritia.libgdxstuffs.GameConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class EndlessModeTest {

	@After
	public void restore() {
		// tileKindCount is static and outlives the activity, so it is put back to 3 after each
		// test.
		GameConstants.tileKindCount = 3;
	}

	@Test
	public void splashGoesGroupTapRaisesTheScoreAndTimeNeverEndsTheGame() {
		EndlessActivity a = Play.start(EndlessActivity.class);
		assertEquals(View.GONE, a.findViewById(R.id.splash).getVisibility());

		threeInRowZero(Play.<int[][]>field(a.game.board, "tileGrid"));
		// Column 1 is the middle of the three kind-0 tiles, so the tap reaches all of them.
		Play.tapCell(a, 0, 1);
		Play.frames(a, 20);
		// Three fruits at 25 each give 75, shown padded to six digits.
		assertEquals("Score: 000075", ((TextView) a.findViewById(R.id.score_txt)).getText().toString());

		// Moving the start back an hour puts the clock far past any duration, yet 40 frames later
		// no screen has been opened.
		BoardGame.timer.startTime -= 3_600_000;
		Play.frames(a, 40);
		assertNull(Play.opened(a));
	}

	@Test
	public void clearedCellsFallAndTheTopCellIsRefilled() {
		EndlessActivity a = Play.start(EndlessActivity.class);
		int[][] g = Play.<int[][]>field(a.game.board, "tileGrid");
		threeInRowZero(g);
		int top = GameConstants.rowCount - 1;
		// A marker in the top cell shows whether the refill replaced it.
		g[top][0] = 50;
		int[] above = new int[top];
		// Rows 1 to top of column 0, which should each drop one row when row 0's tile clears.
		for (int r = 1; r <= top; r++) above[r - 1] = g[r][0];

		Play.tapCell(a, 0, 0);
		Play.frames(a, 40);

		int[] column = new int[top];
		for (int r = 0; r < top; r++) column[r] = g[r][0];
		assertArrayEquals(above, column);
		assertNotEquals(50, g[top][0]);
	}

	/** Kinds 1 and 2 in a checker pattern with kind 0 in row 0, columns 0 to 2. */
	private static void threeInRowZero(int[][] g) {
		// Kinds 1 and 2 alternate, so no two neighbours match outside the row-0 zeros.
		for (int r = 0; r < GameConstants.rowCount; r++)
			for (int c = 0; c < GameConstants.columnCount; c++)
				g[r][c] = c < 3 && r == 0 ? 0 : 1 + (r + c) % 2;
	}
}
