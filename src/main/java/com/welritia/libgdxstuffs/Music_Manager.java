/*
 * Plays the game's audio: three MediaPlayers for looping and one-shot tracks, plus a SoundPool of
 * short effects, each played through its own play_ method. Every start or play call first checks
 * Mute, which the constructor reads from PreferenceManager and which Mute_Task and sound_Task
 * switch. Stopping pauses rather than stops, so a later start resumes where the track left off.
 * release frees all players and the pool.
 */
package com.welritia.libgdxstuffs;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.fruitcrush.R;

/**
 * All players and the pool are static. The constructor must run before any static play or start
 * method, and each new instance releases and replaces the previous players.
 */
public class Music_Manager {
	public static MediaPlayer Player;
	public static MediaPlayer game_Player;
	public static MediaPlayer game_OverPlayer;
	private static SoundPool spool;
	/**
	 * play_object looks its pool id up here, so a must be 0..11.
	 */
	private static int[] soundID = new int[12];
	Context mcontext;
	/**
	 * Boxed Boolean compared with == false; the comparison unboxes it, so it must not be null.
	 */
	public static Boolean Mute = false;

	public Music_Manager(Context context1) {
		if (Player != null) Player.release();
		Player = MediaPlayer.create(context1, R.raw.bgstart);
		Player.setLooping(true);
		Mute=PreferenceManager.isMuted();

		if (game_Player != null) game_Player.release();
		game_Player = MediaPlayer.create(context1, R.raw.bgplay);
		game_Player.setLooping(true);

		if (game_OverPlayer != null) game_OverPlayer.release();
		game_OverPlayer = MediaPlayer.create(context1, R.raw.gameover);
		game_OverPlayer.setLooping(false);

		// Up to 10 effects can play at once, on the music stream.
		spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		
		// Each load returns the id that the matching play_ method passes to play; SoundPool loads
		// asynchronously, so an effect played before its load finishes stays silent.
		add_coin=spool.load(context1, R.raw.addcoin, 1);
		add_raw=spool.load(context1, R.raw.addrow, 1);
		bomb_blast=spool.load(context1, R.raw.bombblast, 1);
		button=spool.load(context1, R.raw.button, 1);
		connector=spool.load(context1, R.raw.connector, 1);
		crash=spool.load(context1, R.raw.crash, 1);
		game_over=spool.load(context1, R.raw.gameover, 1);
		level_change=spool.load(context1, R.raw.levelchange, 1);
		color_bomb=spool.load(context1, R.raw.slice9, 1);
		row=spool.load(context1, R.raw.addrow, 1);
		set_coin=spool.load(context1, R.raw.selfcoin, 1);
		time_up=spool.load(context1, R.raw.timeup, 1);
		un_match=spool.load(context1, R.raw.unmatch, 1);
		flipcolumn=spool.load(context1, R.raw.flipcolumn, 1);
	}
	static int add_coin;
	static int add_raw;
	static int bomb_blast;
	static int button;
	static int connector;
	static int crash;
	static int game_over;
	static int level_change;
	static int color_bomb;
	static int row;
	
	static int set_coin;
	static int time_up;
	static int un_match;
	static int flipcolumn;
	public static void startMediaPlayer() {
		if (Mute==false && Player!=null){
			System.out.println("Music start in music manager");
			if (Player != null) {
				if (Player.isPlaying() == false) {
						Player.start();
				}
			}
		}
	}

	public static void stopMediaPlayer() {
		if (Player != null) {
			if (Player.isPlaying()) {
				Player.pause();
			}
		}
	}
	
	
	public static void play_object(int a){
		// Plays once (loop 0) at normal rate with priority 1.
		if (Mute==false)
		spool.play(soundID[a], 100, 100, 1, 0, 1);
	}
	
	public static void play_addcoin(){
		if (Mute==false)
		spool.play(add_coin, 100, 100, 1, 0, 1);
	}
	public static void play_colorbomb(){
		if (Mute==false)
		spool.play(color_bomb, 100, 100, 1, 0, 1);
	}
	public static void play_flipcolumn(){
		if (Mute==false)
		spool.play(flipcolumn, 100, 100, 1, 0, 1);
	}
	
	

	public static void play_addraw(){
		if (Mute==false)
		spool.play(add_raw, 100, 100, 1, 0, 1);
	}
	
	public static void play_bomb_blast(){
		if (Mute==false)
		spool.play(bomb_blast, 100, 100, 1, 0, 1);
	}
	
	public static void play_button(){
		if (Mute==false)
		spool.play(button, 100, 100, 1, 0, 1);
	}
	
	public static void play_connector(){
		if (Mute==false)
		spool.play(connector, 100, 100, 1, 0, 1);
	}
	
	public static void play_crash(){
		if (Mute==false)
		spool.play(crash, 100, 100, 1, 0, 1);
	}
	
	public static void play_gameover(){
		if (Mute==false)
		spool.play(game_over, 100, 100, 1, 0, 1);
	}
	
	public static void play_level_change(){
		if (Mute==false)
		spool.play(level_change, 100, 100, 1, 0, 1);
	}
	
	/**
	 * Reuses the color_bomb sound.
	 */
	public static void play_longest_chain(){
		if (Mute==false)
		spool.play(color_bomb, 100, 100, 1, 0, 1);
	}
	
	public static void play_row(){
		if (Mute==false)
		spool.play(row, 100, 100, 1, 0, 1);
	}
	
	public static void play_set_coin(){
		if (Mute==false)
		spool.play(set_coin, 100, 100, 1, 0, 1);
	}
	
	public static void play_time_up(){
		if (Mute==false)
		spool.play(time_up, 100, 100, 1, 0, 1);
	}
	
	public static void play_un_match(){
		if (Mute==false)
		spool.play(un_match, 100, 100, 1, 0, 1);
	}
	
	
	/**
	 * Pauses only Player; game_Player is not paused here, though game_Start will not restart it
	 * while muted.
	 */
	public static void Mute_Task(){
		Mute = true;
		stopMediaPlayer();

	}

	public static void sound_Task(){
		Mute = false;
		startMediaPlayer();
	}
  
  public static void game_Start()
  {
	  if (Mute==false && game_Player!=null){
		  if (game_Player.isPlaying() == false)
		  {
				  game_Player.start();
		  }
	  }
  }
  
  public static void game_stop()
  {
	  if (game_Player!=null){
		  if (game_Player.isPlaying() == true) {
			  game_Player.pause();
		  }
	  }
  }
  
  public static void game_OverStart()
  {
	  // No isPlaying check; starting a MediaPlayer that is already playing has no effect.
	  if (Mute==false && game_OverPlayer!=null)
	  game_OverPlayer.start();
  }
  
  public static void game_Overstop()
  {
	  if (game_OverPlayer!=null)
	  game_OverPlayer.pause();
  }
  
  /**
   * Players are set to null so later start and stop calls skip them; a new instance is needed
   * before anything plays again.
   */
  public static void release() {
	  System.out.println("Release called");
		if (Player != null) {
			System.out.println("Media player not null");
			Player.release();
			Player=null;
		}
		if (game_Player != null){
			game_Player.release();
			game_Player=null;
		}
		if (game_OverPlayer != null) {
			game_OverPlayer.release();
			game_OverPlayer=null;
		}
		spool.release();
	}
}
