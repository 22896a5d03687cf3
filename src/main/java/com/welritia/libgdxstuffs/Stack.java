/*
 * Keeps up to 100 distinct (x, y) int pairs in parallel arrays, with top indexing the last pair;
 * push ignores duplicates and ignores pushes when full, and pop zeroes and drops the last pair.
 */
package com.welritia.libgdxstuffs;

public class Stack {
	public int[] x=new int[100];
	public int[] y=new int[100];
	
	public int top=-1;
	boolean ok=true;
	public int i=0;
	Stack(){
		for(i=0;i<100;i++){
			x[i]=0;
			y[i]=0;
		}
		
	}

	void push(int a,int b){
		if(top!=99){
			if(notfound(a,b)){
				top++;		
				x[top]=a;
				y[top]=b;
			}
		}
		
	}
	
	private boolean notfound(int a, int b) {
		for(i=0;i<=top;i++){
			if(x[i]==a && y[i]==b){
				return false;
			}
		}
		return true;
	}

	void pop(){
		if(top!=-1){
			x[top]=0;
			y[top]=0;
			top--;
		}
	}	
}
