package com.welritia.libgdxstuffs;

import java.util.Random;

//this class Arranges the whole screen and monitors all algebra involved

public class ChallengeArrayManager {
	int screenWidth, screenHeight;
	Random rand;
	int i, j;
	int tileKinds = GameConstants.tileKindCount;
	int pre_color=GameConstants.clearOffset;
	int tiles[][];
	int columnX[], rowY[];
	int fruitsLeft;
	int total_crushed;
	float alphas[][];
	int coin_animationCounter[];
	int clearTimers[][];
	int animationDelays[][];
	int Ba_Counter[][];
	int blastFrames[][];
	int colorBombFrames[][];
	int colorBombTicks[][];
	int Ele_Counter[][];
	int speed[][];
	boolean minus_two_flag=false;
	long totalScore=0;
	boolean coin_introduced[];
	boolean coin_reached[];
	boolean coin_passed[];
	int marginX=0,marginY=0,eggSize;
	
	
	/**
	 * Every grid array is 30 by 30 and columnX and rowY hold 30 entries, so GameConstants.rowCount and columnCount must stay
	 * below 30; fillRandomTiles writes up to index rowCount and columnCount inclusive.
	 */
	public ChallengeArrayManager() {
		tiles = new int[30][30];
		columnX=new int[30];
		rowY=new int[30];
		fruitsLeft=650;
		total_crushed=0;
		alphas = new float[30][30];	
		coin_animationCounter=new int[5];
		clearTimers = new int[30][30];
		animationDelays = new int[30][30];
		Ba_Counter = new int[30][30];
		blastFrames = new int[30][30];
		colorBombFrames =new int[30][30];
		colorBombTicks = new int[30][30];
		Ele_Counter= new int[30][30];
		speed= new int[30][30];
		minus_two_flag=false;
		totalScore=0;
		coin_introduced=new boolean[5];
		coin_reached=new boolean[5];
		coin_passed=new boolean[5];
		marginX=0;
		marginY=0;
		
	}
	
	
	//sets up the board for the given screen size
	public void init(int width, int height) {
		// Must run before handleTouch or randomizeTile, because rand is only created here.
		this.screenWidth = width;
		this.screenHeight = height;
		rand = new Random();
		// Arrays are reset before setupGrid, because resetState sets columnX and rowY to emptyCell
		// and would wipe the grid coordinates if it ran afterwards.
		resetState();
		setupGrid();
		// The offsets are 5% of a tile, so a 80 pixel wide tile gives marginX 4.
		marginX=(int)(BoardSprites.cellWidth*0.05);
		marginY=(int)(BoardSprites.cellHeight*0.05);
	}

	
	//when called computes the column and row coordinates of the grid and fills it with blocks
	private void setupGrid() {
		// There is one more boundary than cells, so column i spans columnX[i] to columnX[i+1]; for
		// example 8 columns need columnX[0] to columnX[8].
		for (i = 0; i <= GameConstants.columnCount; i++) {
			columnX[i] = BoardSprites.padding + BoardSprites.cellWidth * i;
			System.out.println("X pos+" + columnX[i]);
		}
		for (i = 0; i <= GameConstants.rowCount; i++) {
			rowY[i] = BoardSprites.bottomOffset + BoardSprites.cellHeight * i;
			System.out.println("Y pos+" + rowY[i]);
		}
		
		for (i = 0; i < GameConstants.rowCount; i++)
			for (j = 0; j < GameConstants.columnCount; j++)
				tiles[i][j] = GameConstants.emptyCell;

		fillRandomTiles();
	}

	
	//called from setupGrid to set rows of the whole screen with blocks
	private void fillRandomTiles() {

		for (int i = 0; i <= GameConstants.rowCount; i++)
			for (j = 0; j <= GameConstants.columnCount; j++) {
				tiles[i][j] = rand.nextInt(tileKinds);
				// Only rolls of 5 to 13 replace the fruit, and 13 also gives 7, so with a ratio of
				// N each power has chance 1/N and type 7 has 2/N.
				switch (rand.nextInt(GameConstants.randomRange))
				{
      	        case 5:
      	        	blastFrames[i][j]=0;
			        tiles[i][j] = 5;
			        break;
    	       case 6:
		        	tiles[i][j] = 6;
		        	break;
        	   case 7:
		        	tiles[i][j] = 7;
		        	break;
        	        case 8:
		        	tiles[i][j] = 8;
		        	break;
        		case 9:
		        	tiles[i][j] = 9;
		        	break;
				case 10:
		        	tiles[i][j] = 10;
		        	break;
				case 11:
		        	tiles[i][j] = 11;
		        	break;
				case 12:
		        	tiles[i][j] = 12;
		        	break;
            	 case 13:
		        	tiles[i][j] = 7;
		        	break;

				default:
					break;
                
				}

			}


	}
	
