package com.welritia.libgdxstuffs;

public class CountdownTimer
{
  public double startTime;
  public double elapsedMillis = 0.0;
  
  public short tensMinutes, onesMinutes, tensSeconds, onesSeconds;
  public int seconds = 0;
  public int minutes = 0;
  public double pauseStart = 0.0;
  public double now;
  
  int durationSeconds = 40;
  int remainingSeconds = 0;
  public boolean finished = false;

  
  CountdownTimer()
  {
    startTime = System.currentTimeMillis();
  }

  public void update()
  {
    now = System.currentTimeMillis();
    elapsedMillis = (now - startTime);
    
    if(!finished)
    {
      // The result is truncated toward zero, so with 0.5 s left this is already 0, and a penalty
      // past the end stops it at 0. For example, 125 s shows as 0 2 : 0 5.
      remainingSeconds = Math.max(0, (int) (durationSeconds-elapsedMillis/1000.0));
      tensMinutes = (short) (remainingSeconds/60 / 10);
      onesMinutes = (short) (remainingSeconds/60 % 10);
      tensSeconds = (short) (remainingSeconds%60 / 10);
      onesSeconds = (short) (remainingSeconds%60 % 10);

      // These count elapsed time, not remaining time.
      minutes = (int) (((elapsedMillis/1000.0)/60.0));
      seconds = (int) ((elapsedMillis/1000.0) % 60);
    }
    
    if(remainingSeconds == 0)
      finished = true;
  }
  public void extendDuration(int seconds){
	  System.out.println("Time Pause Called");
	  durationSeconds += seconds;
  }
  public void pause()
  {
    update();
    pauseStart = now;
  }
  
  public void reduceDuration(int period){
	  System.out.println("Time Pause Called");
	  durationSeconds -= period;
  }
  
  public void resume()
  {   
    now = System.currentTimeMillis();

    // shift the start forward by the paused interval
    if(pauseStart != 0.0){
      startTime += (now - pauseStart);
      
      System.out.println(pauseStart + " pt st" +startTime);
    }
    pauseStart = 0.0;    
    update();
  }
}
