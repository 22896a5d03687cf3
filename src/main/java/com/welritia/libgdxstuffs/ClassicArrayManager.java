/*
 * Keeps the state of a grid puzzle board and turns touches into clears. Calculate must run first:
 * it creates the random source, resets the per-cell counters, computes the pixel edges of rows and
 * columns and fills the board with random fruits and power cells. handleTouch maps a touch point
 * to a cell. It then either clears a connected group of one fruit through destroy or fires a power
 * cell, and the power handlers call each other to chain across the board. Each cleared fruit adds
 * 25 points and lowers its type's counter, and once a counter reaches zero a coin is placed in the
 * top row.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class ClassicArrayManager 
{
	int w, h;
	/**
	 * Shared loop counters: setRaws, setPositions and destroyAllOfSameColor loop on these fields
	 * rather than on locals.
	 */
	int i, j;
	Random rand; 
	int no_of_eggs = C.FRUITS; 
	int pre_color = C.NIL;
	/**
	 * Cell codes: fruits run from C.STRAWBERRY to C.ORANGE, powers are 5 to 12, a cleared cell is
	 * its old code plus C.NIL, coins are 25 plus the fruit type, and fired powers become 21, 22,
	 * 23 or 31 to 33.
	 */
	int pos[][] = new int[30][30];
	/**
	 * Pixel edges: x[0] is the left margin and x[C.COLUMNS] is the right edge of the board. y
	 * holds the row edges in the same way.
	 */
	int x[] = new int[30];
	int y[] = new int[30];
	int eggSize; 
	int TargetFruits = 45; 

	float color_value[][] = new float[30][30];
	/**
	 * Fruits of each type still to clear before that type's coin appears. It is indexed by the
	 * fruit code itself.
	 */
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

	/**
	 * Set once a type's coin is placed, so that handleTouch places each coin only once.
	 */
	boolean coin_introduced[] = new boolean[5];
	boolean coin_reached[] = new boolean[5];
	boolean coin_passed[] = new boolean[5];

	int X_plus=0, Y_plus=0;

	public void Calculate(int width, int height) 
	{

		w = width; 
		h = height; 
		// rand must exist before setRaws, because setPositions draws from it.
		rand = new Random();
		// Must run before setRaws: it sets every x and y slot to C.EMPTY, and setRaws then writes
		// the real edges over them.
		intializeArrays(); 
		setRaws();
		// Five percent of a tile, truncated; for example, a texWidth of 80 gives 4.
		X_plus = (int) (TextureManager.texWidth * 0.05);
		Y_plus = (int) (TextureManager.texHeight * 0.05);

	}

	private void setRaws() 
	{
		for (i = 0; i <= C.COLUMNS; i++) 
		{
			// For example, a leftMargin of 10 and a texWidth of 50 put x[2] at 110.
			x[i] = TextureManager.leftMargin + (TextureManager.texWidth * i); 
		}

		for (i = 0; i <= C.RAWS; i++)
		{
			y[i] = TextureManager.bottomMargin + (TextureManager.texHeight * i);  
		}

		for (i = 0; i < C.RAWS; i++)
		{
			for (j = 0; j < C.COLUMNS; j++) 
			{
				pos[i][j] = C.EMPTY; 
			}
		}
		// Writes a random code over each cell that was just set to C.EMPTY.
		setPositions();  
	}

	private void setPositions()
	{
		int temp  ;
		// Both bounds are inclusive, so rows 0 to C.RAWS and columns 0 to C.COLUMNS are filled.
		for (int i = 0; i <= C.RAWS; i++) {
			for (j = 0; j <= C.COLUMNS; j++) 
			{
				temp = rand.nextInt(no_of_eggs);  
				pos[i][j] = temp;
				// A draw of 5 to 12 replaces the fruit with the power of the same number, a draw
				// of 13 gives 7, and any other draw keeps the fruit.
				switch (rand.nextInt(C.POWERRATIO)) 
				{
				case 5:

					Ba_Counter1[i][j] = 0;
					pos[i][j] = 5;
					break;
				case 6:
					pos[i][j] = 6;
					break;
				case 7:
					pos[i][j] = 7;
					break;
				case 8:

					pos[i][j] = 8;
					break;
				case 9:
					pos[i][j] = 9;
					break;
				case 10:
					pos[i][j] = 10;
					break;
				case 11:
					pos[i][j] = 11;

					break;
				case 12:
					pos[i][j] = 12;
					break;
				case 13:
					pos[i][j] = 7;
					break;

				} 
			} 
		} 
	}

	private void intializeArrays()
	{
		int i;
		for (i = 0; i < 30; i++) 
		{
			for (int j = 0; j < 30; j++) 
			{
				x[i] = C.EMPTY;
				y[j] = C.EMPTY;

				Animation_Counter[i][j] = 0;

				Animation_delay_Counter[i][j] = 0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				color_counter[i][j] = 0;
				color_value[i][j] = 1;    //// DiSpose Colour As white ////
			}
		}

		for (i = 0; i < 5; i++) 
		{
			coin_introduced[i] = false;
			coin_reached[i] = false;
			coin_passed[i] = false;
			// Every fruit type starts at TargetFruits, which is 45.
			fruitCounter[i] = TargetFruits;
			coin_animationCounter[i] = 0;
		}
	}

	// Raw touch on
	int findTouchedRaw(float Y) 
	{

		int j; 
		// The comparisons are strict. With bottomMargin 20 and texHeight 50, Y=95 lies between 70
		// and 120 and gives row 1, but Y=70 exactly gives -1.
		for (j = 0; j < C.RAWS; j++)
		if (( Y > y[j] && Y < y[j + 1]))
		{
			return j;
		}
		j = -1;
		return j;
	}

	// Column touch on
	int findTouchedColumn(float X) 
	{
		int i;
		// Uses the same strict test as findTouchedRaw, so a point lying on a column edge gives -1.
		for (i = 0; i <= C.COLUMNS; i++)
		if (X > x[i] && X < x[i + 1])
		{
			return i; 
		}
		i = -1;
		return i; 
	}



	public void handleTouch(float touchX, float touchY) 
	{
		int column_touch = -1, raw_touch = -1, temp;

		if (touchX >= x[0] && touchX <= x[C.COLUMNS]
				&& touchY >= y[0] && touchY <= y[C.RAWS]) 
		{

			temp = findTouchedRaw(touchY);  
			raw_touch = temp;
			temp = findTouchedColumn(touchX);
			column_touch = temp;
			
		}

		// A -1 from either finder, or a touch outside the board, leaves the board unchanged.
		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0 && raw_touch < C.RAWS)
		{
			if (pos[raw_touch][column_touch] >= C.STRAWBERRY && pos[raw_touch][column_touch] <= C.ORANGE) 
			{
				destroy(raw_touch, column_touch);
								
			} 
			else if ((pos[raw_touch][column_touch] >= 10)
					&& (pos[raw_touch][column_touch] <= 12)) 
			{

				Three_power(raw_touch, column_touch); 
			}

			else 
			{
				// handle_power has no case for coins, cleared cells or fired markers, so touching
				// one of those does nothing.
				handle_power(raw_touch, column_touch); 
			}

		} 
		

		// This check runs after every touch, even one that misses the board.
		for (int c = 0; c < no_of_eggs; c++) 
		{
			if (fruitCounter[c] <= 0 && !coin_introduced[c]) 
			{

				// The flag is set before introduce because introduce clears it when the top row
				// holds no fruit, so the coin is tried again on a later touch. The sound plays in
				// both cases.
				coin_introduced[c] = true;
				introduce(c);
				Music_Manager.play_addcoin();
			}
		}
	}

	private void Three_power(int i, int j) 
	{

		switch (pos[i][j]) 
		{
		case 10:

			Music_Manager.play_colorbomb();
			ITSELF_Discharge(i, j);
			// This overwrites the C.NIL shift made by ITSELF_Discharge; only that method's
			// animation reset remains.
			pos[i][j] = 31; // destroy//
			break;
		case 11:

			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i, j);
			pos[i][j] = 32; // destroy//
			ClassicGameView.tManager.LessTime(5);
			break;
		case 12:

			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_row();
			ITSELF_Discharge(i, j);
			pos[i][j] = 33;// destroy//
			ClassicGameView.tManager.addTime(5);

			break;

		}
	}

	void introduce(int c) 
	{
		// The column is drawn from 0 to C.COLUMNS-2 in the top row, and the next columns of that
		// range are tried in turn until one holds a fruit. If none does, the coin is left for a
		// later touch.
		int tp = rand.nextInt(C.COLUMNS - 1);
		for (int n = 1; pos[C.RAWS - 1][tp] > C.ORANGE; n++) 
		{
			if (n == C.COLUMNS - 1)
			{
				coin_introduced[c] = false;
				return;
			}
			tp = (tp + 1) % (C.COLUMNS - 1);
		}
		// For example, the coin for fruit type 2 gets the code 27.
		pos[C.RAWS - 1][tp] = c + 25;
	}

	private void Discharge_COLUMN(int rt, int ct) 
	{
		// Marking the cell 22 before the sweep means handle_power finds no case when the sweep
		// reaches it, so the power does not fire again.
		pos[rt][ct] = 22; 
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) 
	{
		pos[rt][ct] = 23; 
		EleRaw_Generate(rt, ct);
	}

	public void EleColumn_Generate(int i, int j) 
	{
		for (int temp = 0; temp < C.RAWS; temp++)
		{
			if (pos[temp][j] >= C.STRAWBERRY && pos[temp][j] <= C.ORANGE) 
			{
				totalScore = totalScore + 25;
				fruitCounter[(pos[temp][j])]--;
				pos[temp][j] = pos[temp][j] + C.NIL;
				Animation_Counter[temp][j] = 0; 
			} 
			else
			{
				// Other powers in the column fire in turn, which lets one power chain into the
				// next.
				handle_power(temp, j);
			}
		}
	}

	public void EleRaw_Generate(int i, int j)
	{
		for (int temp = 0; temp < C.COLUMNS; temp++) 
		{
			if (pos[i][temp] >= C.STRAWBERRY && pos[i][temp] <= C.ORANGE) 
			{
				totalScore = totalScore + 25;
				fruitCounter[(pos[i][temp])]--;
				pos[i][temp] = pos[i][temp] + C.NIL;
				Animation_Counter[i][temp] = 0; 
			} 
			else 
			{
				handle_power(i, temp);
			}
		}
	}

	private void handle_power(int i, int j)
	{

		switch (pos[i][j]) 
		{
		case 5:
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Blast9(i, j);
			
			break;

		case 6:
			Music_Manager.play_row();
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;
			int z;
			// A column clear and a row clear are equally likely.
			z = rand.nextInt(2);
			if (z == 0) 
			{
				Discharge_COLUMN(i, j); 
			} 
			else
			{
				Discharge_RAW(i, j);
			}
			break;
		case 7:

			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i, j);
			break;


		case 8:

			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
			break;

		case 9:

			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
			break;
		}
	}

	private void ITSELF_Discharge(int row, int column) 
	{
		Animation_Counter[row][column] = 0; 
		pos[row][column] = pos[row][column] + C.NIL;
	}
	
	private void destroyAllOfSameColor(int r, int c) 
	{
		int x;
		pos[r][c] = C.NIL;
		x = rand.nextInt(no_of_eggs);
		// The random type need not match the touched cell. Each cleared cell lowers its counter by
		// one.
		for (int i = 0; i < C.RAWS; i++)
			for (j = 0; j < C.COLUMNS; j++) 
			{
				// Resets the animation counter of every cell, matched or not. Six matches of type
				// x add 150 points and lower fruitCounter[x] by 6.
				Animation_Counter[i][j] = 0; 
				if (pos[i][j] == x) 
				{
					fruitCounter[x]--;
					pos[i][j] = pos[i][j] + C.NIL;
					totalScore = totalScore + 25;
				}

			}
		color_counter[r][c] = 0;
	}


	private void destroy(int r, int c) 
	{
		int stack_raw, stack_column;
		// Flood fill: collects the touched cell and every orthogonal neighbour chain that holds
		// the same code.
		Stack STACK = new Stack();
		STACK.push(r, c);
		if ((r > 0) && (pos[r][c] == pos[r - 1][c])) 
		{
			STACK.push(r - 1, c);
		}
		if ((r < C.RAWS - 1) && (pos[r][c] == pos[r + 1][c])) 
		{
			STACK.push(r + 1, c);
		}
		if (c > 0 && pos[r][c] == pos[r][c - 1]) 
		{
			STACK.push(r, c - 1);
		}
		if ((c < C.COLUMNS - 1) && pos[r][c] == pos[r][c + 1]) 
		{
			STACK.push(r, c + 1);
		}
		int stack_counter;
		// The loop reads entries by index while push appends new ones, so cells found later are
		// expanded in turn.
		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) 
		{
			stack_raw = STACK.x[stack_counter];
			stack_column = STACK.y[stack_counter];

			if (stack_raw != 0 && pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column]) 
			{
				STACK.push(stack_raw - 1, stack_column);
			}
			if (stack_raw != C.RAWS - 1
					&& pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
			{
				STACK.push(stack_raw + 1, stack_column);
			}
			if (stack_column != C.COLUMNS - 1
					&& pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1]) 
			{
				STACK.push(stack_raw, stack_column + 1);
			}
			if (stack_column != 0 && pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1]) 
			{
				STACK.push(stack_raw, stack_column - 1);
			}
		}

		// top is the index of the last entry, so a value below 2 means fewer than three cells.
		// Nothing is cleared and nothing is counted.
		if (STACK.top < 2) 
		{
			Music_Manager.play_un_match(); 
		} 
		else 
		{
			
			// Eleven or more cells play the longer sound.
			if(STACK.top >= 10)
			   Music_Manager.play_longest_chain();
			else
			   Music_Manager.play_crash();
			minus_two_flag = false;
			// The touched type drops by the group size. For example, four cells give a top of 3,
			// lower the counter by 4 and add 100 points in the loop below.
			fruitCounter[pos[STACK.x[0]][STACK.y[0]]] -= (STACK.top + 1);
			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) 
			{
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				color_value[STACK.x[stack_counter]][STACK.y[stack_counter]] = 1;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= C.STRAWBERRY
						&& pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= C.ORANGE) 
				{
					totalScore = totalScore + 25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = pos[STACK.x[stack_counter]][STACK.y[stack_counter]]
							+ C.NIL;
				}
			}
		} 
	}

	/**
	 * Rolls one cell with the same draw as setPositions.
	 */
	public void newCube(int i, int j)
	{
		int temp = rand.nextInt(no_of_eggs);
		pos[i][j] = temp;
		switch (rand.nextInt(C.POWERRATIO)) 
		{
		case 5:
			
			Ba_Counter1[i][j] = 0;
			pos[i][j] = 5;
			break;
		case 6:
			pos[i][j] = 6;
			break;
		case 7:
		
			pos[i][j] = 7;
			break;
		case 8:
		
			pos[i][j] = 8;
			break;
		case 9:
			pos[i][j] = 9;
			break;
		case 10:
			pos[i][j] = 10;
			break;
		case 11:
			pos[i][j] = 11;
			break;
		case 12:
			pos[i][j] = 12;
			break;
		case 13:
			
			pos[i][j] = 7;
			break;

		} 
	}
	private void Blast9(int rt, int ct)
	{
		// Marking the cell 21 first keeps handle_power from re-firing it when the 3x3 pass reaches
		// it.
		pos[rt][ct] = 21;
		int raw_start, column_start;
		int raw_end, column_end;

		raw_start = rt - 1;
		column_start = ct - 1;
		raw_end = rt + 1;
		column_end = ct + 1;

		// Clamps the square to the board; at (0,0) it covers rows 0 to 1 and columns 0 to 1, four
		// cells.
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;
		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;

		for (int i2 = raw_start; i2 <= raw_end; i2++)
			for (int j2 = column_start; j2 <= column_end; j2++) 
			{

				// A power in the square fires first, and the next test reads the cell again after
				// that chain.
				if(pos[i2][j2] > C.ORANGE)
				  handle_power(i2, j2);
				if (pos[i2][j2] >= C.STRAWBERRY && pos[i2][j2] <= C.ORANGE)
				{
					totalScore = totalScore + 25;
					fruitCounter[(pos[i2][j2])]--;
					pos[i2][j2] = pos[i2][j2] + C.NIL;
					Animation_Counter[i2][j2] = 0;//for Animation
				}
				
			}

	}

	public void HorizontalDestroyer(int i, int j) 
	{
		System.out.println("Hdestoyer called");
		Animation_Counter[i][j] = 0;
		// Setting the cell to C.NIL before acting on its neighbours means a chain that reaches it
		// again finds no case.
		pos[i][j] = C.NIL;

		// Acts on the cells directly above and below in column j. destroy scores and counts a
		// neighbour only when it finds a group of three.
		if (i != 0)
		{
			if (pos[i - 1][j] >= C.STRAWBERRY && pos[i - 1][j] <= C.ORANGE)
			{
				destroy(i - 1, j);
			} 
			else
			{
				handle_power(i - 1, j);
			}
		}
		if (i != C.RAWS - 1) 
		{
			if (pos[i + 1][j] >= C.STRAWBERRY && pos[i + 1][j] <= C.ORANGE) 
			{
				destroy(i + 1, j);
			}
			else
			{
				handle_power(i + 1, j);
			}
		}
	}

	public void VerticalDestroyer(int i, int j) 
	{
		System.out.println("Vdestoyer called");
		Animation_Counter[i][j] = 0;
		pos[i][j] = C.NIL;


		// Mirrors HorizontalDestroyer, but acts on the left and right neighbours in row i.
		if (j != 0)
		{
			if (pos[i][j - 1] >= C.STRAWBERRY && pos[i][j - 1] <= C.ORANGE) 
			{
				destroy(i, j - 1);
			} 
			else 
			{
				handle_power(i, j - 1);
			}
		}

		if (j != C.COLUMNS - 1)
		{
			if (pos[i][j + 1] >= C.STRAWBERRY && pos[i][j + 1] <= C.ORANGE) 
			{
				destroy(i, j + 1);
			} else 
			{
				handle_power(i, j + 1);
			}
		}
	}
}
