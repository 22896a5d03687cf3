/*
 * Tests the challenge board's touch rules on ChallengeArrayManager with no activity. Each test
 * starts from a 0/1 checkerboard with no group, places powers, and taps the middle of a cell using
 * the board's columnX and rowY. It then checks which cells end at kind plus clearOffset, the count
 * from 650 and the score at 25 a fruit. Rolls come from a Random that returns the roll field.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The Challenge board's rules, on a board of 0/1 fruits in a checkerboard (no group anywhere). */
@RunWith(RobolectricTestRunner.class)
public class ChallengeArrayManagerTest {
	/**
	 * Sizes the checks use; they assume the board holds 8 rows and 14 columns.
	 */
	static final int ROWS = 8, COLUMNS = 14;
	ChallengeArrayManager board = new ChallengeArrayManager();
	int[][] tiles;
	int roll;

	@Before
	public void fill() {
		// The layout is built with the same screen size as the board before init.
		new BoardSprites(1196, 720);
		board.init(1196, 720);
		// Rolls are read from the roll field, so a test sets it before its tap.
		board.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return roll;
			}
		};
		tiles = board.tiles;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLUMNS; c++)
				tiles[r][c] = (r + c) % 2;
	}

	private void tap(int row, int column) {
		board.handleTouch((board.columnX[column] + board.columnX[column + 1]) / 2f, (board.rowY[row] + board.rowY[row + 1]) / 2f);
	}

	/** Checks that exactly the listed cells are cleared (kind + 100). */
	private void assertCleared(int[]... cells) {
		// Marks the listed cells, then requires every other cell to be below clearOffset.
		boolean[][] listed = new boolean[ROWS][COLUMNS];
		for (int[] cell : cells)
			listed[cell[0]][cell[1]] = true;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLUMNS; c++)
				assertEquals("cell " + r + "," + c + " = " + tiles[r][c], listed[r][c], tiles[r][c] >= GameConstants.clearOffset);
	}

	/** Each cleared fruit lowers the count by one and scores 25. */
	private void assertCounted(int fruits) {
		// The count starts at 650, and a power's own cell is never counted.
		assertEquals(650 - fruits, board.fruitsLeft);
		assertEquals(25L * fruits, board.totalScore);
	}

	private static int[] at(int r, int c) {
		return new int[] { r, c };
	}

	@Test
	public void aGroupClearsFromTheTappedCellEachCellCountedOnce() {
		// The tapped cell (4,4) is at one end of the shape, yet the fill reaches all five cells: 5
		// counted and 125 points.
		tiles[2][3] = tiles[2][4] = tiles[3][3] = tiles[3][4] = tiles[4][4] = 2;
		tap(4, 4);
		assertCleared(at(2, 3), at(2, 4), at(3, 3), at(3, 4), at(4, 4));
		assertCounted(5);
		// A cleared cell keeps its kind: 2 + 100.
		assertEquals(102, tiles[2][3]);
	}

	@Test
	public void twoOrOneFruitsDoNotClear() {
		tiles[2][3] = tiles[2][4] = 2;
		tap(2, 3);
		tap(5, 5);
		assertCleared();
		assertCounted(0);
	}

	@Test
	public void aBombInACornerClearsOnlyTheCellsOnTheBoard() {
		// Each corner bomb has three neighbours on the board, so 6 are cleared; the bombs become
		// 21 and are not counted.
		tiles[0][0] = tiles[ROWS - 1][COLUMNS - 1] = 5;
		tap(0, 0);
		tap(ROWS - 1, COLUMNS - 1);
		assertCleared(at(0, 1), at(1, 0), at(1, 1), at(ROWS - 1, COLUMNS - 2), at(ROWS - 2, COLUMNS - 1),
				at(ROWS - 2, COLUMNS - 2));
		assertCounted(6);
		assertEquals(21, tiles[0][0]);
		assertEquals(21, tiles[ROWS - 1][COLUMNS - 1]);
	}

	@Test
	public void aBombSetsOffThePowersInItsArea() {
		// The second bomb is inside the first one's square and adds its own square. The union
		// holds 12 fruits besides the two bombs.
		tiles[3][3] = tiles[4][4] = 5;
		tap(3, 3);
		assertCleared(at(2, 2), at(2, 3), at(2, 4), at(3, 2), at(3, 4), at(4, 2), at(4, 3), at(5, 3), at(5, 4),
				at(5, 5), at(4, 5), at(3, 5));
		assertCounted(12);
		assertEquals(21, tiles[4][4]);
	}

	@Test
	public void aLineBlastClearsItsColumnAndSetsOffThePowersInIt() {
		tiles[3][6] = 6;
		// A bomb in the blasted column goes off too and adds its square around (6,6).
		tiles[6][6] = 5;
		// On this board a roll of 0 blasts the column and 1 the row, which is the opposite of the
		// timed board.
		roll = 0;
		tap(3, 6);
		assertCleared(at(0, 6), at(1, 6), at(2, 6), at(4, 6), at(5, 6), at(7, 6), at(5, 5), at(5, 7), at(6, 5),
				at(6, 7), at(7, 5), at(7, 7));
		assertCounted(12);
		// 22 marks a column blast, and 23 marks a row blast.
		assertEquals(22, tiles[3][6]);
	}

	@Test
	public void aLineBlastOnTheOtherRollClearsItsRow() {
		tiles[3][6] = 6;
		roll = 1;
		tap(3, 6);
		int[][] row = new int[COLUMNS - 1][];
		for (int c = 0, i = 0; c < COLUMNS; c++)
			if (c != 6)
				row[i++] = at(3, c);
		assertCleared(row);
		assertCounted(COLUMNS - 1);
		assertEquals(23, tiles[3][6]);
	}

	@Test
	public void theColourPowerClearsEveryFruitOfTheRolledKind() {
		tiles[3][6] = 7;
		roll = 0;
		tap(3, 6);
		// The 56 cells with (r + c) even hold kind 0. One more slot holds the power cell, which is
		// cleared but not counted.
		int[][] zeros = new int[ROWS * COLUMNS / 2 + 1][];
		int n = 0;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLUMNS; c++)
				if ((r + c) % 2 == 0)
					zeros[n++] = at(r, c);
		zeros[n] = at(3, 6);
		assertCleared(zeros);
		assertCounted(n);
	}

	@Test
	public void aSideConnectorClearsTheGroupOnOneSideAndFiresThePowerOnTheOther() {
		// The group of three on the left is cleared, and the bomb on the right clears its square.
		// That makes 3 + 7 counted, plus the connector's own cell.
		tiles[3][5] = 8;
		tiles[2][4] = tiles[3][4] = tiles[4][4] = 2;
		tiles[3][6] = 5;
		tap(3, 5);
		assertCleared(at(3, 5), at(2, 4), at(3, 4), at(4, 4), at(2, 5), at(2, 6), at(2, 7), at(3, 7), at(4, 5),
				at(4, 6), at(4, 7));
		assertCounted(10);
		assertEquals(21, tiles[3][6]);
	}

	@Test
	public void anUpDownConnectorClearsTheGroupsAboveAndBelowWithinTheBoard() {
		// The connector in row 0 has no cell beyond the board, so only its row-1 group clears: 3 +
		// 3 counted.
		tiles[0][5] = tiles[5][10] = 9;
		tiles[1][5] = tiles[1][6] = tiles[1][7] = 2;
		tiles[4][10] = tiles[4][11] = tiles[4][12] = 2;
		tap(0, 5);
		tap(5, 10);
		assertCleared(at(0, 5), at(1, 5), at(1, 6), at(1, 7), at(5, 10), at(4, 10), at(4, 11), at(4, 12));
		// The lone fruit below the second connector stays and is not counted.
		assertCounted(6);
	}

	@Test
	public void tileTenDischargesItselfAlone() {
		// Tile 10 changes only itself, to 31, and clears and counts nothing.
		tiles[3][6] = 10;
		tap(3, 6);
		assertCleared();
		assertCounted(0);
		assertEquals(31, tiles[3][6]);
	}
}
