package com.welritia.libgdxstuffs;

import java.util.Random;

//this class Arranges the whole screen and monitors all algebra involved

public class ChallengeArrayManager {
	int w, h;
	Random rand;
	int i, j;
	int no_of_eggs = GameConstants.tileKindCount;
	int pre_color=GameConstants.clearOffset;
	int pos[][];
	int x[], y[];
	int TargetFruits;
	int total_crushed;
	float color_value[][];
	int coin_animationCounter[];
	int Animation_Counter[][];
	int Animation_delay_Counter[][];
	int Ba_Counter[][];
	int Ba_Counter1[][];
	int color_counter[][];
	int color_reminder[][];
	int Ele_Counter[][];
	int speed[][];
	boolean minus_two_flag=false;
	long totalScore=0;
	boolean coin_introduced[];
	boolean coin_reached[];
	boolean coin_passed[];
	int X_plus=0,Y_plus=0,eggSize;
	
	
	/**
	 * Every grid array is 30 by 30 and x and y hold 30 entries, so GameConstants.rowCount and columnCount must stay
	 * below 30; setPositions writes up to index rowCount and columnCount inclusive.
	 */
	public ChallengeArrayManager() {
		pos = new int[30][30];
		x=new int[30];
		y=new int[30];
		TargetFruits=650;
		total_crushed=0;
		color_value = new float[30][30];	
		coin_animationCounter=new int[5];
		Animation_Counter = new int[30][30];
		Animation_delay_Counter = new int[30][30];
		Ba_Counter = new int[30][30];
		Ba_Counter1 = new int[30][30];
		color_counter =new int[30][30];
		color_reminder = new int[30][30];
		Ele_Counter= new int[30][30];
		speed= new int[30][30];
		minus_two_flag=false;
		totalScore=0;
		coin_introduced=new boolean[5];
		coin_reached=new boolean[5];
		coin_passed=new boolean[5];
		X_plus=0;
		Y_plus=0;
		
	}
	
	
	//sets up the board for the given screen size
	public void Calculate(int width, int height) {
		// Must run before handleTouch or newCube, because rand is only created here.
		this.w = width;
		this.h = height;
		rand = new Random();
		// Arrays are reset before setRaws, because intializeArrays sets x and y to emptyCell and
		// would wipe the grid coordinates if it ran afterwards.
		intializeArrays();
		setRaws();
		// The offsets are 5% of a tile, so a 80 pixel wide tile gives X_plus 4.
		X_plus=(int)(BoardSprites.cellWidth*0.05);
		Y_plus=(int)(BoardSprites.cellHeight*0.05);
	}

	
	//when called computes the column and raw coordinates of the grid and fills it with blocks
	private void setRaws() {
		// There is one more boundary than cells, so column i spans x[i] to x[i+1]; for example 8
		// columns need x[0] to x[8].
		for (i = 0; i <= GameConstants.columnCount; i++) {
			x[i] = BoardSprites.padding + BoardSprites.cellWidth * i;
			System.out.println("X pos+" + x[i]);
		}
		for (i = 0; i <= GameConstants.rowCount; i++) {
			y[i] = BoardSprites.bottomOffset + BoardSprites.cellHeight * i;
			System.out.println("Y pos+" + y[i]);
		}
		
		for (i = 0; i < GameConstants.rowCount; i++)
			for (j = 0; j < GameConstants.columnCount; j++)
				pos[i][j] = GameConstants.emptyCell;

		setPositions();
	}

	
	//called from setraws to set raws of the whole screen with blocks
	private void setPositions() {

		for (int i = 0; i <= GameConstants.rowCount; i++)
			for (j = 0; j <= GameConstants.columnCount; j++) {
				pos[i][j] = rand.nextInt(no_of_eggs);
				// Only rolls of 5 to 13 replace the fruit, and 13 also gives 7, so with a ratio of
				// N each power has chance 1/N and type 7 has 2/N.
				switch (rand.nextInt(GameConstants.randomRange))
				{
      	        case 5:
      	        	Ba_Counter1[i][j]=0;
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

				default:
					break;
                
				}

			}


	}
	
	//this method initializes the global array so that they dont contain any garbage value
	private void intializeArrays() {
		for (int i = 0; i < 30; i++)
			for (int j = 0; j < 30; j++) {
				x[i] = GameConstants.emptyCell;
				y[j] = GameConstants.emptyCell;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j]=0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;	
				speed[i][j]=0;
				Ba_Counter1[i][j] = 0;
				color_counter[i][j] = 0;
				color_value[i][j] = 1;
			}

