/*
 * Keeps a grid of tile codes for an endless board, maps screen touches onto it, and clears fruit
 * or fires power tiles while adding to totalScore. Calculate must run first: it creates the
 * Random, resets the arrays, builds the cell edges from TextureManager margins and tile sizes, and
 * fills the grid with random codes. After that, each touch goes through handleTouch, which sends a
 * fruit cell to destroy for a same-code group search and any other cell to handle_power. Powers
 * can call handle_power on the cells they reach, so effects chain across the grid. Cleared cells
 * are not emptied: C.NIL is added to their code, and their Animation_Counter is reset to 0.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class EndlessArrayManager 
{
	/**
	 * Also used as loop counters by setRaws, setPositions and destroyAllOfSameColor, so their
	 * values change whenever those methods run.
	 */
	int raw;
	int column;
	int height;
	int width;
	Random rand;
	int no_of_eggs= C.FRUITS;

	int pre_color= C.NIL;

	/**
	 * Tile code per cell, indexed [row][column]; codes from C.STRAWBERRY to C.ORANGE are fruit,
	 * and 5 to 9 are the powers handled in handle_power.
	 */
	int pos[][]= new int[30][30];
	
	/**
	 * Cell edges in screen units: column i spans x[i] to x[i+1], and row i spans y[i] to y[i+1].
	 */
	int[] x= new int[30];
	int[] y= new int[30];
	float color_value[][]= new  float[30][30];
	int color_counter[][]= new  int[30][30];
	
	int color_reminder[][]= new  int[30][30];

	int eggSize;
	int Animation_Counter[][]= new int[30][30];
	int Animation_delay_Counter[][]= new int[30][30];

	int Ba_Counter[][]= new int[30][30];

	int Ba_Counter1[][]= new int[30][30];

	/**
	 * Grows by 25 for every fruit cell cleared by any path.
	 */
	long totalScore=0;

	int X_plus=0;
	int Y_plus=0;
    
	public EndlessArrayManager()
	{
	}
	public void Calculate(int width,int height)
	{
		this.width=width;
		this.height=height;
		
		// rand exists only after this call, so newCube, introduce or a touch that draws a number
		// before Calculate would hit a null rand.
		rand= new Random();
		
		intializeArrays();
		setRaws();
	
		// Five percent of a tile's size, truncated to an int; with texWidth 64 this gives 3.
		X_plus=(int) (TextureManager.texWidth*.05);  
        Y_plus=(int) (TextureManager.texHeight*.05);  
		
	}
	private void setRaws()
	{
		// The <= bound also stores the closing edge; with leftMargin 20 and texWidth 64, x[0]=20,
		// x[1]=84, x[2]=148.
		for(int i=0; i<=C.COLUMNS; i++)
		{
			x[i]=TextureManager.leftMargin+(TextureManager.texWidth*i);
		}
		for(int i=0; i<=C.RAWS; i++)
		{
			y[i]=TextureManager.bottomMargin+(TextureManager.texHeight*i);
		}
		for(raw=0; raw<C.RAWS; raw++)
		{
			for(column=0; column<C.COLUMNS; column++)
			{
				pos[raw][column]=C.EMPTY;
			}
		}
		
		setPositions();
		
		
	}
	private void setPositions()
	{
		
		int temp=0;
		for(int r=0; r<=C.RAWS; r++)
		{
			for(column=0; column<=C.COLUMNS; column++)
			{
				// Every cell first gets a fruit in [0, no_of_eggs), and the power draw below may
				// replace it.
				temp=rand.nextInt(no_of_eggs);
				pos[r][column]=temp;
				// Draws of 5 to 9 put that power code in the cell, and 13 also gives 7, so code 7
				// has two winning draws; any other draw keeps the fruit.
				int N=rand.nextInt(C.POWERRATIO);
				
				switch(N)
				{
					case 5:
					{
						Ba_Counter1[r][column]=0;
						pos[r][column]=5;
					}break;
					case 6:
					{
						pos[r][column]=6;
					}break;
					case 7:
					{
						pos[r][column]=7;
					}break;
					case 8:
					{
						pos[r][column]=8;
					}break;
					case 9:
					{
						pos[r][column]=9;
					}break;
					case 13:
					{
						pos[r][column]=7;
					}break;
				}
			}
		}
	}
	private void intializeArrays()
	{
		for(int i=0; i<30; i++)
		{
			for(int j=0; j<30; j++)
			{
				// Both edge arrays are cleared here too, because setRaws rewrites them only up to
				// index C.COLUMNS or C.RAWS.
				x[i]=C.EMPTY;
				y[j]=C.EMPTY;
				Animation_Counter[i][j]=0;
				Animation_delay_Counter[i][j]=0;	
				Ba_Counter[i][j]=0;
				Ba_Counter1[i][j]=0;
				color_value[i][j]=1;    
				color_counter[i][j]= 0; 
			}
		}
	}
	
	int findTouchedRaw(float Y)
	{
		for(int i=0; i<C.RAWS; i++)
		{
			// Strict comparisons leave a touch exactly on an edge unmatched; with y[0]=100 and
			// texHeight 50, Y=130 gives row 0 and Y=150 gives -1.
			if((Y>y[i])&&(Y<y[i+1]))
			{
				return i;
			}
		}
		return -1;
	}
	int findTouchedColumn(float X)
	{
		for(int i=0; i<=C.COLUMNS; i++)
		{
			if((X>x[i])&&(X<x[i+1]))
			{
				return i;
			}
		}
			
		return -1;
			
	}
	public void handleTouch(float touchX,float touchY)
	{
		int column_touch=-1;
		int raw_touch=-1;
		// Only touches inside the board's outer edges are looked up; otherwise both indices stay
		// -1 and the check below drops the touch.
		if((touchX>= x[0])&&(touchX<= x[C.COLUMNS])&&(touchY>=y[0])&&(touchY<= y[C.RAWS]))
		{
			raw_touch=findTouchedRaw(touchY);
			column_touch=findTouchedColumn(touchX);	
		}
		
		if(column_touch>=0&& column_touch < C.COLUMNS && raw_touch>=0 && raw_touch < C.RAWS)
		{
			// handle_power ignores codes it has no case for, so touching a cleared cell or a
			// marker does nothing.
			if(pos[raw_touch][column_touch]>= C.STRAWBERRY && pos[raw_touch][column_touch]<=C.ORANGE)
			{
				destroy(raw_touch,column_touch);
				
			}
			else
			{
				handle_power(raw_touch,column_touch);
			}
		}
	}
	
	void introduce(int color)
	{
		// Picks a top-row column from 0 to C.COLUMNS-2, drawing again while that cell holds a code
		// above C.ORANGE, then stores color offset by 25.
		int column= rand.nextInt(C.COLUMNS-1);
		while(pos[C.RAWS-1][column]>C.ORANGE)
		{
			column= rand.nextInt(C.COLUMNS-1);
		}
		pos[C.RAWS-1][column]=color+25;
	}
	private void Discharge_COLUMN(int rt,int ct)
	{
		// The origin gets a marker first so the sweep below, which passes non-fruit cells to
		// handle_power, does not fire this power again.
		pos[rt][ct]=22;
		EleColumn_Generate(rt,ct);
	}
	private void Discharge_RAW(int rt,int ct)
	{
		pos[rt][ct]=23;
		EleRaw_Generate(rt,ct);
	}
	public void EleColumn_Generate(int r, int c)
	{
		for(int i=0;i<C.RAWS; i++){
			if(pos[i][c]>=C.STRAWBERRY && pos[i][c]<=C.ORANGE)
			{
				totalScore+=25;
				// Adding C.NIL instead of assigning keeps the fruit recoverable from the code
				// while moving it out of the fruit range.
				pos[i][c]+=C.NIL;
				Animation_Counter[i][c]= 0;
				
			}
			else
			{
				handle_power(i,c);
			}
		}
	}
	public void EleRaw_Generate(int r, int c)
	{
		for(int i=0;i<C.COLUMNS; i++){
			if(pos[r][i]>=C.STRAWBERRY && pos[r][i]<=C.ORANGE)
			{
				totalScore+=25;
				pos[r][i]+=C.NIL;
				Animation_Counter[r][i]= 0;
				
			}
			else
			{
				handle_power(r,i);
			}
		}
	}
	private void handle_power(int raw_touch,int column_touch)
	{
		 // 5 blasts the 3x3 square around the cell, 6 clears its row or column at random, 7 clears
		 // one random colour, and 8 and 9 act on neighbouring cells.
		 switch(pos[raw_touch][column_touch])
		{
			case 5:
			{
				Music_Manager.play_bomb_blast();
				Animation_delay_Counter[raw_touch][column_touch]= 0;
				Ba_Counter1[raw_touch][column_touch]= 0;
				Blast9(raw_touch,column_touch);
			}break;
			case 6:
			{
				Music_Manager.play_row();
				Animation_Counter[raw_touch][column_touch]= 0;
				Animation_delay_Counter[raw_touch][column_touch]= 0;
				int temp=rand.nextInt(2);
				if(temp==0)
				{
					Discharge_COLUMN(raw_touch,column_touch);
				}
				else
				{
					Discharge_RAW(raw_touch,column_touch);
				}
				
			}break;
			case 7:
			{
				Music_Manager.play_colorbomb();
				destroyAllOfSameColor(raw_touch,column_touch);
			}break;
			case 9:
			{
				Music_Manager.play_connector();
				HorizontalDestroyer(raw_touch,column_touch);
				
			}break;
			
			case 8:
			{
				Music_Manager.play_connector();
				VerticalDestroyer(raw_touch,column_touch);
			}break;
		}
	}
	private void destroyAllOfSameColor(int r, int c)
	{
		pos[r][c]= C.NIL;
		// The cleared colour is random and does not depend on the touched cell; every matching
		// cell on the board is marked.
		int colour = rand.nextInt(no_of_eggs);
		for (int i = 0; i < C.RAWS; i++) 
		{
			for (column = 0; column < C.COLUMNS; column++) 
			{
				Animation_Counter[i][column]= 0;
				if (pos[i][column] == colour) 
				{
					pos[i][column] += C.NIL;
					totalScore+=25;
				}
			}
		}
		
		color_counter[r][c]=0;
	}
	private void destroy(int r, int c)
	  {
		
		 // The loop below reads obj.top on each pass, so cells pushed during the walk are visited
		 // too, spreading the search through all connected cells with the same code.
		 Stack obj =new Stack();

		  // pushing clicked element.
		  obj.push(r, c);

		  // if the element in the previous row is same as clicked element
		  // then push it in stack.
		  if (r > 0 && pos[r][c] == pos[r - 1][c])
			  obj.push(r - 1, c);

		  // if the element in the next row is same as clicked element
		  // then push it in stack.
		  if (r < C.RAWS - 1 && pos[r][c] == pos[r + 1][c])
			  obj.push(r + 1, c);
		  
		  // if left element is same as clicked element then push left
		  // element in stack.
		  if (c > 0 && pos[r][c] == pos[r][c - 1])
			  obj.push(r, c - 1);

		  // if right element is same as clicked element then push right
		  // element in stack.
		  if (c < C.COLUMNS  - 1 && pos[r][c] == pos[r][c + 1])
			  obj.push(r, c + 1);

		  
		  
		  for (int i1 = 0; i1 <= obj.top; i1++)
		  {
		      // getting row number of current element in stack
		      int temprow = obj.x[i1];

		      // getting column number of current element in stack
		      int tempcol =  obj.y[i1];

		      // if the element in the previous row is same as current
		      // element then push it in stack.
		      if (temprow !=0 && pos[temprow][tempcol] == pos[temprow - 1][tempcol]) {
		    	  obj.push(temprow - 1, tempcol);
		      }
				
		      // if the element in the next row is same as current
		      // element then push it in stack.
		      if (temprow !=  C.RAWS  - 1 && pos[temprow][tempcol] == pos[temprow + 1][tempcol]) {
		    	  obj.push(temprow + 1, tempcol);
		      }
		      // if right element is same as current element then push
		      // right element in stack.
		      if (tempcol != C.COLUMNS  - 1 && pos[temprow][tempcol] == pos[temprow][tempcol + 1]) {
		    	  obj.push(temprow, tempcol + 1);
		      }

		      // if left element is same as current element then push
		      // left element in stack.
		      if (tempcol != 0 && pos[temprow][tempcol] == pos[temprow][tempcol - 1])
		      {
		    	  obj.push(temprow, tempcol - 1);
		      }
		  }

		  
		  // obj.top is the last filled index, so the group must hold at least three cells to
		  // clear; eleven or more plays the long-chain sound.
		  if (obj.top >= 2) 
		  {

			  if (obj.top >= 10) {
				 Music_Manager.play_longest_chain();
				  
			  }
			  else
			  {
				  Music_Manager.play_crash();  
			  }
			  for (int i1 = 0; i1 <= obj.top; i1++) 
			  {
			      Animation_Counter[obj.x[i1]][obj.y[i1]]= 0;
			      color_value[obj.x[i1]][obj.y[i1]]=          1.0f;
			      Animation_delay_Counter[obj.x[i1]][obj.y[i1]]= 0;
			      // Only fruit codes score, so a cell is marked once even if it appears in the
			      // stack more than once.
			      if (pos[obj.x[i1]][obj.y[i1]] >= C.STRAWBERRY && pos[obj.x[i1]][obj.y[i1]] <= C.ORANGE) 
			      {
			    	  totalScore+=25;
			    	  pos[obj.x[i1]][obj.y[i1]] +=  C.NIL;
				
			      }
			      
			  }
			   
			
			 }
		  else 
		  {
			Music_Manager.play_un_match();
			
		  }
	  }
	public void newCube(int r,int c)
	{
		// Same draw as setPositions for one cell.
		int temp=rand.nextInt(no_of_eggs);
		pos[r][c]=temp;
		int N=rand.nextInt(C.POWERRATIO);
		switch(N)
		{
			case 5:
			{
				Ba_Counter1[r][c]=0;
				pos[r][c]=5;
			}break;
			case 6:
			{
				pos[r][c]=6;
			}break;
			case 7:
			{
				pos[r][c]=7;
			}break;
			case 8:
			{
				pos[r][c]=8;
			}break;
			case 9:
			{
				pos[r][c]=9;
			}break;
			case 13:
			{
				pos[r][c]=7;
			}break;
		}
	}
	private void Blast9(int r, int c) 
	{
		// The marker code has no case in handle_power, so the loop below does not fire this bomb
		// again.
		pos[r][c]=21;
		int raw_s=r-1;
		int column_s=c-1;
		int raw_e=r+1;
		int column_e=c+1;
		// Clamping keeps the square inside the board; at r=0, c=0 it covers rows 0 to 1 and
		// columns 0 to 1, four cells.
		if(raw_s<0)
		{
			raw_s=0;
		}
		if(column_s<0)
		{
			column_s=0;
		}
		if(raw_e>C.RAWS-1)
		{
			raw_e=C.RAWS-1;
		}
		if(column_e>C.COLUMNS-1)
		{
			column_e=C.COLUMNS-1;
		}
		for (int i = raw_s; i <= raw_e; i++) 
		{
			for (int j = column_s; j <= column_e; j++) 
			{
				// A power in the square fires first, then the fruit check below clears whatever
				// fruit the cell holds.
				if(pos[i][j] > C.ORANGE )
				{
					handle_power(i,j);
				}
				if ((pos[i][j] >= C.STRAWBERRY && pos[i][j] <= C.ORANGE)) 
				{
					totalScore+=25;
					pos[i][j] += C.NIL;
					Animation_Counter[i][j]= 0;
					
				}
			}
		}
	}
	public void HorizontalDestroyer(int r, int c)
	{
		System.out.println("Hdestoyer called");
		Animation_Counter[r][c]= 0;
		// Clearing the origin first keeps a neighbour's power from firing this cell again; it then
		// acts on the cells directly above and below.
		pos[r][c]=C.NIL;
		if (r!= 0) 
		{
			if(pos[r - 1][c]>= C.STRAWBERRY && pos[r - 1][c]<= C.ORANGE)
			{
				destroy(r - 1,c);	
			}
			else
			{
				handle_power(r - 1,c);
			}
		}
			
		if(r != C.RAWS  - 1)
		{
			if(pos[r + 1][c]>= C.STRAWBERRY && pos[r + 1][c]<= C.ORANGE)
			{
				destroy(r + 1, c);
			}
			else
			{
				handle_power(r + 1,c);
			}
			
		}
	}
	
	public void VerticalDestroyer(int r, int c)
	{
		System.out.println("Vdestoyer called");
		Animation_Counter[r][c]= 0;
		// Clearing the origin first keeps a neighbour's power from firing this cell again; it then
		// acts on the cells directly left and right, where a fruit only clears if destroy finds a
		// group of three.
		pos[r][c]=C.NIL;  
	    if(c != 0)
	    {
	    	if(pos[r][c - 1]>= C.STRAWBERRY && pos[r][c - 1]<= C.ORANGE)
	    	{
		    	destroy(r, c - 1);	
	    	}
	    	else
	    	{
	    		handle_power(r,c - 1);
	    	}
	    }
	      
	    if(c !=C.COLUMNS - 1) 
	    {
	    	if((pos[r][c + 1]>= C.STRAWBERRY)&&(pos[r][c + 1]<= C.ORANGE))
	    	{
		    	destroy(r, c + 1);	
	    	}	
	    	else
	    	{
	    		handle_power(r,c + 1);
	    	}
	
	    }   
	    
	}
	
}
