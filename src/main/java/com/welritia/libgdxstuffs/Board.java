/*
 * Keeps the grid of a tap-to-clear tile game, its score and the count of tiles left. initGame must
 * run first: it creates the Random that spawning and the special effects draw from, zeroes the
 * per-cell arrays with resetCells and then builds the touch edges and starting rows with
 * initBoard. onTouch maps a screen point to a cell through the edge arrays and either flood-clears
 * a group of equal plain tiles or triggers a special code. Special effects pass the cells they
 * reach back to activateCell, so one tap can set off a chain. A cleared tile has clearOffset added
 * to it, adds 25 to score and lowers fruitsLeft, while dropRows and compactColumns move cells
 * between taps.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class Board {
	/**
	 * rowCursor and colCursor are fields reused as loop counters by several methods; none of those
	 * loops calls another method, which keeps them from overwriting each other's position.
	 */
	int fillRows, rowCursor, colCursor, screenWidth, screenHeight;
	Random random;
	/**
	 * Plain tiles are drawn as random.nextInt(colorCount), so with 3 they take the values 0, 1 and
	 * 2.
	 */
	int colorCount = 3;

	int blankValue = GameConstants.clearOffset;
	int[][] cells = new int[30][30];

	/**
	 * Pixel boundaries filled by initBoard: entries i and i + 1 enclose cell i, and findColumn and
	 * findRow search them.
	 */
	int[] columnEdges = new int[30];
	int[] rowEdges = new int[30];
	
	int fruitsLeft = 45;

	float[][] alphas = new float[30][30];
	int[] comboCounts = new int[5];
	int[] comboLevels = new int[5];
	
	int[][] clearTimers = new int[30][30];
	int[][] animationDelays = new int[30][30];
	int[][] fallFlags = new int[30][30];
	int[][] blastFrames = new int[30][30];
	int[][] colorBombFrames = new int[30][30];
	int[][] colorBombTicks = new int[30][30];

	int[][] spawnFlags = new int[30][30];
	int[][] clearFlags = new int[30][30];

	boolean cascadeDone = false;
	long score = 0;
	boolean locked = false;
	/**
	 * Set by dropRows when the last row already holds a cell before the shift.
	 */
	boolean gameOver = false;
	
	public Board() {
		
	}
	
	private void initBoard() {
		// The bound is inclusive because each cell also needs its far edge. With padding 10 and
		// cellWidth 50 the edges are 10, 60, 110, so column 1 spans 60 to 110.
		for (int col = 0; col <= GameConstants.columnCount; col++) {
			columnEdges[col] = BoardSprites.padding
					+ (BoardSprites.cellWidth * col);
			
		}

		for (int row = 0; row <= GameConstants.rowCount; row++) {
			rowEdges[row] = BoardSprites.bottomOffset
					+ (BoardSprites.cellHeight * row)
					- GameConstants.scaleX(6.0F);
		}

		// Every active cell is set to emptyCell before the top rows are filled, so rows past
		// fillRows stay empty.
		for (rowCursor = 0; rowCursor < GameConstants.rowCount; rowCursor++) {
			for (colCursor = 0; colCursor < GameConstants.columnCount; colCursor++) {
				cells[rowCursor][colCursor] = GameConstants.emptyCell;
			}
		}
		
		fillTopRows();
	}

	private void fillTopRows() {
		// fillRows is 2 to 4 and the bound is inclusive, so 3 to 5 rows from row 0 get tiles.
		for(int row = 0; row <= fillRows; row++) {
			for(colCursor = 0; colCursor <= GameConstants.columnCount; colCursor++) {
				cells[row][colCursor]= random.nextInt(colorCount);
				
				// Some rolls turn the plain tile into a special tile (codes 5 to 9)
				int roll = random.nextInt(GameConstants.randomRange);
				switch (roll) {
					case 5:
						
						blastFrames[row][colCursor] = 0;
						cells[row][colCursor]= 5;
						break;
				
					case 6:
						cells[row][colCursor]= 6;
						break;
						
					case 7:
						cells[row][colCursor]= 7;
						break;
						
					case 8:
						cells[row][colCursor]= 8;
						break;
						
					case 9:
						cells[row][colCursor]= 9;
						break;
						
					// A roll of 13 also yields code 7, giving that code two values in the roll
					// range.
					case 13:
						cells[row][colCursor]= 7;
						break;
					}	
					
			}
		}
	}

	/**
	 * initGame calls this before initBoard; in the reverse order it would wipe the edges initBoard
	 * just computed.
	 */
	private void resetCells() {
		for(int i = 0; i < 30; i++) {
			for(int j = 0; j < 30; j++) {
				columnEdges[i] = 0;
				rowEdges[j] = 0;
				clearTimers[i][j] = 0;
				animationDelays[i][j] = 0;
				spawnFlags[i][j] = 0; 
				fallFlags[i][j] = 0;
				clearFlags[i][j] = 0;
				blastFrames[i][j] = 0;
				colorBombFrames[i][j] = 0;
			}
		}
	}
	
	private void blastColumn(int blastRow, int blastCol) {
		// Writing 22 first means that when clearColumn reaches this row, activateCell gets a value
		// it has no case for, so the tile does not fire again.
		cells[blastRow][blastCol] = 22;
		clearColumn(blastRow, blastCol);
	}

	private void blastRow(int blastRow, int blastCol) {
		// Writing 23 first keeps clearRow from triggering this cell a second time.
		cells[blastRow][blastCol] = 23;
		clearRow(blastRow, blastCol);
	}
	
	// Triggers the effect of a special tile; other values are ignored
	private void activateCell(int blastRow, int blastCol) {
		switch (cells[blastRow][blastCol]) {
		case 5:
			SoundManager.playSfxBombBlast();
			animationDelays[blastRow][blastCol] = 0;
			blastFrames[blastRow][blastCol] = 0;
			explodeArea(blastRow, blastCol);
			break;

		case 7:
			SoundManager.playSfxSlice();
			clearColor(blastRow, blastCol);
			break;

		case 8:
			SoundManager.playSfxConnector();
			blastHorizontally(blastRow, blastCol);
			break;

		case 9:
			SoundManager.playSfxConnector();
			blastVertically(blastRow, blastCol);
			break;

		case 6:
			SoundManager.playSfxAddRowAlt();
			clearTimers[blastRow][blastCol] = 0;
			animationDelays[blastRow][blastCol] = 0;
			// Code 6 picks a line at random: 1 clears its column, 0 its row.
			int direction = random.nextInt(2);
			if (direction == 1)
				blastColumn(blastRow, blastCol);
			else
				blastRow(blastRow, blastCol);
			break;
		}
	}
	
	private void clearColor(int row, int col) {
		
		cells[row][col] = GameConstants.clearOffset;
		// The colour is drawn at random, not taken from this cell. Each uncleared tile equal to it
		// lowers fruitsLeft by one and scores 25.
		int colorToClear = random.nextInt(colorCount);
		for (int rowVal = 0; rowVal < GameConstants.rowCount; rowVal++) {
			for (colCursor = 0; colCursor < GameConstants.columnCount; colCursor++) {
				
				clearTimers[rowVal][colCursor] = 0;
				if (cells[rowVal][colCursor] == colorToClear) {
					fruitsLeft--;
					cells[rowVal][colCursor] = cells[rowVal][colCursor]
							+ GameConstants.clearOffset;
					score += 25;
				}
			}
		}
		
	}
	
	/**
	 * Flood-fills from the start cell over orthogonal neighbours holding the same value, then
	 * clears the set only when matches.count reaches 2.
	 */
	private void clearGroup(int startRow, int startCol) {

		PointSet matches = new PointSet();
		matches.add(startRow, startCol);
		
		if (startRow > 0) {
			if (cells[startRow][startCol] == cells[startRow - 1][startCol]) {
				matches.add(startRow - 1, startCol);
			}
		}
		if (startRow < GameConstants.rowCount - 1) {
			if (cells[startRow][startCol] == cells[startRow + 1][startCol]) {
				matches.add(startRow + 1, startCol);
			}
		}
		if (startCol > 0) {
			if (cells[startRow][startCol] == cells[startRow][startCol - 1]) {
				matches.add(startRow, startCol - 1);
			}
		}
		if (startCol < GameConstants.columnCount - 1) {
			if (cells[startRow][startCol] == cells[startRow][startCol + 1]) {
				matches.add(startRow, startCol + 1);
			}
		}

		int i;
		// matches.count is read again on each pass, so points added during the walk are expanded
		// in turn; the inclusive bound treats count as the index of the last point.
		for (i = 0; i <= matches.count; i++) {
			int row = matches.xs[i];
			int col = matches.ys[i];

			if (row != 0) {
				if (cells[row][col] == cells[row - 1][col]) {
					matches.add(row - 1, col);
				}
			}
			if (row != GameConstants.rowCount - 1) {
				if (cells[row][col] == cells[row + 1][col]) {
					matches.add(row + 1, col);
				}
			}
			if (col != GameConstants.columnCount - 1) {
				if (cells[row][col] == cells[row][col + 1]) {
					matches.add(row, col + 1);
				}
			}
			if (col != 0) {
				if (cells[row][col] == cells[row][col - 1]) {
					matches.add(row, col - 1);
				}
			}
		}

		if (matches.count >= 2) {

			if (matches.count >= 10)
				SoundManager.playSfxLongChain();
			else
				SoundManager.playSfxCrash();
			
			cascadeDone = false;
			// fruitsLeft falls by count + 1, the number of points in the set; count 2 removes
			// three.
			fruitsLeft -= (matches.count + 1);
			alphas[matches.xs[0]][matches.ys[0]] = 1;

			for (int j = 0; j <= matches.count; j++) {

				clearTimers[matches.xs[j]][matches.ys[j]] = 0;
				animationDelays[matches.xs[j]][matches.ys[j]] = 0;
				if(cells[matches.xs[j]][matches.ys[j]] >= GameConstants.lowestTile 
						&& cells[matches.xs[j]][matches.ys[j]] <= GameConstants.highestTile) {
					score += 25;
					cells[matches.xs[j]][matches.ys[j]] = cells[matches.xs[j]][matches.ys[j]]
						+ GameConstants.clearOffset;
				}
				
			}
		} else {
			SoundManager.playSfxUnmatch();
		}
	}

	private void explodeArea(int row, int col) {
		
		// Writing 21 first keeps the loop below from triggering this cell again when the square
		// reaches it.
		cells[row][col] = 21;
		// The 3 by 3 square around the cell is clamped to the grid, so a blast in a corner covers
		// only 2 by 2 cells.
		int startRow = row - 1, endRow = row + 1, startCol = col - 1, endCol = col + 1;

		if (startRow < 0)
			startRow = 0;
		if (startCol < 0)
			startCol = 0;
		if (endRow > GameConstants.rowCount - 1)
			endRow = GameConstants.rowCount - 1;
		if (endCol > GameConstants.columnCount - 1)
			endCol = GameConstants.columnCount - 1;

		int destRow = startRow, destCol = startCol;
		for (; destRow <= endRow; destRow++) {
			for (destCol = startCol; destCol <= endCol; destCol++) {

				// Values above highestTile go to activateCell, so a special code inside the square
				// sets off its own effect.
				if (cells[destRow][destCol] > GameConstants.highestTile)
					activateCell(destRow, destCol);
				
				if(cells[destRow][destCol] >= GameConstants.lowestTile 
						&& cells[destRow][destCol] <= GameConstants.highestTile) {
					score += 25;
					fruitsLeft--;
					cells[destRow][destCol] = cells[destRow][destCol]
							+ GameConstants.clearOffset;
					clearTimers[destRow][destCol] = 0;
				}
			}
		}
	}

	/**
	 * Strict comparisons mean a touch exactly on an edge matches no row and yields -1.
	 */
	int findRow(float touchY) {
		for (int index = 0; index < GameConstants.rowCount; index++) {
			if (touchY > rowEdges[index] && touchY < rowEdges[index + 1])
				return index;
		}
		return -1;
	}
	
	public void dropRows() {
		SoundManager.playSfxAddRow();
		// The last row is tested before the shift overwrites it; the shift still runs after
		// gameOver is set.
		if (!isRowEmpty(GameConstants.rowCount - 1)) 
			gameOver = true;
		// Copies from the bottom up so each row is read before it is overwritten; spawnCell then
		// refills row 0.
		for (int row = GameConstants.rowCount - 1; row > 0; row--) {
			for (int col = 0; col < GameConstants.columnCount; col++) {
				cells[row][col] = cells[row - 1][col];
			}
		}

		for (int col = 0; col < GameConstants.columnCount; col++) 
			spawnCell(0, col);
	}
	
	public void onTouch(float touchX, float touchY) {
		int cellRow = -1, cellCol = -1;
		// Points outside the outer edges keep -1 and are rejected by the range check below.
		if((touchX >= columnEdges[0] && touchX <= columnEdges[GameConstants.columnCount]) 
				&& (touchY >= rowEdges[0] && touchY <= rowEdges[GameConstants.rowCount])) {
			cellRow = findRow(touchY);
			cellCol = findColumn(touchX);
		}

		if (cellCol < 0 || cellCol >= GameConstants.columnCount || cellRow < 0 || cellRow >= GameConstants.rowCount) {
			return;
		}
		
		// Plain tiles start a group clear; any other value goes to activateCell, which ignores
		// codes it has no case for.
		if (cells[cellRow][cellCol] >= GameConstants.lowestTile && 
				cells[cellRow][cellCol] <= GameConstants.highestTile) {
			clearGroup(cellRow, cellCol);
		} else {
				activateCell(cellRow, cellCol);
		}
	}
	
	public void initGame(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		random = new Random();
		// fillRows falls between 2 and 4.
		fillRows = random.nextInt(3) + 2;
		resetCells();
		initBoard();
	}
	
	public boolean isColumnEmpty(int col) {
		boolean colEmpty = true;
		for (int row = 0; row < GameConstants.rowCount; row++) {
			if (cells[row][col] != GameConstants.emptyCell) {
				colEmpty = false;
				break;
			}
		}
		return colEmpty;
	}

	int findColumn(float touchX) {
		for (int index = 0; index <= GameConstants.columnCount; index++) {
			if (touchX > columnEdges[index] && touchX < columnEdges[index + 1])
				return index;
		}
		return -1;
	}
	
	public void compactColumns() {
		// Walks right to left; an empty column takes its left neighbour's cells and the neighbour
		// is emptied, so the next step pulls the column beyond it. With columns A, B and an empty
		// one, column 2 takes B, column 1 then takes A, leaving empty, A, B.
		for (int col = GameConstants.columnCount - 1; col > 0; col--) {
			if (isColumnEmpty(col)) {
				for (int row = 0; row < GameConstants.rowCount; row++) {
					cells[row][col] = cells[row][col - 1];
					cells[row][col - 1] = GameConstants.emptyCell;
				}
			}
		}
	}

	/**
	 * Clears every plain tile in column col and hands each other cell to activateCell, so special
	 * codes in the line chain on; the row argument is not read.
	 */
	public void clearColumn(int row, int col) {
		for(int cellRow = 0; cellRow < GameConstants.rowCount; cellRow++) {

			if(cells[cellRow][col] >= GameConstants.lowestTile
					&& cells[cellRow][col] <= GameConstants.highestTile) {
				score += 25;
				fruitsLeft--; 
				cells[cellRow][col] = cells[cellRow][col]+ GameConstants.clearOffset;
				clearTimers[cellRow][col] = 0;
			}
			else
				activateCell(cellRow, col);
		}
	}
	
	public boolean isRowEmpty(int row) {
		boolean rowEmpty = true;
		for (int col = 0; col < GameConstants.columnCount; col++) {
			if (cells[row][col] != GameConstants.emptyCell) {
				rowEmpty = false;
			}
		}
		return rowEmpty;
	}

	/**
	 * Same as clearColumn along row row; the col argument is not read.
	 */
	public void clearRow(int row, int col) {
		for(int cellCol = 0; cellCol < GameConstants.columnCount; cellCol++) {
			if(cells[row][cellCol] >= GameConstants.lowestTile
					&& cells[row][cellCol] <= GameConstants.highestTile) {
				score += 25;
				fruitsLeft--; 
				cells[row][cellCol] = cells[row][cellCol]+ GameConstants.clearOffset;
				clearTimers[row][cellCol] = 0;
			} else {
				activateCell(row, cellCol);
			}
		}
	}

	public boolean isTopClear() {
		boolean isClear = true;
		// Only row 1 is inspected; any value from 0 to 16 or from 100 to 110 there makes the
		// result false.
		for (rowCursor = 0; rowCursor < GameConstants.columnCount; rowCursor++) {
			if ((cells[1][rowCursor] >= 0 && cells[1][rowCursor] <= 16)
					|| (cells[1][rowCursor] >= 100 && cells[1][rowCursor] <= 110))
				isClear = false;
		}
		return isClear;
	}

	public void clearCell(int row, int col) {
			cells[row][col] = GameConstants.emptyCell;
	}

	public void spawnCell(int row, int col) {
		// Same draw as fillTopRows: a plain tile from 0 to colorCount - 1, replaced by code 5 to 9
		// when the roll hits that value, or by 7 on a roll of 13; blastFrames is reset only for
		// code 5.
		cells[row][col]= random.nextInt(colorCount);
		
		int roll = random.nextInt(GameConstants.randomRange);
		switch (roll) {
			case 5:
				
				blastFrames[row][col] = 0;
				cells[row][col]= 5;
				break;
		
			case 6:
				cells[row][col]= 6;
				break;
				
			case 7:
				cells[row][col]= 7;
				break;
				
			case 8:
				cells[row][col]= 8;
				break;
				
			case 9:
				cells[row][col]= 9;
				break;
				
			case 13:
				cells[row][col]= 7;
				break;
			}	
	}

	public void blastVertically(int blastRow, int blastCol) {
		clearTimers[blastRow][blastCol] = 0;
		// The cell's own code is overwritten before any neighbour is visited, so a chain coming
		// back here does not find code 9.
		cells[blastRow][blastCol] = GameConstants.clearOffset;
		// Only the cells directly above and below are reached: a plain one clears its whole group,
		// any other value goes to activateCell.
		if (blastRow != 0) {
			if(cells[blastRow - 1][blastCol] >= GameConstants.lowestTile
					&& cells[blastRow - 1][blastCol] <= GameConstants.highestTile) {
				// clearGroup charges the neighbour's point and fruit only when it clears three
				// cells or more.
				clearGroup(blastRow - 1, blastCol);
			} else {
				activateCell(blastRow - 1, blastCol);
			}
		}
			
		if (blastRow != GameConstants.rowCount - 1) {
			if(cells[blastRow + 1][blastCol] >= GameConstants.lowestTile
					&& cells[blastRow + 1][blastCol] <= GameConstants.highestTile) {
				clearGroup(blastRow + 1, blastCol);
			} else {
				activateCell(blastRow + 1, blastCol);
			}
		}
	}

	public void blastHorizontally(int blastRow, int blastCol) {
		clearTimers[blastRow][blastCol] = 0;
		cells[blastRow][blastCol] = GameConstants.clearOffset;
		// Only the cells directly left and right are reached, each handled as in blastVertically.
		if (blastCol != 0) {
			if(cells[blastRow][blastCol - 1] >= GameConstants.lowestTile
					&& cells[blastRow][blastCol - 1] <= GameConstants.highestTile) {
				clearGroup(blastRow, blastCol - 1);
			} else {
				activateCell(blastRow, blastCol - 1);
			}
		}
		if (blastCol != GameConstants.columnCount - 1) {
			if(cells[blastRow][blastCol + 1] >= GameConstants.lowestTile
					&& cells[blastRow][blastCol + 1] <= GameConstants.highestTile) {
				clearGroup(blastRow, blastCol + 1);
			} else {
				activateCell(blastRow, blastCol + 1);
			}
		}
	}	
}
