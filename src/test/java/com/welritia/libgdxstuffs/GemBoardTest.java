/*
 * Checks GemBoard's tap handling on a board the test lays out itself: a checker of kinds 1 and 2
 * in cells 100 units wide, so tap can turn a row and column into the centre point of that cell for
 * onTouch. Each test writes special values into tileGrid, taps, then reads the grid and the
 * running points back. Every expected score is 25 per fruit cleared, and the tapped power's own
 * cell adds nothing.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GemBoardTest {
	final int ROWS = GameConstants.rowCount, COLS = GameConstants.columnCount;
	GemBoard b = new GemBoard();
	/**
	 * Same array as the board's grid, so writes through g set up the board directly.
	 */
	int[][] g = b.tileGrid;

	/** Cells 100 wide and high from the origin; kinds 1 and 2 in a checker pattern, past the board too. */
	@Before
	public void board() {
		b.init(1196, 720);
		for (int i = 0; i < 30; i++) {
			// Overwrites the coordinates init computed: cell i starts at 100 * i on both axes,
			// which tap relies on.
			b.xCoords[i] = b.yCoords[i] = 100 * i;
			for (int j = 0; j < 30; j++) g[i][j] = kind(i, j);
		}
	}

	@Test
	public void aGroupOfThreeIsClearedFromTheTappedCellEachCountedOnce() {
		g[2][2] = g[2][3] = g[3][3] = 0;
		tap(2, 2);
		assertCleared(2, 2, 2, 3, 3, 3);
		assertKept(3, 2, 2, 1, 1, 2);
		// 75 is three cells at 25 each, so a cell reached twice during the search still scores
		// once.
		assertEquals(75, b.points);
	}

	@Test
	public void aPairIsNotCleared() {
		g[2][2] = g[2][3] = 0;
		tap(2, 3);
		assertEquals(0, g[2][2]);
		assertEquals(0, g[2][3]);
		assertEquals(0, b.points);
	}

	@Test
	public void aBombClearsItsThreeByThreeAreaClampedAtTheEdges() {
		g[0][0] = 5;
		tap(0, 0);
		// The fired bomb's cell takes 21 instead of fading; at the corner only three neighbours
		// exist, so 3 × 25 = 75.
		assertEquals(21, g[0][0]);
		assertCleared(0, 1, 1, 0, 1, 1);
		assertKept(0, 2, 2, 0, 1, 2, 2, 1);
		assertEquals(75, b.points);

		g[ROWS - 1][COLS - 1] = 5;
		tap(ROWS - 1, COLS - 1);
		assertCleared(ROWS - 2, COLS - 2);
		assertKept(ROWS - 3, COLS - 1, ROWS - 1, COLS - 3);
		// Points accumulate across taps: 75 from the first corner plus 75 here.
		assertEquals(150, b.points);
	}

	@Test
	public void aBombFiresThePowersInItsArea() {
		g[3][3] = 5;
		g[4][4] = 5;
		tap(3, 3);
		assertEquals(21, g[4][4]);
		assertCleared(2, 2, 5, 5, 3, 5, 5, 3);
		assertKept(6, 6, 3, 6, 1, 3);
		// The areas rows/columns 2..4 and 3..5 overlap in four cells, giving 9 + 9 - 4 = 14;
		// without the two bombs that leaves 12 scored, and 12 × 25 = 300.
		assertEquals(300, b.points);
	}

	@Test
	public void aLineBlastClearsTheWholeColumnOrRow() {
		// With the roll fixed at 0 the blast takes the tapped cell's column; the roll of 1 below
		// takes its row.
		b.random = rolls(0);
		g[2][3] = 6;
		tap(2, 3);
		assertEquals(22, g[2][3]);
		for (int r = 0; r < ROWS; r++) if (r != 2) assertCleared(r, 3);
		assertKept(2, 4, 2, 2);

		b.random = rolls(1);
		g[5][6] = 6;
		g[5][10] = 5;
		tap(5, 6);
		assertEquals(23, g[5][6]);
		// The bomb in the row fires too, clearing the cells above and below it.
		assertEquals(21, g[5][10]);
		for (int c = 0; c < COLS; c++) if (c != 6 && c != 10) assertCleared(5, c);
		assertCleared(4, 10, 6, 10);
		assertKept(4, 6, 6, 6);
		assertEquals(600, b.points);
	}

	@Test
	public void theColourClearClearsEveryFruitOfTheRolledColour() {
		b.random = rolls(2);
		g[0][0] = 7;
		tap(0, 0);
		// A roll of 2 picks colour 2: each kind-2 cell becomes 102, kind 1 stays, and the tapped
		// cell fades to 100.
		assertEquals(100, g[0][0]);
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (r + c > 0) assertEquals(kind(r, c) == 2 ? 102 : 1, g[r][c]);
		// Kind 2 sits on the odd (r + c) cells, half the board rounded down.
		assertEquals(25 * (ROWS * COLS / 2), b.points);
	}

	@Test
	public void theHorizontalConnectorClearsTheGroupBesideIt() {
		g[3][COLS - 1] = 8;
		g[3][COLS - 2] = g[3][COLS - 3] = g[3][COLS - 4] = 0;
		tap(3, COLS - 1);
		assertCleared(3, COLS - 1, 3, COLS - 2, 3, COLS - 3, 3, COLS - 4);
		assertKept(3, COLS - 5, 2, COLS - 1, 4, COLS - 1);
		assertEquals(75, b.points);
	}

	@Test
	public void theVerticalConnectorFiresThePowerBesideIt() {
		g[0][5] = 9;
		g[1][5] = 5;
		tap(0, 5);
		assertEquals(100, g[0][5]);
		assertEquals(21, g[1][5]);
		assertCleared(0, 4, 0, 6, 1, 4, 1, 6, 2, 4, 2, 5, 2, 6);
		assertKept(0, 3, 0, 7, 3, 5);
		// Seven cells of the bomb's 3×3 area fade, besides the connector and the bomb itself: 7 ×
		// 25 = 175.
		assertEquals(175, b.points);
	}

	private static int kind(int r, int c) {
		return 1 + (r + c) % 2;
	}

	private void tap(int r, int c) {
		b.onTouch(100 * c + 50, 100 * r + 50);
	}

	/** Each (row, column) pair holds a fading fruit. */
	private void assertCleared(int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			int v = g[cells[i]][cells[i + 1]];
			assertTrue("cell " + cells[i] + "," + cells[i + 1] + " = " + v, v >= 100 && v <= 104);
		}
	}

	/** Each (row, column) pair still holds its first fruit. */
	private void assertKept(int... cells) {
		for (int i = 0; i < cells.length; i += 2)
			assertEquals(kind(cells[i], cells[i + 1]), g[cells[i]][cells[i + 1]]);
	}

	private static Random rolls(int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				// Ignores bound and always answers the fixed value; other Random methods still
				// give random numbers.
				return value;
			}
		};
	}
}
