/*
 * Tests the timed board's rules directly on a Board with no activity. Each test draws cells with
 * set, taps through onTouch or calls dropRows, isTopClear or compactColumns, and compares the grid
 * with expect. roll replaces the board's Random with one that always returns a chosen value.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Random;

/** The Timed board. Pictures list rows from row 0 (the bottom) up: '.' empty, digits as codes, 'x' cleared, 'B' bomb going off, '|' and '-' blasts. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	/**
	 * initGame(0, 0) runs before each test, and the grid is cleared afterwards.
	 */
	Board board = new Board();
	int top = GameConstants.rowCount - 1;

	@Before
	public void empty() {
		// The setup then clears the first 30 rows and sets every edge to 10 * i, so cell (r, c)
		// spans 10 pixels from 10c and 10r.
		board.initGame(0, 0);
		for (int i = 0; i < 30; i++) {
			Arrays.fill(board.cells[i], -1);
			board.columnEdges[i] = board.rowEdges[i] = 10 * i;
		}
	}

	// Group clear

	@Test
	public void aTappedGroupOfThreeClearsEachFruitOnceFor25() {
		set("112", "21");
		// Row 0 cells 0 and 1 plus row 1 cell 1 make a group of three: 3 * 25 = 75 points, and 45
		// - 3 = 42 fruits left.
		tap(0, 0);
		expect("xx2", "2x");
		assertEquals(75, board.score);
		assertEquals(42, board.fruitsLeft);
	}

	@Test
	public void aPairClearsNothing() {
		set("11");
		tap(0, 0);
		expect("11");
		assertEquals(45, board.fruitsLeft);
	}

	// Powers

	@Test
	public void theBombClearsItsSquareClampedAtTheEdges() {
		set("5112", "1112", "2222");
		// Cells above the top row and right of column 13 are filled to show that the bomb's square
		// is clamped to the board.
		board.cells[top][13] = 5;
		board.cells[top - 1][13] = board.cells[top + 1][13] = board.cells[top][14] = 1;
		tap(0, 0);
		tap(top, 13);
		expect("Bx12", "xx12", "2222");
		// Reads in order: the bomb, the cell above the top row (kept), the cell below it (cleared)
		// and column 14 (kept).
		assertEquals("B1x1", "" + show(top, 13) + show(top + 1, 13) + show(top - 1, 13) + show(top, 14));
	}

	@Test
	public void theBombSetsOffPowersInItsSquare() {
		set("11112", "15512", "11112");
		// The bomb at (1,2) lies in the first bomb's square and goes off as well, widening the
		// clear to columns 0 to 3.
		tap(1, 1);
		expect("xxxx2", "xBBx2", "xxxx2");
	}

	@Test
	public void theBlastPowerClearsTheColumnOnARollOf1() {
		set(".1", "262", ".1");
		// On this board a roll of 1 clears the column and a roll of 0 clears the row.
		roll(1);
		tap(1, 1);
		expect(".x", "2|2", ".x");
	}

	@Test
	public void theBlastPowerClearsTheRowOnARollOf0() {
		set(".1", "262", ".1");
		roll(0);
		tap(1, 1);
		expect(".1", "x-x", ".1");
	}

	@Test
	public void theColourPowerClearsEveryFruitOfTheRolledKind() {
		set("2172", "1221");
		// A roll of 2 clears all four 2s, scoring 4 * 25 = 100; the power cell also shows as
		// cleared.
		roll(2);
		tap(0, 2);
		expect("x1xx", "1xx1");
		assertEquals(100, board.score);
	}

	@Test
	public void theConnectorsClearTheGroupsOnEitherSide() {
		set("111", "090", "222");
		// A 9 clears the groups above and below it: 6 fruits, 150 points, and 45 - 6 = 39 left. An
		// 8 clears those to its left and right.
		tap(1, 1);
		expect("xxx", "0x0", "xxx");
		assertEquals(150, board.score);
		assertEquals(39, board.fruitsLeft);
		set("102", "182", "102");
		tap(1, 1);
		expect("x0x", "xxx", "x0x");
	}

	@Test
	public void connectorsAtTheEdgeReachOnlyInward() {
		set("81..9", "11..1", "....1", "....1");
		// The 8 in column 0 has only a right side, and the 9 in row 0 has only the side above.
		tap(0, 0);
		tap(0, 4);
		expect("xx..x", "xx..x", "....x", "....x");
	}

	// Rising rows, the full top row, columns

	@Test
	public void aRiseMovesEveryRowUpAndFillsRow0() {
		set("12", "21");
		// A roll of 1 fills the new row 0 with kind 1.
		roll(1);
		board.dropRows();
		expect("11111111111111", "12", "21");
		assertFalse(board.gameOver);
	}

	@Test
	public void aRiseUnderAFilledTopRowEndsTheGame() {
		board.cells[top][13] = 1;
		board.dropRows();
		assertTrue(board.gameOver);
	}

	@Test
	public void rowsRiseAtOnceWhenRow1HoldsNoFruit() {
		set("1111");
		// A cleared code such as 102 in row 1 also makes isTopClear false.
		assertTrue(board.isTopClear());
		board.cells[1][13] = 102;
		assertFalse(board.isTopClear());
	}

	@Test
	public void anEmptyColumnTakesEverythingLeftOfIt() {
		set("1.212121212121", "2");
		// The empty column 1 is filled by shifting columns to its left one place right.
		board.compactColumns();
		expect(".1212121212121", ".2");
	}

	void set(String... rows) {
		for (int r = 0; r <= top; r++)
			for (int c = 0; c < 14; c++) {
				char ch = r < rows.length && c < rows[r].length() ? rows[r].charAt(c) : '.';
				// A digit is stored as its value, so '5' becomes code 5.
				board.cells[r][c] = ch == '.' ? -1 : ch - '0';
			}
	}

	void expect(String... rows) {
		for (int r = 0; r < rows.length; r++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < 14; c++)
				row.append(show(r, c));
			// Each expected row is padded with '.' to 14 characters, so pictures can leave out
			// empty cells on the right.
			assertEquals("row " + r, (rows[r] + "..............").substring(0, 14), row.toString());
		}
	}

	char show(int r, int c) {
		int v = board.cells[r][c];
		// Cleared cells are code plus 100; 21 is a bomb going off, and 22 and 23 are the two
		// blasts.
		return v == -1 ? '.' : v >= 100 ? 'x' : v == 21 ? 'B' : v == 22 ? '|' : v == 23 ? '-' : (char) ('0' + v);
	}

	void tap(int row, int col) {
		// Taps the middle of a cell, given the 10-pixel edges set up before each test.
		board.onTouch(10 * col + 5, 10 * row + 5);
	}

	void roll(int value) {
		// Every nextInt call returns the chosen value, whatever bound it is given.
		board.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return value;
			}
		};
	}
}
