/*
 * Runs a tile-matching board: a grid of integer tile codes, the per-cell animation counters that
 * go with it, per-kind goals and a running score. initLevel must run first, since it creates the
 * random source, resets the counters and then builds the cell edges and random tiles that
 * handleTouch reads. A touch is mapped to a cell by rowAt and columnAt. It then either clears the
 * connected group of plain tiles or fires a special tile, whose effect can set off other specials
 * through activateTile in a chain. Cleared plain tiles gain clearOffset, add 25 each to score and
 * lower their kind's goal, and a goal at or below zero puts a reward tile in the bottom row.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class GameBoard2 {
 int screenWidth;
 int screenHeight;
 /**
  * row and col are loop counters shared by setupGrid, fillRandomTiles and clearRandomColor, and
  * each of those methods overwrites them.
  */
 int row;
 int col;
 Random random;
 int tileKinds;
 int clearedTile;
 /**
  * Tile codes indexed [row][col]: codes from lowestTile to highestTile are plain kinds that also
  * index goalCounts, the random fill also writes the special codes 5 to 12, and clearing a tile
  * adds clearOffset to its code.
  */
 int[][] tiles;
 /**
  * Cell edges in world units: column c spans columnX[c] to columnX[c+1], so columnCount+1 entries
  * are used; rowY works the same way for rows.
  */
 int[] columnX;
 int[] rowY;
 int goalStart;
 float[][] alphas;
 /**
  * Tiles still to clear per kind, starting at goalStart; clears keep subtracting, so a count can
  * fall below zero.
  */
 int[] goalCounts;
 int[] goalProgress;
 int[][] clearTimers;
 int[][] animationDelays;
 int[][] swapFlags;
 int[][] blastFrames;
 int[][] colorBombFrames;
 int[][] colorBombTicks;
 int[][] matchFlags;
 int[][] waitTimers;
 boolean busy;
 long score;
 boolean[] goalReached;
 boolean[] rewardCollected;
 boolean[] goalFlashed;
 int toleranceX;
 int toleranceY;

 public GameBoard2() {
  this.tileKinds = GameConstants.tileKindCount;
  this.clearedTile = GameConstants.clearOffset;
  // Every grid array is 30 by 30, so rowCount and columnCount must stay below 30, because
  // setupGrid writes the edge at index columnCount and rowCount.
  this.tiles = new int[30][30];
  this.columnX = new int[30];
  this.rowY = new int[30];
  this.goalStart = 45;
  this.alphas = new float[30][30];
  this.goalCounts = new int[5];
  this.goalProgress = new int[5];
  this.clearTimers = new int[30][30];
  this.animationDelays = new int[30][30];
  this.swapFlags = new int[30][30];
  this.blastFrames = new int[30][30];
  this.colorBombFrames = new int[30][30];
  this.colorBombTicks = new int[30][30];
  this.matchFlags = new int[30][30];
  this.waitTimers = new int[30][30];
  this.busy = false;
  this.score = 0;
  this.goalReached = new boolean[5];
  this.rewardCollected = new boolean[5];
  this.goalFlashed = new boolean[5];
  this.toleranceX = 0;
  this.toleranceY = 0;
 }

 private void setupGrid() {
  int col = 0;
  while (col <= GameConstants.columnCount) {
   // With padding P and cell width W, column 2 spans P+2W to P+3W.
   this.columnX[col] = BoardSprites.padding + BoardSprites.cellWidth * col;
   col++;
  }
  int row = 0;
  while (row <= GameConstants.rowCount) {
   this.rowY[row] = BoardSprites.bottomOffset + BoardSprites.cellHeight * row;
   row++;
  }
  // Each playable cell is set to emptyCell first, and fillRandomTiles then writes a rolled tile
  // over it.
  this.row = 0;
  while (this.row < GameConstants.rowCount) {
   this.col = 0;
   while (this.col < GameConstants.columnCount) {
    this.tiles[this.row][this.col] = GameConstants.emptyCell;
    this.col++;
   }
   this.row++;
  }
  this.fillRandomTiles();
 }

 private void fillRandomTiles() {
  int row = 0;
  while (row <= GameConstants.rowCount) {
   this.col = 0;
   while (this.col <= GameConstants.columnCount) {
    this.tiles[row][this.col] = this.random.nextInt(this.tileKinds);
    // A second roll replaces the plain kind: rolls 5 to 12 give the special code equal to the
    // roll, roll 13 gives 7, and any other roll keeps the kind, so roll 9 gives tile 9 and roll 2
    // keeps it.
    int roll = this.random.nextInt(GameConstants.randomRange);
    switch (roll) {
     case 5:
      this.blastFrames[row][this.col] = 0;
      this.tiles[row][this.col] = 5;
      break;
     case 6:
      this.tiles[row][this.col] = 6;
      break;
     case 7:
      this.tiles[row][this.col] = 7;
      break;
     case 8:
      this.tiles[row][this.col] = 8;
      break;
     case 9:
      this.tiles[row][this.col] = 9;
      break;
     case 10:
      this.tiles[row][this.col] = 10;
      break;
     case 11:
      this.tiles[row][this.col] = 11;
      break;
     case 12:
      this.tiles[row][this.col] = 12;
      break;
     case 13:
      this.tiles[row][this.col] = 7;
      break;
    }
    this.col++;
   }
   row++;
  }
 }

 private void resetState() {
  int row = 0;
  while (row < 30) {
   int col = 0;
   while (col < 30) {
    // setupGrid, run after this by initLevel, writes the real edge values over these entries.
    this.columnX[row] = GameConstants.emptyCell;
    this.rowY[col] = GameConstants.emptyCell;
    this.clearTimers[row][col] = 0;
    this.animationDelays[row][col] = 0;
    this.waitTimers[row][col] = 0;
    this.swapFlags[row][col] = 0;
    this.matchFlags[row][col] = 0;
    this.blastFrames[row][col] = 0;
    this.colorBombFrames[row][col] = 0;
    this.alphas[row][col] = 1.0f;
    col++;
   }
   row++;
  }
  int i = 0;
  while (i < 5) {
   this.goalReached[i] = false;
   this.rewardCollected[i] = false;
   this.goalFlashed[i] = false;
   // Each kind starts needing goalStart clears, 45 as set by the constructor, before its reward
   // appears.
   this.goalCounts[i] = this.goalStart;
   this.goalProgress[i] = 0;
   i++;
  }
 }

 private void activateSpecial(int row, int col) {
  // Codes 10 to 12 each run consumeTile and then overwrite the cell with a fixed code; 11 and 12
  // also shorten or lengthen the shared game timer by 5.
  switch (this.tiles[row][col]) {
   case 10:
    SoundManager.playSfxSlice();
    this.consumeTile(row, col);
    this.tiles[row][col] = 31;
    break;
   case 11:
    this.animationDelays[row][col] = 0;
    this.blastFrames[row][col] = 0;
    SoundManager.playSfxBombBlast();
    this.consumeTile(row, col);
    this.tiles[row][col] = 32;
    CrushGame.timer.reduceDuration(5);
    break;
   case 12:
    this.animationDelays[row][col] = 0;
    this.blastFrames[row][col] = 0;
    SoundManager.playSfxAddRowAlt();
    this.consumeTile(row, col);
    this.tiles[row][col] = 33;
    CrushGame.timer.extendDuration(5);
    break;
  }
 }

 private void triggerColumnBlast(int row, int col) {
  // The cell is overwritten before clearColumn walks the column, so when the walk reaches this
  // cell activateTile finds no matching case and the blast does not fire again.
  this.tiles[row][col] = 22;
  this.clearColumn(row, col);
 }

 private void triggerRowBlast(int row, int col) {
  this.tiles[row][col] = 23;
  this.clearRow(row, col);
 }

 private void activateTile(int row, int col) {
  // Only codes 5 to 9 do anything here. Their handlers call back into activateTile for specials
  // they reach, so one touch can set off a chain across the board.
  switch (this.tiles[row][col]) {
   case 5:
    SoundManager.playSfxBombBlast();
    this.animationDelays[row][col] = 0;
    this.blastFrames[row][col] = 0;
    this.blastArea(row, col);
    break;
   case 6:
    SoundManager.playSfxAddRowAlt();
    this.clearTimers[row][col] = 0;
    this.animationDelays[row][col] = 0;
    // A code 6 tile clears a whole column or a whole row with equal odds.
    int direction = this.random.nextInt(2);
    if (direction == 0) {
     this.triggerColumnBlast(row, col);
    } else {
     this.triggerRowBlast(row, col);
    }
    break;
   case 7:
    SoundManager.playSfxSlice();
    this.clearRandomColor(row, col);
    break;
   case 8:
    SoundManager.playSfxConnector();
    this.blastHorizontal(row, col);
    break;
   case 9:
    SoundManager.playSfxConnector();
    this.blastVertical(row, col);
    break;
  }
 }

 private void consumeTile(int row, int col) {
  this.clearTimers[row][col] = 0;
  // Adding clearOffset moves the code out of its original range, which is how a cleared cell is
  // marked.
  this.tiles[row][col] += GameConstants.clearOffset;
 }

 // Clears every tile of one randomly chosen kind on the board.
 private void clearRandomColor(int row, int col) {
  // Each cleared tile of the target lowers its goal by one.
  this.tiles[row][col] = GameConstants.clearOffset;
  // The target is a plain kind; the scan also resets clearTimers on every cell, matching or not,
  // and six matching tiles would add 150 to score.
  int target = this.random.nextInt(this.tileKinds);
  int r = 0;
  while (r < GameConstants.rowCount) {
   this.col = 0;
   while (this.col < GameConstants.columnCount) {
    this.clearTimers[r][this.col] = 0;
    if (this.tiles[r][this.col] == target) {
     this.goalCounts[target]--;
     this.tiles[r][this.col] += GameConstants.clearOffset;
     this.score += 25L;
    }
    this.col++;
   }
   r++;
  }
  this.colorBombFrames[row][col] = 0;
 }

 // Flood-fills the group of equal neighbouring tiles and clears it when it has at least three tiles.
 private void clearConnectedGroup(int row, int col) {
  PointSet group = new PointSet();
  int i;
  // The group is seeded with the touched cell and its equal direct neighbours.
  group.add(row, col);
  if (row > 0 && this.tiles[row][col] == this.tiles[row - 1][col]) {
   group.add(row - 1, col);
  }
  if (row < GameConstants.rowCount - 1 && this.tiles[row][col] == this.tiles[row + 1][col]) {
   group.add(row + 1, col);
  }
  if (col > 0 && this.tiles[row][col] == this.tiles[row][col - 1]) {
   group.add(row, col - 1);
  }
  if (col < GameConstants.columnCount - 1 && this.tiles[row][col] == this.tiles[row][col + 1]) {
   group.add(row, col + 1);
  }
  i = 0;
  // The bound is read again on each pass, so cells appended during the scan are scanned as well,
  // spreading the search outward; count is used as the last index, so count+1 cells are visited.
  while (i <= group.count) {
   int groupRow = group.xs[i];
   int groupCol = group.ys[i];
   if (groupRow != 0 && this.tiles[groupRow][groupCol] == this.tiles[groupRow - 1][groupCol]) {
    group.add(groupRow - 1, groupCol);
   }
   if (groupRow != GameConstants.rowCount - 1 && this.tiles[groupRow][groupCol] == this.tiles[groupRow + 1][groupCol]) {
    group.add(groupRow + 1, groupCol);
   }
   if (groupCol != GameConstants.columnCount - 1 && this.tiles[groupRow][groupCol] == this.tiles[groupRow][groupCol + 1]) {
    group.add(groupRow, groupCol + 1);
   }
   if (groupCol != 0 && this.tiles[groupRow][groupCol] == this.tiles[groupRow][groupCol - 1]) {
    group.add(groupRow, groupCol - 1);
   }
   i++;
  }
  // As count is the last index, a group of four has count 3: it plays the crash sound, lowers its
  // kind's goal by 4 and adds 100 to score, while count 10 or more plays the long-chain sound.
  if (group.count >= 2) {
   if (group.count >= 10) {
    SoundManager.playSfxLongChain();
   } else {
    SoundManager.playSfxCrash();
   }
   this.busy = false;
   // The goal index comes from the first entry, the touched cell, read before any cell in the
   // group is changed.
   this.goalCounts[this.tiles[group.xs[0]][group.ys[0]]] -= (group.count + 1);
   int j = 0;
   while (j <= group.count) {
    this.clearTimers[group.xs[j]][group.ys[j]] = 0;
    this.alphas[group.xs[j]][group.ys[j]] = 1.0f;
    this.animationDelays[group.xs[j]][group.ys[j]] = 0;
    if (this.tiles[group.xs[j]][group.ys[j]] >= GameConstants.lowestTile && this.tiles[group.xs[j]][group.ys[j]] <= GameConstants.highestTile) {
     this.score += 25L;
     this.tiles[group.xs[j]][group.ys[j]] += GameConstants.clearOffset;
    }
    j++;
   }
  } else {
   SoundManager.playSfxUnmatch();
  }
 }

 // Clears the 3x3 area around the given cell, triggering any special tiles in it.
 private void blastArea(int row, int col) {
  // Overwriting the centre first means the loop's activateTile on this cell finds no case, so the
  // blast does not set itself off again.
  this.tiles[row][col] = 21;
  int startRow = row - 1;
  int startCol = col - 1;
  int endRow = row + 1;
  int endCol = col + 1;
  // The area is clamped to the board, so a blast at row 0, column 0 covers only a 2 by 2 block.
  if (startRow < 0) {
   startRow = 0;
  }
  if (startCol < 0) {
   startCol = 0;
  }
  if (endRow > GameConstants.rowCount - 1) {
   endRow = GameConstants.rowCount - 1;
  }
  if (endCol > GameConstants.columnCount - 1) {
   endCol = GameConstants.columnCount - 1;
  }
  int r = startRow;
  while (r <= endRow) {
   int c = startCol;
   while (c <= endCol) {
    // Specials inside the area fire first and may chain further; plain tiles are then scored and
    // marked cleared.
    if (this.tiles[r][c] > GameConstants.highestTile) {
     this.activateTile(r, c);
    }
    if (this.tiles[r][c] >= GameConstants.lowestTile && this.tiles[r][c] <= GameConstants.highestTile) {
     this.score += 25L;
     this.goalCounts[this.tiles[r][c]]--;
     this.tiles[r][c] += GameConstants.clearOffset;
     this.clearTimers[r][c] = 0;
    }
    c++;
   }
   r++;
  }
 }

 int rowAt(float y) {
  int i = 0;
  while (i < GameConstants.rowCount) {
   // The comparisons are strict, so a y lying exactly on an edge matches no row and returns -1,
   // which handleTouch ignores.
   if (y > this.rowY[i] && y < this.rowY[i + 1]) {
    return i;
   }
   i++;
  }
  return -1;
 }

 public void handleTouch(float worldX, float worldY) {
  int col = -1;
  int row = -1;
  // A touch outside the board leaves row and col at -1, so no cell is acted on.
  if (worldX >= this.columnX[0] && worldX <= this.columnX[GameConstants.columnCount] && worldY >= this.rowY[0] && worldY <= this.rowY[GameConstants.rowCount]) {
   row = this.rowAt(worldY);
   col = this.columnAt(worldX);
  }
  if (col >= 0 && col < GameConstants.columnCount && row >= 0 && row < GameConstants.rowCount) {
   // Plain tiles are tried first, then codes 10 to 12, and every other code goes to activateTile.
   if (this.tiles[row][col] >= GameConstants.lowestTile && this.tiles[row][col] <= GameConstants.highestTile) {
    this.clearConnectedGroup(row, col);
   } else {
    if (this.tiles[row][col] >= 10 && this.tiles[row][col] <= 12) {
     this.activateSpecial(row, col);
    } else {
     this.activateTile(row, col);
    }
   }
  }
  int i = 0;
  // The goal check runs after every touch, even one off the board, and goalReached keeps each kind
  // to one reward unless spawnTileAtBottom clears it again.
  while (i < this.tileKinds) {
   if (this.goalCounts[i] <= 0) {
    if (!this.goalReached[i]) {
     this.goalReached[i] = true;
     this.spawnTileAtBottom(i);
     SoundManager.playSfxAddCoin();
    }
   }
   i++;
  }
 }

 // Places a reward tile on a plain cell of the bottom row, trying the columns in turn from a random
 // one. With no plain cell there the goal is left unreached, so a later touch places the reward.
 void spawnTileAtBottom(int targetKind) {
  int max = GameConstants.columnCount;
  int col = this.random.nextInt(max);
  for (int tries = 0; tries < max; tries++) {
   // Taken cells are skipped with wraparound, so with 8 columns a start at 7 tries 0 next, for at
   // most 8 tries.
   if (this.tiles[GameConstants.rowCount - 1][col] > GameConstants.highestTile) {
    col = (col + 1) % max;
   } else {
    // The reward value is the goal kind plus firstRewardTile (25), so kind 2 gives 27.
    this.tiles[GameConstants.rowCount - 1][col] = targetKind + GameConstants.firstRewardTile;
    return;
   }
  }
  this.goalReached[targetKind] = false;
 }

 public void initLevel(int screenWidth, int screenHeight) {
  this.screenWidth = screenWidth;
  this.screenHeight = screenHeight;
  this.random = new Random();
  // resetState must come before setupGrid, whose edge values replace the ones resetState writes.
  this.resetState();
  this.setupGrid();
  // The int cast truncates, so a 70-unit cell gives a tolerance of 3.
  this.toleranceX = (int) (BoardSprites.cellWidth * 0.05);
  this.toleranceY = (int) (BoardSprites.cellHeight * 0.05);
 }

 int columnAt(float worldX) {
  int col = 0;
  while (col <= GameConstants.columnCount) {
   // As in rowAt, a point exactly on a column edge returns -1.
   if (worldX > this.columnX[col] && worldX < this.columnX[col + 1]) {
    return col;
   }
   col++;
  }
  return -1;
 }

 public void clearColumn(int row, int col) {
  int r = 0;
  while (r < GameConstants.rowCount) {
   // Only col is used: every row of that column is visited, plain tiles are scored and other codes
   // go to activateTile.
   if (this.tiles[r][col] < GameConstants.lowestTile || this.tiles[r][col] > GameConstants.highestTile) {
    this.activateTile(r, col);
   } else {
    this.score += 25L;
    this.goalCounts[this.tiles[r][col]]--;
    this.tiles[r][col] += GameConstants.clearOffset;
    this.clearTimers[r][col] = 0;
   }
   r++;
  }
 }

 public void clearRow(int row, int col) {
  int c = 0;
  while (c < GameConstants.columnCount) {
   // Only row is used: every column of that row is handled the same way as in clearColumn.
   if (this.tiles[row][c] < GameConstants.lowestTile || this.tiles[row][c] > GameConstants.highestTile) {
    this.activateTile(row, c);
   } else {
    this.score += 25L;
    this.goalCounts[this.tiles[row][c]]--;
    this.tiles[row][c] += GameConstants.clearOffset;
    this.clearTimers[row][c] = 0;
   }
   c++;
  }
 }

 public void randomizeTile(int row, int col) {
  // Uses the same two-roll scheme as fillRandomTiles, for a single cell.
  this.tiles[row][col] = this.random.nextInt(this.tileKinds);
  int roll = this.random.nextInt(GameConstants.randomRange);
  switch (roll) {
   case 5:
    this.blastFrames[row][col] = 0;
    this.tiles[row][col] = 5;
    break;
   case 6:
    this.tiles[row][col] = 6;
    break;
   case 7:
    this.tiles[row][col] = 7;
    break;
   case 8:
    this.tiles[row][col] = 8;
    break;
   case 9:
    this.tiles[row][col] = 9;
    break;
   case 10:
    this.tiles[row][col] = 10;
    break;
   case 11:
    this.tiles[row][col] = 11;
    break;
   case 12:
    this.tiles[row][col] = 12;
    break;
   case 13:
    this.tiles[row][col] = 7;
    break;
  }
 }

 public void blastVertical(int row, int col) {
  System.out.println("Hdestoyer called");
  this.clearTimers[row][col] = 0;
  // Only the cells directly above and below are handled; each fires its special through
  // activateTile or starts a group match.
  this.tiles[row][col] = GameConstants.clearOffset;
  if (row != 0) {
   if (this.tiles[row - 1][col] < GameConstants.lowestTile || this.tiles[row - 1][col] > GameConstants.highestTile) {
    this.activateTile(row - 1, col);
   } else {
    // clearConnectedGroup scores the neighbour and lowers its goal only when it clears a group of
    // three.
    this.clearConnectedGroup(row - 1, col);
   }
  }
  if (row != GameConstants.rowCount - 1) {
   if (this.tiles[row + 1][col] < GameConstants.lowestTile || this.tiles[row + 1][col] > GameConstants.highestTile) {
    this.activateTile(row + 1, col);
   } else {
    this.clearConnectedGroup(row + 1, col);
   }
  }
 }

 public void blastHorizontal(int row, int col) {
  System.out.println("Vdestoyer called");
  this.clearTimers[row][col] = 0;
  // Only the cells directly left and right are handled, in the same way as blastVertical handles
  // its vertical neighbours.
  this.tiles[row][col] = GameConstants.clearOffset;
  if (col != 0) {
   if (this.tiles[row][col - 1] < GameConstants.lowestTile || this.tiles[row][col - 1] > GameConstants.highestTile) {
    this.activateTile(row, col - 1);
   } else {
    this.clearConnectedGroup(row, col - 1);
   }
  }
  if (col != GameConstants.columnCount - 1) {
   if (this.tiles[row][col + 1] < GameConstants.lowestTile || this.tiles[row][col + 1] > GameConstants.highestTile) {
    this.activateTile(row, col + 1);
   } else {
    this.clearConnectedGroup(row, col + 1);
   }
  }
 }
}