	//this method initializes the global array so that they dont contain any garbage value
	private void resetState() {
		for (int i = 0; i < 30; i++)
			for (int j = 0; j < 30; j++) {
				columnX[i] = GameConstants.emptyCell;
				rowY[j] = GameConstants.emptyCell;
				clearTimers[i][j] = 0;
				animationDelays[i][j]=0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;	
				speed[i][j]=0;
				blastFrames[i][j] = 0;
				colorBombFrames[i][j] = 0;
				alphas[i][j] = 1;
			}

		for (int i=0;i<5;i++)
		{
			coin_introduced[i]=false;
			coin_reached[i]=false;
			coin_passed[i]=false;
			coin_animationCounter[i]=0;
		}
	}

	
	//it returns which row is touched in the touch coordinate
	int findTouchedRow(float touchY) {
		// The comparisons are strict, so a touch exactly on a grid line returns -1 and is ignored
		// by handleTouch.
		for (int j = 0; j < GameConstants.rowCount; j++) {
			if (touchY > rowY[j] && touchY < rowY[j+1])
				return j;
		}

		return -1;
	}
	
	//it returns which column is touched in the touch coordinate
	int findTouchedColumn(float touchX) {
		for (int i = 0; i <=GameConstants.columnCount; i++) {
			if (touchX > columnX[i] && touchX < columnX[i+1]) {
				return i;
			}
		}
		return -1;

	}
	
	//it handles touch i.e if its a destroyer or powerblock it makes sure that the powers are granted
	//on touching it and if its some other normal block then it destroys the connected blocks
	//if 3 or more of them are connected

	public void handleTouch(float touchX, float touchY) {
		int touchedColumn = -1;
		int touchedRow = -1;
		
		// The coordinate lookups only run inside the grid bounds, and handleTouch rejects any
		// result outside 0 to rowCount-1 or 0 to columnCount-1.
		if (touchX >= columnX[0] && touchX <= columnX[GameConstants.columnCount] && touchY >= rowY[0]
				&& touchY <= rowY[GameConstants.rowCount]) {
			touchedRow = findTouchedRow(touchY);
			touchedColumn = findTouchedColumn(touchX);
		}
		if (touchedColumn >= 0 && touchedColumn < GameConstants.columnCount && touchedRow >= 0
				&& touchedRow < GameConstants.rowCount) {
			if (tiles[touchedRow][touchedColumn] >= GameConstants.lowestTile
					&& tiles[touchedRow][touchedColumn] <= GameConstants.highestTile) {
				clearConnectedGroup(touchedRow, touchedColumn);
			} else if (tiles[touchedRow][touchedColumn]>= 10 && tiles[touchedRow][touchedColumn] <= 12){
				activateSpecial(touchedRow, touchedColumn);
			}

			else {
				// Cells holding 5 to 9 fire their power; any other value, such as a crushed or
				// used cell, falls through the default and does nothing.
				activateTile(touchedRow, touchedColumn);
			}

		}
	}


	//handles the blocks 10 to 12, which discharge themselves and may change the remaining time
	private void activateSpecial(int i,int j){
		// Each case leaves its own used marker: 31, 32 or 33. Type 11 removes 5 time units and
		// type 12 adds 5.
		switch(tiles[i][j])
		{
			case 10 :
				SoundManager.playSfxSlice();
				consumeTile(i, j);
				tiles[i][j] = 31;
				break;
			case 11 :
				animationDelays[i][j]=0;
				blastFrames[i][j] = 0;
				SoundManager.playSfxBombBlast();
				consumeTile(i, j);
				tiles[i][j]=32;
				GameScreen.timer.reduceDuration(5);
				break;
			case 12 :
				animationDelays[i][j]=0;
				blastFrames[i][j]=0;
				SoundManager.playSfxAddRowAlt();
				consumeTile(i,j);
				tiles[i][j]=33;
				GameScreen.timer.extendDuration(5);
				break;
		}
	}
	
	private void triggerColumnBlast(int row, int col) {
		// The cell is marked 22 before the sweep, so when the sweep reaches it activateTile hits
		// the default case instead of firing it again.
		tiles[row][col]=22;
		clearColumn(row,col);
		
	}
	private void triggerRowBlast(int row, int col) {
		tiles[row][col]=23;
		clearRow(row,col);

	}


	
	public void clearColumn(int i, int j) {
		
		for (int r = 0; r < GameConstants.rowCount; r++) {
			if (tiles[r][j] >= GameConstants.lowestTile && tiles[r][j] <= GameConstants.highestTile)
			{
				totalScore=totalScore+25;
				fruitsLeft--;
                tiles[r][j]+=GameConstants.clearOffset;
			    clearTimers[r][j]=0;
			}else{
					// Power cells in the line are fired in turn, so powers chain; types 10 to 12
					// are not handled by activateTile and stay in place.
					activateTile(r, j);
			}
			}

	}
	