		for (int i=0;i<5;i++)
		{
			coin_introduced[i]=false;
			coin_reached[i]=false;
			coin_passed[i]=false;
			coin_animationCounter[i]=0;
		}
	}

	
	//it returns which raw is touched in the touch coordinate
	int findTouchedRaw(float Y) {
		// The comparisons are strict, so a touch exactly on a grid line returns -1 and is ignored
		// by handleTouch.
		for (int j = 0; j < GameConstants.rowCount; j++) {
			if (Y > y[j] && Y < y[j+1])
				return j;
		}

		return -1;
	}
	
	//it returns which column is touched in the touch coordinate
	int findTouchedColumn(float X) {
		for (int i = 0; i <=GameConstants.columnCount; i++) {
			if (X > x[i] && X < x[i+1]) {
				return i;
			}
		}
		return -1;

	}
	
	//it handles touch i.e if its a destroyer or powerblock it makes sure that the powers are granted
	//on touching it and if its some other normal block then it destroys the connected blocks
	//if 3 or more of them are connected

	public void handleTouch(float touchX2, float touchY2) {
		int column_touch = -1;
		int raw_touch = -1;
		
		// The coordinate lookups only run inside the grid bounds, and handleTouch rejects any
		// result outside 0 to rowCount-1 or 0 to columnCount-1.
		if (touchX2 >= x[0] && touchX2 <= x[GameConstants.columnCount] && touchY2 >= y[0]
				&& touchY2 <= y[GameConstants.rowCount]) {
			raw_touch = findTouchedRaw(touchY2);
			column_touch = findTouchedColumn(touchX2);
		}
		if (column_touch >= 0 && column_touch < GameConstants.columnCount && raw_touch >= 0
				&& raw_touch < GameConstants.rowCount) {
			if (pos[raw_touch][column_touch] >= GameConstants.lowestTile
					&& pos[raw_touch][column_touch] <= GameConstants.highestTile) {
				destroy(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch]>= 10 && pos[raw_touch][column_touch] <= 12){
				Three_power(raw_touch, column_touch);
			}

			else {
				// Cells holding 5 to 9 fire their power; any other value, such as a crushed or
				// used cell, falls through the default and does nothing.
				handle_power(raw_touch, column_touch);
			}

		}
	}


	//handles the blocks 10 to 12, which discharge themselves and may change the remaining time
	private void Three_power(int i,int j){
		// Each case leaves its own used marker: 31, 32 or 33. Type 11 removes 5 time units and
		// type 12 adds 5.
		switch(pos[i][j])
		{
			case 10 :
				SoundManager.playSfxSlice();
				ITSELF_Discharge(i, j);
				pos[i][j] = 31;
				break;
			case 11 :
				Animation_delay_Counter[i][j]=0;
				Ba_Counter1[i][j] = 0;
				SoundManager.playSfxBombBlast();
				ITSELF_Discharge(i, j);
				pos[i][j]=32;
				GameScreen.timer.reduceDuration(5);
				break;
			case 12 :
				Animation_delay_Counter[i][j]=0;
				Ba_Counter1[i][j]=0;
				SoundManager.playSfxAddRowAlt();
				ITSELF_Discharge(i,j);
				pos[i][j]=33;
				GameScreen.timer.extendDuration(5);
				break;
		}
	}
	
	private void Discharge_COLUMN(int rt, int ct) {
		// The cell is marked 22 before the sweep, so when the sweep reaches it handle_power hits
		// the default case instead of firing it again.
		pos[rt][ct]=22;
		EleColumn_Generate(rt,ct);
		
	}
	private void Discharge_RAW(int rt, int ct) {
		pos[rt][ct]=23;
		EleRaw_Generate(rt,ct);

	}


	
	public void EleColumn_Generate(int i, int j) {
		
		for (int temp = 0; temp < GameConstants.rowCount; temp++) {
			if (pos[temp][j] >= GameConstants.lowestTile && pos[temp][j] <= GameConstants.highestTile)
			{
				totalScore=totalScore+25;
				TargetFruits--;
                pos[temp][j]+=GameConstants.clearOffset;
			    Animation_Counter[temp][j]=0;
			}else{
					// Power cells in the line are fired in turn, so powers chain; types 10 to 12
					// are not handled by handle_power and stay in place.
					handle_power(temp, j);
			}
			}

	}
	
	public void EleRaw_Generate(int i, int j) {
		
		for (int temp = 0; temp < GameConstants.columnCount; temp++) {
			if (pos[i][temp] >= GameConstants.lowestTile && pos[i][temp] <= GameConstants.highestTile)
			{
				totalScore=totalScore+25;
				TargetFruits--;
                pos[i][temp]+=GameConstants.clearOffset;
                Animation_Counter[i][temp]=0;
			}else{
					handle_power(i, temp);
			}

		}

	}
	
	//this method when activated on touch decides what powerblock it is by looking at the positional array
	//and then calls appropriate methods to show the power animation and destroy the appropriate blocks
	private void handle_power(int i, int j) {
		switch (pos[i][j]) {
		case 5:
			SoundManager.playSfxBombBlast();
			Animation_delay_Counter[i][j] = 0;	
			Ba_Counter1[i][j] = 0;
			Blast9(i, j);
			break;
		case 6:
			SoundManager.playSfxAddRowAlt();
			Animation_Counter[i][j]=0;
			Animation_delay_Counter[i][j]=0;
			if(rand.nextInt(2)==0)
			{
			  Discharge_COLUMN(i,j);
			}else{
				Discharge_RAW(i,j);
			     }
			break;
		case 7:
			SoundManager.playSfxSlice();
			destroyAllOfSameColor(i, j);
			break;
		case 8:
			SoundManager.playSfxConnector();
			VerticalDestroyer(i, j);
			break;
		case 9:
			SoundManager.playSfxConnector();
			HorizontalDestroyer(i, j);
			break;
			
		default:
		}
	}
	
	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j] = 0;
		pos[i][j] += GameConstants.clearOffset;
	}

	private void destroyAllOfSameColor(int r, int c) {
		// The target colour is drawn at random and is not taken from the touched cell. Each match
		// scores 25 and lowers TargetFruits by one.
		pos[r][c] = GameConstants.clearOffset;
		int i;
		int x = rand.nextInt(no_of_eggs);
		for (i = 0; i < GameConstants.rowCount; i++)
			for (j = 0; j < GameConstants.columnCount; j++) {
				Animation_Counter[i][j] = 0;
				if (pos[i][j] == x) {
					TargetFruits--;
					pos[i][j] += GameConstants.clearOffset;
					totalScore=totalScore+25;
				}
			}
		color_counter[r][c] = 0;
	}


	
	//this method checks all side and destroys all connected blocks
	private void destroy(int r, int c) {

		Stack STACK = new Stack();
		int stack_counter;
		int stack_raw,stack_column;
		
		STACK.push(r, c);

		if (r > 0)
			if (pos[r][c] == pos[r - 1][c]) {
				STACK.push(r - 1, c);
			}
		if (r < GameConstants.rowCount - 1)
			if (pos[r][c] == pos[r + 1][c]) {
				STACK.push(r + 1, c);
			}
		if (c > 0)
			if (pos[r][c] == pos[r][c - 1]) {
				STACK.push(r, c - 1);
			}
		if (c < GameConstants.columnCount - 1)
			if (pos[r][c] == pos[r][c + 1]) {
				STACK.push(r, c + 1);
			}
		// The stack grows while it is walked, so every pushed cell has its own neighbours checked,
		// which floods the whole group of equal cells.
		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {

			stack_raw = STACK.x[stack_counter];
			stack_column = STACK.y[stack_counter];

			if ((stack_raw != 0)	&& (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])) {
				STACK.push(stack_raw - 1, stack_column);
			}
			if ((stack_raw != GameConstants.rowCount - 1)	&& (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])) {
				STACK.push(stack_raw + 1, stack_column);
			}
			if ((stack_column !=  GameConstants.columnCount - 1)	&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])) {
				STACK.push(stack_raw, stack_column + 1);
			}
			if ((stack_column != 0)	&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])) {
				STACK.push(stack_raw, stack_column - 1);
			}
		}

		// top is the index of the last entry, so top >= 2 means at least three cells. For example,
		// three cells give top 2 and lower TargetFruits by 3; top >= 10 means 11 or more cells.
		if (STACK.top >= 2) 
		{
			
		   if(STACK.top>=10)
		   {
			  SoundManager.playSfxLongChain();
		   }
		   else
		   {
			   SoundManager.playSfxCrash();
		   }
			minus_two_flag=false;
			TargetFruits -= STACK.top + 1;
			for (stack_counter = 0; stack_counter <= STACK.top;stack_counter++) {
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				color_value[STACK.x[stack_counter]][STACK.y[stack_counter]] = 1;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;					
				if((pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= GameConstants.lowestTile)&&(pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= GameConstants.highestTile))
				{
				  totalScore=totalScore+25;
				  pos[STACK.x[stack_counter]][STACK.y[stack_counter]] +=GameConstants.clearOffset;
				}
			}

		}else
		{
		  SoundManager.playSfxUnmatch();
		}
	}

	
	//when called every time generates a new random block that might or might not be a power block
	public void newCube(int i, int j) {
		// This uses the same roll table as setPositions, so the two must be changed together to
		// keep new cells and starting cells alike.
		pos[i][j] = rand.nextInt(no_of_eggs);
		switch (rand.nextInt(GameConstants.randomRange))
		{
			case 5:
				Ba_Counter1[i][j]=0;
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
			default:
				break;
		}
	}

	//when called destroys the 9 nearby blocks
	private void Blast9(int rt, int ct) {
		int i,j;
		// The centre is marked 21 first, so handle_power calls inside the blast do not set it off
		// again.
		pos[rt][ct]=21;
		int raw_start = rt - 1;
		int column_start = ct - 1;
		int raw_end = rt + 1;
		int column_end = ct + 1;

		// The 3 by 3 area is clipped to the grid, so a blast at (0,0) covers only 4 cells.
		if (raw_start < 0)
			raw_start = 0;

		if (column_start < 0)
			column_start = 0;

		if (raw_end > GameConstants.rowCount - 1)
			raw_end = GameConstants.rowCount - 1;
		if (column_end > GameConstants.columnCount - 1)
			column_end = GameConstants.columnCount - 1;

		for (i = raw_start; i <= raw_end; i++)
			for (j = column_start; j <= column_end; j++) {
				// Powers inside the area fire first; a cell that is still a fruit afterwards is
				// then crushed for 25 points.
				if (pos[i][j] > GameConstants.highestTile) {
					handle_power(i, j);
				}
				if (pos[i][j] >= GameConstants.lowestTile && pos[i][j] <= GameConstants.highestTile) {
					totalScore=totalScore+25;
					TargetFruits--;
                    pos[i][j] += GameConstants.clearOffset;
                    Animation_Counter[i][j]=0;
				}
			}
	}

	
	//this method destroys the blocks in the raws above and below
	public void HorizontalDestroyer(int i, int j) {
		System.out.println("Hdestoyer called");
		Animation_Counter[i][j] = 0;
		// Setting clearOffset first keeps the handle_power calls on the neighbours from firing this cell
		// again.
		pos[i][j] = GameConstants.clearOffset;
		if (i != 0) {
			if (pos[i - 1][j] >= GameConstants.lowestTile && pos[i - 1][j] <= GameConstants.highestTile) {
				destroy(i - 1, j);
			} else {
				handle_power(i - 1, j);
			}
		}
		if (i != GameConstants.rowCount - 1) {
			// A fruit neighbour's whole group goes to destroy, which scores and counts it only when
			// at least three matching cells clear.
			if (pos[i + 1][j] >= GameConstants.lowestTile && pos[i + 1][j] <= GameConstants.highestTile) {
				destroy(i + 1, j);
			} else {
				handle_power(i + 1, j);
			}
		}
	}

	
	//this method destroys the blocks in the columns left and right
	public void VerticalDestroyer(int i, int j) {
		System.out.println("Vdestoyer called");
		Animation_Counter[i][j] = 0;
		pos[i][j] = GameConstants.clearOffset;

		if (j != 0) {
			if (pos[i][j - 1] >= GameConstants.lowestTile && pos[i][j - 1] <= GameConstants.highestTile) {
				destroy(i, j - 1);
			} else {
				handle_power(i, j - 1);
			}
		}
		if (j != GameConstants.columnCount - 1) {
			if (pos[i][j + 1] >= GameConstants.lowestTile && pos[i][j + 1] <= GameConstants.highestTile) {
				destroy(i, j + 1);
			} else {
				handle_power(i, j + 1);
			}
		}

	}

}
