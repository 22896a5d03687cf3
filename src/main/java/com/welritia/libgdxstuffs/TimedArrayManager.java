/*
 * Keeps a puzzle grid in pos, a rows-by-columns table of cell codes, and applies taps to it.
 * Calculate must run first: it creates the Random, zeroes the counters, computes pixel boundaries
 * in x and y and fills the lowest rows with random fruit and power codes. handleTouch maps a point
 * to a cell through those boundaries, then either flood-fills a matching group through destroy or
 * dispatches a power code through handle_power, and the power handlers call one another so effects
 * chain. Each cleared fruit adds 25 to totalScore and counts down TargetFruits, while add_newraw,
 * adjustscreen and the emptiness checks shift and inspect the grid between taps.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class TimedArrayManager {
	int eggSize;
	Random rand;
	int screenWidth, screenHeight;
	int no_of_eggs = 3;
	int columnIndex, rowIndex;
	int pre_color = C.NIL;
	/**
	 * Cell codes indexed [row][column]; fruit codes lie between C.STRAWBERRY and C.ORANGE, and 5
	 * to 9 trigger the power handlers.
	 */
	int pos[][] = new int[30][30];
	/**
	 * Pixel boundaries: cell (r, c) spans x[c]..x[c+1] and y[r]..y[r+1], so each array holds one
	 * more entry than there are cells.
	 */
	int x[] = new int[30], y[] = new int[30];
	/**
	 * Counted down by one for each fruit cleared by any handler.
	 */
	int TargetFruits = 45;
	float color_value[][] = new float[30][30];
	int fruitCounter[] = new int[5];
	int coin_animationCounter[] = new int[5];
	int Animation_Counter[][] = new int[30][30];
	int Animation_delay_Counter[][] = new int[30][30];
	int Ba_Counter[][] = new int[30][30];
	int Ba_Counter1[][] = new int[30][30];
	int color_counter[][] = new int[30][30];
	int color_reminder[][] = new int[30][30];
	int Ele_Counter[][] = new int[30][30];
	int speed[][] = new int[30][30];
	boolean minus_two_flag = false;
	long totalScore = 0;
	boolean goHome = false;
	boolean gameOver = false;
	int no_of_rows;

	public void Calculate(int screenwidth, int screenheight) {
		screenWidth = screenwidth;
		screenHeight = screenheight;
		rand = new Random();
		// Gives 2 to 4, and setPositions fills rows 0 through no_of_rows inclusive, so the game
		// starts with 3 to 5 filled rows.
		no_of_rows = rand.nextInt(3) + 2;
		// Must come before setRaws, because this loop zeroes x and y, which setRaws then fills.
		intializeArrays();
		setRaws();
	}

	private void setRaws() {
		for (int i = 0; i <= C.COLUMNS; i++)
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
		for (int i = 0; i <= C.RAWS; i++)
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i - C.getHeight(6.0f);
		for (rowIndex = 0; rowIndex < C.RAWS; rowIndex++)
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++)
				pos[rowIndex][columnIndex] = C.EMPTY;
		
		setPositions();
		
	}

	private void setPositions() {
		int temp;
		for (int i = 0; i <= no_of_rows; i++) {
			for (columnIndex = 0; columnIndex <= C.COLUMNS; columnIndex++) {
				// With no_of_eggs at 3 this draws a fruit code 0, 1 or 2.
				temp = rand.nextInt(no_of_eggs);
				pos[i][columnIndex] = temp;
				// occasionally replace the fruit with a power cell
				switch (rand.nextInt(C.POWERRATIO)) {
				case 5:
					Ba_Counter1[i][columnIndex] = 0;
					pos[i][columnIndex] = 5;
					break;
				case 6:
					pos[i][columnIndex] = 6;
					break;
				case 7:
					pos[i][columnIndex] = 7;
					break;
				case 8:
					pos[i][columnIndex] = 8;
					break;
				case 9:
					pos[i][columnIndex] = 9;
					break;
				// Draw 13 also yields code 7, so code 7 has two winning draws out of C.POWERRATIO
				// and each other power code has one.
				case 13:
					pos[i][columnIndex] = 7;
					break;
				}
			
			}
		}
	}

	private void intializeArrays() {
		// Resets the boundary arrays and per-cell counters; color_value and color_reminder are not
		// reset here.
		for (int i = 0; i < 30; i++)
			for (int j = 0; j < 30; j++) {
				x[i] = 0;
				y[j] = 0;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				color_counter[i][j] = 0;
			}
	}

	/**
	 * Comparisons are strict, so a touch exactly on a boundary returns -1 and handleTouch then
	 * ignores it.
	 */
	int findTouchedRaw(float Y) {
		for (int j = 0; j < C.RAWS; j++)
			if (Y > y[j] && Y < y[j + 1])
				return j;

		return (-1);
	}

	int findTouchedColumn(float X) {
		for (int i = 0; i <= C.COLUMNS; i++)
			if (X > x[i] && X < x[i + 1])
				return i;

		return (-1);
	}

	public void handleTouch(float touchX, float touchY) {
		int column_touch = -1, raw_touch = -1;
		// Coarse check against the outer grid edges; the finder methods give -1 outside every
		// band.
		if (touchX >= x[0] && touchX <= x[C.COLUMNS] && touchY >= y[0]
				&& touchY <= y[C.RAWS]) {
			raw_touch = findTouchedRaw(touchY);
			column_touch = findTouchedColumn(touchX);
		}
		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0
				&& raw_touch < C.RAWS) {

			// A fruit starts a match search; any other code goes to handle_power, which does
			// nothing for codes without a case.
			if (pos[raw_touch][column_touch] >= C.STRAWBERRY
					&& pos[raw_touch][column_touch] <= C.ORANGE) {
				destroy(raw_touch, column_touch);

			} else
				handle_power(raw_touch, column_touch);
		}
	}

	private void Discharge_COLUMN(int rt, int ct) {
		// Marking the cell 22 first means the column sweep reaches it as a code with no case in
		// handle_power, so it does not fire again.
		pos[rt][ct] = 22;
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) {
		pos[rt][ct] = 23;
		EleRaw_Generate(rt, ct);
	}

	public void EleColumn_Generate(int raw, int column) {
		// Every fruit in the column is cleared, and every non-fruit cell is passed to
		// handle_power, so power cells in the line chain their own effects.
		for (int temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][column] >= C.STRAWBERRY
					&& pos[temp][column] <= C.ORANGE) {
				totalScore += 25;
				TargetFruits -= 1;
				// Adds C.NIL instead of assigning it, so the former fruit code stays part of the
				// stored value.
				pos[temp][column] += C.NIL;
				Animation_Counter[temp][column] = 0;
			} else
				handle_power(temp, column);
		}

	}

	public void EleRaw_Generate(int raw, int column) {
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[raw][temp] >= C.STRAWBERRY
					&& pos[raw][temp] <= C.ORANGE) {

				totalScore += 25;
				TargetFruits -= 1;
				pos[raw][temp] += C.NIL;
				Animation_Counter[raw][temp] = 0;
			} else
				handle_power(raw, temp);
		}

	}

	private void handle_power(int raw, int column) {
		switch (pos[raw][column]) {
		case 5:
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[raw][column] = 0;
			Ba_Counter1[raw][column] = 0;
			Blast9(raw, column);
			break;

		case 6:
			Music_Manager.play_row();
			Animation_Counter[raw][column] = 0;
			Animation_delay_Counter[raw][column] = 0;
			// Equal odds of clearing this cell's column or its row.
			if (rand.nextInt(2) == 1)
				Discharge_COLUMN(raw, column);
			else
				Discharge_RAW(raw, column);
			break;

		case 7:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(raw, column);
			break;

		case 8:
			Music_Manager.play_connector();
			VerticalDestroyer(raw, column);
			break;

		case 9:
			Music_Manager.play_connector();
			HorizontalDestroyer(raw, column);
			break;
		default:

		}
	}

	private void destroyAllOfSameColor(int r, int c) {
		
		pos[r][c] = C.NIL;
		// The color is drawn at random, not read from a neighbor, and every cell whose code equals
		// it is cleared.
		int x = rand.nextInt(no_of_eggs);

		for (int i = 0; i < C.RAWS; i++) {
			// Uses the shared columnIndex field as the loop variable, so its value changes after
			// this call.
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++) {
				// Resets the animation counter of every cell, not only the matched ones.
				Animation_Counter[i][columnIndex] = 0;
				if (pos[i][columnIndex] == x) {
					TargetFruits -= 1;
					pos[i][columnIndex] += C.NIL;
					totalScore += 25;
				}
			}
		}
	}

	private void destroy(int r, int c) {
		int stack_counter = 0;
		Stack STACK = new Stack();
		// The tapped cell is entry 0 and its equal direct neighbors follow; the loop below then
		// grows the group outward.
		STACK.push(r, c);

		///////// Finding similar Element
		if (r > 0 && pos[r][c] == pos[r - 1][c]) {
			STACK.push(r - 1, c);
		}

		if (r < C.RAWS - 1 && pos[r][c] == pos[r + 1][c]) {
			STACK.push(r + 1, c);
		}

		if (c > 0 && pos[r][c] == pos[r][c - 1]) {
			STACK.push(r, c - 1);
		}

		if (c < C.COLUMNS - 1 && pos[r][c] == pos[r][c + 1]) {
			STACK.push(r, c + 1);
		}

		// FINDING NEXT SIMILAR BUBBLES CHAIN IN ALL DIRECTIONS/////

		while (stack_counter <= STACK.top) {
			// Entries pushed here are visited too, so the stack is walked front to back like a
			// queue, and the loop stops once no new entry has been added past top.
			int stack_raw = STACK.x[stack_counter];
			int stack_column = STACK.y[stack_counter];
			if (stack_raw != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column]) {
					STACK.push(stack_raw - 1, stack_column);
				}
			}

			if (stack_raw != C.RAWS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
					STACK.push(stack_raw + 1, stack_column);

			}

			if (stack_column != C.COLUMNS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])
					STACK.push(stack_raw, stack_column + 1);

			}
			if (stack_column != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])
					STACK.push(stack_raw, stack_column - 1);

			}
			stack_counter++;
		}

		// a chain of at least three matching cells is cleared
		if (STACK.top >= 2) {
			// top is the index of the last entry, so top >= 10 means 11 or more cells; three
			// fruits in a line give top 2, TargetFruits drops by 3 and totalScore rises by 75.
			if (STACK.top >= 10)
				Music_Manager.play_longest_chain();
			else
				Music_Manager.play_crash();
			minus_two_flag = false;
			TargetFruits -= (STACK.top + 1);
			// The first entry is the tapped cell, so this marks the origin of the cleared group.
			color_value[STACK.x[0]][STACK.y[0]] = 1.0f;

			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= C.STRAWBERRY
						&& pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= C.ORANGE) {

					totalScore += 25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] += C.NIL;
				}
			}

		} else
			Music_Manager.play_un_match();
	}

	public void newCube(int raw, int column) {

		pos[raw][column] = C.EMPTY;
	}

	private void Blast9(int rt, int ct) {
		// Code 21 has no case in handle_power, so when the loop reaches the center it does not
		// explode again.
		pos[rt][ct] = 21;
		int raw_start = rt - 1;
		int column_start = ct - 1;
		int raw_end = rt + 1;
		int column_end = ct + 1;
		// The 3x3 window is clamped to the grid: a bomb at (0, 0) covers rows 0 to 1 and columns 0
		// to 1, four cells.
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;
		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				// Power cells are triggered first; a cell that then holds a fruit code is cleared
				// in the same pass.
				if (pos[i][j] > C.ORANGE)
					handle_power(i, j);
				if (pos[i][j] >= C.STRAWBERRY && pos[i][j] <= C.ORANGE) {
					totalScore += 25;
					TargetFruits -= 1;
					pos[i][j] += C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}
	}

	public void add_newraw() {
		Music_Manager.play_addraw();
		// gameOver is set when the last row holds anything, but the shift still runs and that
		// row's contents are overwritten.
		if (!isRawEmpty(C.RAWS - 1))
			gameOver = true;
		// Each row takes the contents of the row below its index, which frees row 0 for the new
		// random row.
		for (int i = C.RAWS - 1; i > 0; i--) {
			for (int j = 0; j < C.COLUMNS; j++) {
				pos[i][j] = pos[i - 1][j];
			}
		}
		for (int j = 0; j < C.COLUMNS; j++) {
			newnotVoid(0, j);
		}

	}

	public void newnotVoid(int raw, int column) {
		int temp = rand.nextInt(no_of_eggs);
		pos[raw][column] = temp;
		// Same distribution as setPositions: one fruit draw, then a power draw that may replace
		// it.
		switch (rand.nextInt(C.POWERRATIO)) {
		case 5:
			Ba_Counter1[raw][column] = 0;
			pos[raw][column] = 5;
			break;
		case 6:
			pos[raw][column] = 6;
			break;
		case 7:
			pos[raw][column] = 7;
			break;
		case 8:
			pos[raw][column] = 8;
			break;
		case 9:
			pos[raw][column] = 9;
			break;
		case 13:
			pos[raw][column] = 7;
			break;
		}

	}

	public void adjustscreen() {
		boolean played = false;
		// One pass from the right moves everything left of an empty column one step right: with
		// three columns [A, B, empty], j=2 moves B into 2, then j=1 finds column 1 empty and moves
		// A, giving [empty, A, B].
		for (int j = C.COLUMNS - 1; j > 0; j--) {
			if (iscolumnempty(j)) {
				for (int i = 0; i < C.RAWS; i++) {
					// The sound plays only if at least one moved cell was not empty.
					if (pos[i][j - 1] != C.EMPTY)
						played = true;
					pos[i][j] = pos[i][j - 1];
					pos[i][j - 1] = C.EMPTY;
				}
			}
		}
		if (played)
			Music_Manager.play_flipcolumn();
	}

	public boolean iscolumnempty(int column) {
		boolean ans = true;
		for (int i = 0; i < C.RAWS; i++) {
			if (pos[i][column] != C.EMPTY) {
				ans = false;
				break;
			}
		}
		return ans;
	}

	public boolean isRawEmpty(int k) {
		boolean ans = true;
		for (int i = 0; i < C.COLUMNS; i++)
			if (pos[k][i] != C.EMPTY)
				ans = false;

		return ans;
	}

	public boolean isOnly1Raw() {
		boolean ans = true;
		// Uses the rowIndex field to walk the columns of row 1; returns true only if no cell there
		// holds a code in 0..16 or 100..110.
		for (rowIndex = 0; rowIndex < C.COLUMNS; rowIndex++)
			if ((pos[1][rowIndex] >= 0 && pos[1][rowIndex] <= 16)
					|| (pos[1][rowIndex] >= 100 && pos[1][rowIndex] <= 110))
				ans = false;
		return ans;
	}

	public void HorizontalDestroyer(int raw, int column) {

		Animation_Counter[raw][column] = 0;
		pos[raw][column] = C.NIL;
		// Despite the name, acts on the cells directly above and below in the same column, sending
		// fruits to destroy and other codes to handle_power.
		if (raw != 0) {
			if (pos[raw - 1][column] >= C.STRAWBERRY
					&& pos[raw - 1][column] <= C.ORANGE) {
				destroy(raw - 1, column);

			} else
				handle_power(raw - 1, column);
		}
		if (raw != C.RAWS - 1) {
			if (pos[raw + 1][column] >= C.STRAWBERRY
					&& pos[raw + 1][column] <= C.ORANGE) {
				destroy(raw + 1, column);

			} else
				handle_power(raw + 1, column);
		}

	}

	public void VerticalDestroyer(int raw, int column) {

		Animation_Counter[raw][column] = 0;
		pos[raw][column] = C.NIL;
		// Acts on the left and right neighbors in the same row; a fruit is cleared only if destroy
		// finds a group of three or more.
		if (column != 0) {
			if (pos[raw][column - 1] >= C.STRAWBERRY
					&& pos[raw][column - 1] <= C.ORANGE) {
				destroy(raw, column - 1);

			} else
				handle_power(raw, column - 1);
		}
		if (column != C.COLUMNS - 1) {
			if (pos[raw][column + 1] >= C.STRAWBERRY
					&& pos[raw][column + 1] <= C.ORANGE) {
				destroy(raw, column + 1);

			} else
				handle_power(raw, column + 1);
		}

	}
}