	public void clearRow(int i, int j) {
		
		for (int c = 0; c < GameConstants.columnCount; c++) {
			if (tiles[i][c] >= GameConstants.lowestTile && tiles[i][c] <= GameConstants.highestTile)
			{
				totalScore=totalScore+25;
				fruitsLeft--;
                tiles[i][c]+=GameConstants.clearOffset;
                clearTimers[i][c]=0;
			}else{
					activateTile(i, c);
			}

		}

	}
	
	//this method when activated on touch decides what powerblock it is by looking at the positional array
	//and then calls appropriate methods to show the power animation and destroy the appropriate blocks
	private void activateTile(int i, int j) {
		switch (tiles[i][j]) {
		case 5:
			SoundManager.playSfxBombBlast();
			animationDelays[i][j] = 0;	
			blastFrames[i][j] = 0;
			blastArea(i, j);
			break;
		case 6:
			SoundManager.playSfxAddRowAlt();
			clearTimers[i][j]=0;
			animationDelays[i][j]=0;
			if(rand.nextInt(2)==0)
			{
			  triggerColumnBlast(i,j);
			}else{
				triggerRowBlast(i,j);
			     }
			break;
		case 7:
			SoundManager.playSfxSlice();
			clearRandomColor(i, j);
			break;
		case 8:
			SoundManager.playSfxConnector();
			blastHorizontal(i, j);
			break;
		case 9:
			SoundManager.playSfxConnector();
			blastVertical(i, j);
			break;
			
		default:
		}
	}
	
	private void consumeTile(int i, int j) {
		clearTimers[i][j] = 0;
		tiles[i][j] += GameConstants.clearOffset;
	}

	private void clearRandomColor(int r, int c) {
		// The target colour is drawn at random and is not taken from the touched cell. Each match
		// scores 25 and lowers fruitsLeft by one.
		tiles[r][c] = GameConstants.clearOffset;
		int i;
		int target = rand.nextInt(tileKinds);
		for (i = 0; i < GameConstants.rowCount; i++)
			for (j = 0; j < GameConstants.columnCount; j++) {
				clearTimers[i][j] = 0;
				if (tiles[i][j] == target) {
					fruitsLeft--;
					tiles[i][j] += GameConstants.clearOffset;
					totalScore=totalScore+25;
				}
			}
		colorBombFrames[r][c] = 0;
	}


	
	//this method checks all side and destroys all connected blocks
	private void clearConnectedGroup(int r, int c) {

		Stack group = new Stack();
		int k;
		int groupRow,groupColumn;
		
		group.push(r, c);

		if (r > 0)
			if (tiles[r][c] == tiles[r - 1][c]) {
				group.push(r - 1, c);
			}
		if (r < GameConstants.rowCount - 1)
			if (tiles[r][c] == tiles[r + 1][c]) {
				group.push(r + 1, c);
			}
		if (c > 0)
			if (tiles[r][c] == tiles[r][c - 1]) {
				group.push(r, c - 1);
			}
		if (c < GameConstants.columnCount - 1)
			if (tiles[r][c] == tiles[r][c + 1]) {
				group.push(r, c + 1);
			}
		// The stack grows while it is walked, so every pushed cell has its own neighbours checked,
		// which floods the whole group of equal cells.
		for (k = 0; k <= group.top; k++) {

			groupRow = group.x[k];
			groupColumn = group.y[k];

			if ((groupRow != 0)	&& (tiles[groupRow][groupColumn] == tiles[groupRow - 1][groupColumn])) {
				group.push(groupRow - 1, groupColumn);
			}
			if ((groupRow != GameConstants.rowCount - 1)	&& (tiles[groupRow][groupColumn] == tiles[groupRow + 1][groupColumn])) {
				group.push(groupRow + 1, groupColumn);
			}
			if ((groupColumn !=  GameConstants.columnCount - 1)	&& (tiles[groupRow][groupColumn] == tiles[groupRow][groupColumn + 1])) {
				group.push(groupRow, groupColumn + 1);
			}
			if ((groupColumn != 0)	&& (tiles[groupRow][groupColumn] == tiles[groupRow][groupColumn - 1])) {
				group.push(groupRow, groupColumn - 1);
			}
		}

		// top is the index of the last entry, so top >= 2 means at least three cells. For example,
		// three cells give top 2 and lower fruitsLeft by 3; top >= 10 means 11 or more cells.
		if (group.top >= 2) 
		{
			
		   if(group.top>=10)
		   {
			  SoundManager.playSfxLongChain();
		   }
		   else
		   {
			   SoundManager.playSfxCrash();
		   }
			minus_two_flag=false;
			fruitsLeft -= group.top + 1;
			for (k = 0; k <= group.top;k++) {
				clearTimers[group.x[k]][group.y[k]] = 0;
				alphas[group.x[k]][group.y[k]] = 1;
				animationDelays[group.x[k]][group.y[k]] = 0;					
				if((tiles[group.x[k]][group.y[k]] >= GameConstants.lowestTile)&&(tiles[group.x[k]][group.y[k]] <= GameConstants.highestTile))
				{
				  totalScore=totalScore+25;
				  tiles[group.x[k]][group.y[k]] +=GameConstants.clearOffset;
				}
			}

		}else
		{
		  SoundManager.playSfxUnmatch();
		}
	}

	
	//when called every time generates a new random block that might or might not be a power block
	public void randomizeTile(int i, int j) {
		// This uses the same roll table as fillRandomTiles, so the two must be changed together to
		// keep new cells and starting cells alike.
		tiles[i][j] = rand.nextInt(tileKinds);
		switch (rand.nextInt(GameConstants.randomRange))
		{
			case 5:
				blastFrames[i][j]=0;
				tiles[i][j] = 5;
				break;
			case 6:
				tiles[i][j] = 6;
				break;
			case 7:
				tiles[i][j] = 7;
				break;
			case 8:
				tiles[i][j] = 8;
				break;
			case 9:
				tiles[i][j] = 9;
				break;
			case 10:
				tiles[i][j] = 10;
				break;
			case 11:
				tiles[i][j] = 11;
				break;
			case 12:
				tiles[i][j] = 12;
				break;
			case 13:
				tiles[i][j] = 7;
				break;
			default:
				break;
		}
	}

