/*
 * Tests the classic board's touch rules on GameBoard2 with no activity. The setup sizes the
 * layout, inits a level with three tile kinds and lays kinds 1 and 2 alternately. Tests then place
 * zeros and powers with set and tap the middle of cells. They check scores, the first goal count,
 * reward placement and timer changes. Some tests swap CrushGame's static timer and the board's
 * Random; the timer is restored after each test.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The Classic board: kinds 1 and 2 laid alternately (no group) on 8x14 cells, then set per test. */
@RunWith(RobolectricTestRunner.class)
public class GameBoard2Test {
	GameBoard2 board = new GameBoard2();
	/**
	 * CrushGame.timer is static, so the original is kept here and put back after each test.
	 */
	CountdownTimer savedTimer = CrushGame.timer;

	@Before
	public void chequeredBoard() {
		new BoardSprites(1196, 720);
		// The tile kind count is set before initLevel, which runs with the same screen size as the
		// layout.
		board.tileKinds = 3;
		board.initLevel(1196, 720);
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 14; c++)
				board.tiles[r][c] = 1 + (r + c) % 2;
	}

	@After
	public void restoreTimer() {
		CrushGame.timer = savedTimer;
	}

	@Test
	public void groupOfThreeOrMoreClearsEachCellOnce() {
		set(0, 2, 2, 2, 3, 3, 2, 3, 3, 4, 3);
		tap(2, 2);
		assertEquals(5 * 25, board.score);
		assertEquals(45 - 5, board.goalCounts[0]);
		assertCleared(2, 2, 2, 3, 3, 2, 3, 3, 4, 3);
		assertEquals(2, board.tiles[2][1]);
	}

	@Test
	public void pairIsNotCleared() {
		set(0, 2, 2, 2, 3);
		tap(2, 2);
		assertEquals(0, board.score);
		assertEquals(0, board.tiles[2][2]);
		assertEquals(45, board.goalCounts[0]);
	}

	@Test
	public void groupStopsAtTheBoardEdges() {
		set(0, 0, 0, 0, 1, 1, 0, 7, 13, 7, 12, 6, 13, 8, 13, 7, 14);
		tap(0, 0);
		tap(7, 13);
		assertEquals(6 * 25, board.score);
		assertEquals(0, board.tiles[8][13]);
		assertEquals(0, board.tiles[7][14]);
	}

	@Test
	public void reachedGoalPutsItsRewardOnAPlainTopCellOnce() {
		board.goalCounts[0] = 3;
		// Filling the top row with 100 leaves only the cells set to 1 as plain targets for the
		// reward.
		for (int c = 0; c < 14; c++) board.tiles[7][c] = 100;
		set(1, 7, 5, 7, 8);
		// The rolls steer the reward to (7,5); the second group of three must not add another
		// reward at (7,8).
		board.random = rolls(0, 5, 8);
		set(0, 0, 0, 0, 1, 0, 2, 3, 5, 3, 6, 3, 7);
		tap(0, 1);
		tap(3, 6);
		assertEquals(25, board.tiles[7][5]);
		assertEquals(1, board.tiles[7][8]);
		assertEquals(100, board.tiles[7][0]);
	}

	@Test
	public void aRewardWithNoPlainTopCellWaitsForALaterTouch() throws InterruptedException {
		board.goalCounts[0] = 3;
		for (int c = 0; c < 14; c++) board.tiles[7][c] = 100;
		set(0, 0, 0, 0, 1, 0, 2);
		// The tap runs on a daemon thread so a touch that never returns fails the join check
		// rather than the whole run.
		Thread touch = new Thread(() -> tap(0, 1));
		touch.setDaemon(true);
		touch.start();
		touch.join(10_000);
		assertFalse("the touch hangs", touch.isAlive());
		// A plain top cell appears later, and the next touch places the waiting reward there.
		board.tiles[7][13] = 1;
		tap(3, 6);
		assertEquals(25, board.tiles[7][13]);
	}

	@Test
	public void bombClearsItsAreaAndSetsOffPowersInIt() {
		set(5, 3, 3, 4, 4);
		tap(3, 3);
		assertEquals(21, board.tiles[3][3]);
		assertEquals(21, board.tiles[4][4]);
		assertCleared(2, 2, 2, 4, 4, 2, 5, 5, 5, 3);
		assertEquals(12 * 25, board.score);
		assertEquals(2, board.tiles[2][5]);
		assertEquals(1, board.tiles[6][4]);
	}

	@Test
	public void bombIsClampedAtTheEdges() {
		set(5, 0, 0, 7, 13);
		set(0, 8, 12, 8, 13, 7, 14, 8, 14);
		tap(0, 0);
		tap(7, 13);
		assertCleared(0, 1, 1, 0, 1, 1, 6, 12, 6, 13, 7, 12);
		assertEquals(6 * 25, board.score);
		assertEquals(0, board.tiles[8][13]);
		assertEquals(0, board.tiles[7][14]);
	}

	@Test
	public void lineBlastClearsAColumnOrARowAndSetsOffPowersInIt() {
		set(6, 3, 4, 5, 9);
		set(5, 5, 12);
		// On this board a roll of 0 clears column 4 and a roll of 1 clears row 5. In the row, the
		// bomb at (5,12) fires and clears (4,13) and (6,11).
		board.random = rolls(0);
		tap(3, 4);
		assertEquals(22, board.tiles[3][4]);
		assertCleared(0, 4, 1, 4, 2, 4, 4, 4, 5, 4, 6, 4, 7, 4);
		assertEquals(1, board.tiles[3][5]);
		board.random = rolls(1);
		tap(5, 9);
		assertEquals(23, board.tiles[5][9]);
		assertCleared(5, 0, 5, 8, 5, 10, 5, 13, 4, 13, 6, 11);
		assertEquals(21, board.tiles[5][12]);
		assertEquals(2, board.tiles[4][9]);
	}

	@Test
	public void colourPowerClearsEveryFruitOfTheRolledKind() {
		set(7, 3, 3);
		// A goal of 100 keeps the kind-1 goal unreached, so no reward interferes.
		board.goalCounts[1] = 100;
		board.random = rolls(1);
		tap(3, 3);
		assertEquals(100, board.tiles[3][3]);
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 14; c++)
				if (r != 3 || c != 3) assertEquals(101 + (r + c) % 2 * -99, board.tiles[r][c]);
		// 56 kind-1 cells minus the power cell itself give 55 * 25.
		assertEquals(55 * 25, board.score);
	}

	@Test
	public void connectorClearsTheGroupsBesideItAndSetsOffPowers() {
		set(8, 2, 0);
		set(0, 1, 1, 2, 1, 3, 1);
		tap(2, 0);
		assertCleared(2, 0, 1, 1, 2, 1, 3, 1);
		set(9, 7, 6);
		set(5, 6, 6, 8, 6);
		tap(7, 6);
		assertEquals(21, board.tiles[6][6]);
		assertCleared(5, 5, 5, 7, 7, 6);
		// The 9's lower neighbour (8,6) lies outside the board, so the bomb placed there stays 5;
		// the bomb at (6,6) goes off.
		assertEquals(5, board.tiles[8][6]);
	}

	@Test
	public void timeTilesTakeOrAddFiveSeconds() {
		// A fresh timer runs 40 s: tile 11 takes 5 (35), tile 12 adds 5 (40), and tile 10 leaves
		// it alone.
		CrushGame.timer = new CountdownTimer();
		set(11, 3, 3);
		set(12, 4, 5);
		set(10, 6, 8);
		tap(3, 3);
		assertEquals(35, CrushGame.timer.durationSeconds);
		assertEquals(32, board.tiles[3][3]);
		tap(4, 5);
		assertEquals(40, CrushGame.timer.durationSeconds);
		assertEquals(33, board.tiles[4][5]);
		tap(6, 8);
		assertEquals(31, board.tiles[6][8]);
	}

	void tap(int row, int col) {
		// Taps a cell's centre from the layout's padding, bottom offset and cell size.
		board.handleTouch(BoardSprites.padding + BoardSprites.cellWidth * (col + 0.5f),
				BoardSprites.bottomOffset + BoardSprites.cellHeight * (row + 0.5f));
	}

	/** Sets the cells given as row, column pairs to the tile. */
	void set(int tile, int... cells) {
		// cells holds row and column pairs, so the length must be even.
		for (int i = 0; i < cells.length; i += 2) board.tiles[cells[i]][cells[i + 1]] = tile;
	}

	void assertCleared(int... cells) {
		for (int i = 0; i < cells.length; i += 2)
			assertTrue("cell " + cells[i] + "," + cells[i + 1], board.tiles[cells[i]][cells[i + 1]] >= 100);
	}

	/**
	 * Returns the values in turn and wraps round, ignoring the bound passed to nextInt.
	 */
	static Random rolls(int... values) {
		return new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				return values[next++ % values.length];
			}
		};
	}
}
