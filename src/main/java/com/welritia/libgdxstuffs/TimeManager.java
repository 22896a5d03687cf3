/*
 * Counts down from total seconds, measured against the wall clock. It exposes the remaining time
 * as minute and second digits and sets over once the time runs out. pause and resume shift
 * start_time by the paused span.
 */
package com.welritia.libgdxstuffs;

public class TimeManager {
	 public double timegone = 0, current_time, start_time, pauseTime = 0;
     public int seconds = 0, mins = 0;
     public short m1 = 0, m2 = 0, s1 = 0,s2 = 0;
     int total = 40, rem = 0;
     public boolean over = false; 

	TimeManager(){
		
		start_time = System.currentTimeMillis();
	}

	public void calculate() {
		current_time = System.currentTimeMillis();
		timegone = current_time - start_time;
	    if(!over)
        {
	    		// For example, 75 seconds left gives m1=0, m2=1, s1=1, s2=5, which reads as 01:15.
	    		// mins and seconds count elapsed time, not remaining time.
	    		rem = (int) (total - (timegone/1000));
        	
        		m1 = (short) ((rem/60) / 10);
        		m2 = (short) ((rem/60) % 10);
        		s1 = (short) ((rem%60) / 10);
        		s2 = (short) ((rem%60) % 10);
        	
        		mins = (int) (timegone/1000/60);
               seconds = (int) ((timegone/1000%60));
        }  
      // Once set, over stays true and the digits are no longer updated.
      if (rem <= 0)
            over = true;
	}
	

	public void pause() {
		calculate();
		pauseTime = current_time;
	}
	
	public void addTime(int sec) 
	{
		System.out.println("Time Pause Called");
		total += sec;
	}

	public void LessTime(int sec) 
	{
		System.out.println("Time Pause Called");
		total -= sec;
	}

	public void resume()
	{
		calculate();
		if(pauseTime != 0)
		{
			// Start is moved forward by the paused duration, so time spent paused is not counted.
			// A pauseTime of 0 means no pause is pending.
			start_time += current_time - pauseTime;
			System.out.println(pauseTime + " pt" + " st"+start_time);
		}
		pauseTime = 0;
	}

}