	//when called destroys the 9 nearby blocks
	private void blastArea(int row, int col) {
		int i,j;
		// The centre is marked 21 first, so activateTile calls inside the blast do not set it off
		// again.
		tiles[row][col]=21;
		int startRow = row - 1;
		int startColumn = col - 1;
		int endRow = row + 1;
		int endColumn = col + 1;

		// The 3 by 3 area is clipped to the grid, so a blast at (0,0) covers only 4 cells.
		if (startRow < 0)
			startRow = 0;

		if (startColumn < 0)
			startColumn = 0;

		if (endRow > GameConstants.rowCount - 1)
			endRow = GameConstants.rowCount - 1;
		if (endColumn > GameConstants.columnCount - 1)
			endColumn = GameConstants.columnCount - 1;

		for (i = startRow; i <= endRow; i++)
			for (j = startColumn; j <= endColumn; j++) {
				// Powers inside the area fire first; a cell that is still a fruit afterwards is
				// then crushed for 25 points.
				if (tiles[i][j] > GameConstants.highestTile) {
					activateTile(i, j);
				}
				if (tiles[i][j] >= GameConstants.lowestTile && tiles[i][j] <= GameConstants.highestTile) {
					totalScore=totalScore+25;
					fruitsLeft--;
                    tiles[i][j] += GameConstants.clearOffset;
                    clearTimers[i][j]=0;
				}
			}
	}

	
	//this method destroys the blocks in the rows above and below
	public void blastVertical(int i, int j) {
		System.out.println("Hdestoyer called");
		clearTimers[i][j] = 0;
		// Setting clearOffset first keeps the activateTile calls on the neighbours from firing this cell
		// again.
		tiles[i][j] = GameConstants.clearOffset;
		if (i != 0) {
			if (tiles[i - 1][j] >= GameConstants.lowestTile && tiles[i - 1][j] <= GameConstants.highestTile) {
				clearConnectedGroup(i - 1, j);
			} else {
				activateTile(i - 1, j);
			}
		}
		if (i != GameConstants.rowCount - 1) {
			// A fruit neighbour's whole group goes to clearConnectedGroup, which scores and counts it
			// only when at least three matching cells clear.
			if (tiles[i + 1][j] >= GameConstants.lowestTile && tiles[i + 1][j] <= GameConstants.highestTile) {
				clearConnectedGroup(i + 1, j);
			} else {
				activateTile(i + 1, j);
			}
		}
	}

	
	//this method destroys the blocks in the columns left and right
	public void blastHorizontal(int i, int j) {
		System.out.println("Vdestoyer called");
		clearTimers[i][j] = 0;
		tiles[i][j] = GameConstants.clearOffset;

		if (j != 0) {
			if (tiles[i][j - 1] >= GameConstants.lowestTile && tiles[i][j - 1] <= GameConstants.highestTile) {
				clearConnectedGroup(i, j - 1);
			} else {
				activateTile(i, j - 1);
			}
		}
		if (j != GameConstants.columnCount - 1) {
			if (tiles[i][j + 1] >= GameConstants.lowestTile && tiles[i][j + 1] <= GameConstants.highestTile) {
				clearConnectedGroup(i, j + 1);
			} else {
				activateTile(i, j + 1);
			}
		}

	}

}
