/*
 * Holds a grid of tile codes for a tap-to-clear board, maps screen touches to cells, and marks
 * cleared tiles while adding 25 points per tile. init must run first: it creates the Random and
 * lays out cell borders, and onTouch then sends a tap either to floodClear for a same-code group
 * or to activateCell for a special code. Special codes 5 to 9 spread through explodeArea,
 * clearRow, clearColumn, clearColorType and the two directional explode methods, which call
 * activateCell again, so one tap can set off a chain. The fields row and col double as loop
 * counters shared by several methods.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class GemBoard {

	int row, col;
	int screenWidth, screenHeight;
	Random random;
	int tileTypes = GameConstants.tileKindCount;
	int explodeCode = GameConstants.clearOffset;
	/**
	 * Fixed 30x30 capacity, so rowCount and columnCount must fit inside it, including the extra
	 * index some loops reach.
	 */
	int[][] tileGrid = new int[30][30];

	int[] xCoords = new int[30];
	int[] yCoords = new int[30];

	float[][] alphas = new float[30][30];
	int[][] colorBombFrames = new int[30][30];
	int[][] colorBombTicks = new int[30][30];
	int[][] clearTimers = new int[30][30];
	int[][] animationDelays = new int[30][30];
	int[][] disableVector = new int[30][30];
	int[][] blastFrames = new int[30][30];
	/**
	 * Only ever increases, by 25 for each tile marked.
	 */
	long points = 0;
	int BOARD_MARGIN_OFFSET_X = 0, BOARD_MARGIN_OFFSET_Y = 0;

	private void initBoard() {

		for (int i = 0; i <= GameConstants.columnCount; i++) {
			// Holds columnCount + 1 cell borders, e.g. padding 10 and cellWidth 50 give xCoords[2]
			// = 110. columnAt reads one index past columnCount, so the board must stay under 30
			// columns.
			xCoords[i] = BoardSprites.padding + BoardSprites.cellWidth * i;
		}

		for (int i = 0; i <= GameConstants.rowCount; i++) {
			yCoords[i] = BoardSprites.bottomOffset + BoardSprites.cellHeight * i;
		}

		for (row = 0; row < GameConstants.rowCount; row++) {
			for (col = 0; col < GameConstants.columnCount; col++) {
				tileGrid[row][col] = GameConstants.emptyCell;
			}
		}

		// fillBoard then overwrites each cell that was just set to emptyCell, so the empty pass
		// matters only for cells the fill does not reach.
		fillBoard();
	}

	private void fillBoard() {
		for (int j = 0; j <= GameConstants.rowCount; j++) {
			for (col = 0; col <= GameConstants.columnCount; col++) {
				// A normal code from 0 to tileTypes - 1 is picked first, and the roll below
				// replaces it with a special code for a few roll values. For example, with
				// randomRange 200, code 7 comes from 6 of the 200 rolls and codes 5, 6, 8 and 9
				// come from one roll each.
				tileGrid[j][col] = random.nextInt(tileTypes);
				int roll = random
						.nextInt(GameConstants.randomRange);
				switch (roll) {
				case 5:
					blastFrames[j][col] = 0;
					tileGrid[j][col] = 5;
					break;
				case 6:
					tileGrid[j][col] = 6;
					break;
				case 7:
					tileGrid[j][col] = 7;
					break;
				case 8:
					tileGrid[j][col] = 8;
					break;
				case 9:
					tileGrid[j][col] = 9;
					break;
				case 13:
					tileGrid[j][col] = 7;
					break;
				case 135:
					tileGrid[j][col] = 7;
					break;
				case 136:
					tileGrid[j][col] = 7;
					break;
				case 137:
					tileGrid[j][col] = 7;
					break;
				case 138:
					tileGrid[j][col] = 7;
					break;
				}
			}
		}
	}

	/**
	 * Also overwrites xCoords and yCoords, so init must call initBoard after this to rebuild the
	 * cell borders.
	 */
	private void resetCells() {
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				xCoords[i] = GameConstants.emptyCell;
				yCoords[j] = GameConstants.emptyCell;
				clearTimers[i][j] = 0;
				animationDelays[i][j] = 0;
				disableVector[i][j] = 0;
				blastFrames[i][j] = 0;
				alphas[i][j] = 1.0f;
				colorBombFrames[i][j] = 0;
			}
		}
	}

	private void markColumnBlast(int a, int b) {
		// The code is overwritten before the column is swept, so when clearColumn reaches this
		// cell, activateCell finds no matching case and the cell does not fire again.
		tileGrid[a][b] = 22;
		clearColumn(a, b);
	}

	private void markRowBlast(int a, int b) {
		tileGrid[a][b] = 23;
		clearRow(a, b);
	}

	/**
	 * Routes a cell by its code. Codes without a case, such as emptyCell, already marked cells and
	 * the 21, 22 and 23 placeholders, do nothing. This stops chains from looping back on cells
	 * that have already fired.
	 */
	private void activateCell(int a, int b) {
		switch (tileGrid[a][b]) {
		case 5:
			SoundManager.playSfxBombBlast();
			animationDelays[a][b] = 0;
			blastFrames[a][b] = 0;
			explodeArea(a, b);
			break;
		case 6:
			SoundManager.playSfxAddRowAlt();
			clearTimers[a][b] = 0;
			animationDelays[a][b] = 0;
			// Picks column or row with even odds.
			switch (random.nextInt(2)) {
			case 0:
				markColumnBlast(a, b);
				break;
			case 1:
				markRowBlast(a, b);
				break;
			}
			break;
		case 7:
			SoundManager.playSfxSlice();
			clearColorType(a, b);
			break;
		case 8:
			SoundManager.playSfxConnector();
			explodeHorizontal(a, b);
			break;
		case 9:
			SoundManager.playSfxConnector();
			explodeVertical(a, b);
			break;
		default:
			break;
		}
	}

	/**
	 * The target code is drawn at random, not taken from a neighbour. Every cell's clearTimers
	 * entry is reset, even when it does not match.
	 */
	private void clearColorType(int a, int b) {
		tileGrid[a][b] = explodeCode;
		int color = random.nextInt(tileTypes);
		for (int i = 0; i < GameConstants.rowCount; i++) {
			for (col = 0; col < GameConstants.columnCount; col++) {
				clearTimers[i][col] = 0;
				if (tileGrid[i][col] == color) {
					tileGrid[i][col] = tileGrid[i][col] + explodeCode;
					points += 25;
				}
			}
		}
		colorBombFrames[a][b] = 0;
	}

	/**
	 * Collects the tapped cell and the same-code cells around it, then clears them only if at
	 * least two are found.
	 */
	private void floodClear(int a, int b) {
		PointSet cellGroup = new PointSet();

		// add center
		cellGroup.add(a, b);

		// add up
		if (a > 0) {

			if (tileGrid[a][b] == tileGrid[a - 1][b])
				cellGroup.add(a - 1, b);

		}
		// add down
		if (a < GameConstants.rowCount - 1) {

			if (tileGrid[a][b] == tileGrid[a + 1][b])
				cellGroup.add(a + 1, b);

		}

		// add left
		if (b > 0) {

			if (tileGrid[a][b] == tileGrid[a][b - 1])
				cellGroup.add(a, b - 1);

		}
		// add right
		if (b < GameConstants.columnCount - 1) {

			if (tileGrid[a][b] == tileGrid[a][b + 1])
				cellGroup.add(a, b + 1);

		}

		// grow the group from every cell already in it
		for (int i = 0; i <= cellGroup.count; i++) {

			// Because cellGroup.count is read again on each pass, cells added during the loop are
			// expanded in turn, so the group grows outward through all four-way connected cells.
			a = cellGroup.xs[i];
			b = cellGroup.ys[i];

			// add up
			if (a != 0) {

				if (tileGrid[a][b] == tileGrid[a - 1][b])
					cellGroup.add(a - 1, b);

			}
			// add down
			if (a != GameConstants.rowCount - 1) {

				if (tileGrid[a][b] == tileGrid[a + 1][b])
					cellGroup.add(a + 1, b);

			}

			// add right
			if (b != GameConstants.columnCount - 1) {

				if (tileGrid[a][b] == tileGrid[a][b + 1])
					cellGroup.add(a, b + 1);

			}
			// add left
			if (b != 0) {

				if (tileGrid[a][b] == tileGrid[a][b - 1])
					cellGroup.add(a, b - 1);

			}

		}

		// process only if the group count is at least 2
		if (cellGroup.count >= 2) {

			// play tune
			if (cellGroup.count >= 10) {
				// Groups of 10 or more get a different sound.
				SoundManager.playSfxLongChain();
			} else {
				SoundManager.playSfxCrash();
			}

			// clear all the group now
			for (int i = 0; i <= cellGroup.count; i++) {
				clearTimers[cellGroup.xs[i]][cellGroup.ys[i]] = 0;
				alphas[cellGroup.xs[i]][cellGroup.ys[i]] = 1.0f;
				animationDelays[cellGroup.xs[i]][cellGroup.ys[i]] = 0;
				// clear only if it's a normal tile
				if ((tileGrid[cellGroup.xs[i]][cellGroup.ys[i]] >= GameConstants.lowestTile)
						&& (tileGrid[cellGroup.xs[i]][cellGroup.ys[i]] <= GameConstants.highestTile)) {
					points += 25;
					tileGrid[cellGroup.xs[i]][cellGroup.ys[i]] += explodeCode;
				}

			}

		} else {
			SoundManager.playSfxUnmatch();
		}

	}

	/**
	 * Clears a 3x3 block around (i, j) and triggers any special cells inside it.
	 */
	private void explodeArea(int i, int j) {
		tileGrid[i][j] = 21;
		int a = i - 1;
		int b = j - 1;
		int c = i + 1;
		int d = j + 1;

		// The bounds are clamped so edge cells use a smaller block. For example, (0, 0) covers
		// rows 0 to 1 and columns 0 to 1.
		if (a < 0)
			a = 0;
		if (b < 0)
			b = 0;
		if (c > GameConstants.rowCount - 1)
			c = GameConstants.rowCount - 1;
		if (d > GameConstants.columnCount - 1)
			d = GameConstants.columnCount - 1;

		for (int x = a; x <= c; x++) {
			for (int y = b; y <= d; y++) {
				// If activateCell changes the cell's code, the normal-range check below reads the
				// new value.
				if (tileGrid[x][y] > GameConstants.highestTile) {
					activateCell(x, y);
				}
				if ((tileGrid[x][y] >= GameConstants.lowestTile)
						&& (tileGrid[x][y] <= GameConstants.highestTile)) {
					points += 25;
					tileGrid[x][y] += explodeCode;
					clearTimers[x][y] = 0;
				}
			}
		}
	}

	/**
	 * Comparisons are strict, so a y exactly on a border returns -1. For example, with
	 * bottomOffset 20 and cellHeight 50, y = 95 falls between yCoords[1] = 70 and yCoords[2] = 120
	 * and gives row 1.
	 */
	int rowAt(float y) {
		for (int i = 0; i < GameConstants.rowCount; i++) {
			if (y > yCoords[i] && y < yCoords[i + 1]) {
				return i;
			}
		}
		return -1;
	}

	public void onTouch(float touchX, float touchY) {
		// Touches outside the board, or exactly on a cell border (rowAt and columnAt use strict
		// comparisons), leave these at -1 and the method returns early.
		int currentColumn = -1;
		int currentRow = -1;

		if (touchX >= xCoords[0] && touchX <= xCoords[GameConstants.columnCount]) {
			if (touchY >= yCoords[0] && touchY <= yCoords[GameConstants.rowCount]) {
				// rowAt maps the y coordinate to the first tileGrid index and columnAt maps x to
				// the second, so tileGrid is read as [currentRow][currentColumn].
				currentRow = rowAt(touchY);
				currentColumn = columnAt(touchX);
			}
		}
		if ((currentColumn < 0) || (currentColumn >= GameConstants.columnCount) || (currentRow < 0)
				|| (currentRow >= GameConstants.rowCount))
			return;

		// A normal code starts a group clear, and any other code goes to activateCell.
		if ((tileGrid[currentRow][currentColumn] >= GameConstants.lowestTile)
				&& (tileGrid[currentRow][currentColumn] <= GameConstants.highestTile)) {
			// clear group
			floodClear(currentRow, currentColumn);
		} else {
			activateCell(currentRow, currentColumn);

		}
	}

	public void init(int swidth, int sheight) {
		screenWidth = swidth;
		screenHeight = sheight;
		// A new Random is made on every init, and onTouch and the clear methods need it, so they
		// must not run before init.
		random = new Random();
		resetCells();
		initBoard();
		// Each margin is 5 percent of the cell size, truncated. For example, cellWidth 60 gives 3.
		BOARD_MARGIN_OFFSET_X = (int) (BoardSprites.cellWidth * 0.05);
		BOARD_MARGIN_OFFSET_Y = (int) (BoardSprites.cellHeight * 0.05);
	}

	/**
	 * Works like rowAt, but along the x borders.
	 */
	int columnAt(float x) {
		for (int i = 0; i <= GameConstants.columnCount; i++) {
			if (x > xCoords[i] && x < xCoords[i + 1]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Marks each normal tile in column b and sends every other cell in the column to activateCell,
	 * so specials there chain onward.
	 */
	public void clearColumn(int a, int b) {
		for (int i = 0; i < GameConstants.rowCount; i++) {
			if ((tileGrid[i][b] >= GameConstants.lowestTile)
					&& (tileGrid[i][b] <= GameConstants.highestTile)) {
				points += 25;
				tileGrid[i][b] += explodeCode;
				clearTimers[i][b] = 0;
			} else {
				activateCell(i, b);
			}
		}
	}

	public void clearRow(int a, int b) {
		for (int i = 0; i < GameConstants.columnCount; i++) {
			if ((tileGrid[a][i] >= GameConstants.lowestTile)
					&& (tileGrid[a][i] <= GameConstants.highestTile)) {
				points += 25;
				tileGrid[a][i] += explodeCode;
				clearTimers[a][i] = 0;
			} else {
				activateCell(a, i);
			}
		}
	}

	/**
	 * Uses the same two-step roll as fillBoard, but for one cell. Rolls 137 and 138 have no case
	 * here, so they keep the normal code.
	 */
	public void spawnRandom(int a, int b) {

		tileGrid[a][b] = random.nextInt(tileTypes);
		int roll = random.nextInt(GameConstants.randomRange);

		switch (roll) {
		case 5:
			blastFrames[a][b] = 0;
			tileGrid[a][b] = 5;
			break;
		case 6:
			tileGrid[a][b] = 6;
			break;
		case 7:
			tileGrid[a][b] = 7;
			break;
		case 8:
			tileGrid[a][b] = 8;
			break;
		case 9:
			tileGrid[a][b] = 9;
			break;
		case 13:
			tileGrid[a][b] = 7;
			break;
		case 135:
			tileGrid[a][b] = 7;
			break;
		case 136:
			tileGrid[a][b] = 7;
			break;
		}

	}

	// ----- vertical destroyer ---------------
	public void explodeVertical(int i, int j) {
		System.out.println("Hdestoyer called");
		// The source cell is marked first, so nothing that follows can trigger it again.
		clearTimers[i][j] = 0;
		tileGrid[i][j] = explodeCode;

		// add upper rectangle if possible
		if (i != 0) {
			// try normal before explode
			if ((tileGrid[i - 1][j] >= GameConstants.lowestTile)
					&& (tileGrid[i - 1][j] <= GameConstants.highestTile)) {
				// A normal neighbour only clears if floodClear finds a group of at least two.
				// Otherwise the mismatch sound plays and nothing is marked.
				floodClear(i - 1, j);
			} else {
				activateCell(i - 1, j);
			}

		}

		// add lower rectangle if possible
		if (i != GameConstants.rowCount - 1) {
			// try normal before explode
			if ((tileGrid[i + 1][j] >= GameConstants.lowestTile)
					&& (tileGrid[i + 1][j] <= GameConstants.highestTile)) {
				floodClear(i + 1, j);
			} else {
				activateCell(i + 1, j);
			}

		}

	}

	// ------- horizontal destroyer -----------
	public void explodeHorizontal(int i, int j) {
		System.out.println("Vdestoyer called");
		clearTimers[i][j] = 0;
		// Mirrors explodeVertical, acting on the left and right neighbours instead of those above
		// and below.
		tileGrid[i][j] = explodeCode;

		// ========= left part
		// add left rectangle if possible
		if (j != 0) {
			// try normal before explode
			if ((tileGrid[i][j - 1] >= GameConstants.lowestTile)
					&& (tileGrid[i][j - 1] <= GameConstants.highestTile)) {
				floodClear(i, j - 1);
			} else {
				activateCell(i, j - 1);
			}

		}
		// ======== end
		// ========= right part
		// add right rectangle if possible
		if (j != GameConstants.columnCount - 1) {
			// try normal before explode
			if ((tileGrid[i][j + 1] >= GameConstants.lowestTile)
					&& (tileGrid[i][j + 1] <= GameConstants.highestTile)) {
				floodClear(i, j + 1);
			} else {
				activateCell(i, j + 1);
			}

		}
		// ======== end
	}

}
