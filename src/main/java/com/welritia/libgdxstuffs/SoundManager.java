/*
 * Plays the game's background music and sound effects through Android MediaPlayer objects held in
 * static fields, so any code can trigger a sound without an instance. The constructor must run
 * first, because it stores the Context and creates every player that the static methods use. Each
 * effect method restarts its sound by releasing a player that is still playing and building a new
 * one from the same raw resource. The muted flag, loaded from PreferenceManager and changed by
 * mute and unmute, is checked before anything starts; the pause and release methods ignore it.
 */
package com.welritia.libgdxstuffs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.fruitcrush.R;

public class SoundManager {


	/**
	 * The Context stays in a static field so the static methods can rebuild players after
	 * releasing them. The annotation silences Android lint's warning about holding a Context in a
	 * static field.
	 */
	@SuppressLint("StaticFieldLeak")
	static Context context;

	/**
	 * Checked by every play method before starting a player; the pause methods and release run
	 * whatever its value.
	 */
	public static Boolean muted = false;

	public static MediaPlayer musicStart, musicPlay, musicGameOver, sfxAddCoin,
			sfxAddRow, sfxBombBlast, sfxButton, sfxConnector, sfxCrash,
			sfxGameOver, sfxLevelChange, sfxSlice,sfxAddRowAlt,sfxUnmatch, sfxTimeUp, sfxSelfCoin,
			sfxFlipColumn;
	private static SoundPool soundPool;
	private static int[] streamIds=new int[12];
	/**
	 * Instantiates a new sound manager.
	 * 
	 * @param context
	 *            the context
	 */
	public SoundManager(Context context) {

		SoundManager.context = context;

		musicStart = MediaPlayer.create(context, R.raw.bgstart);
		musicStart.setLooping(true);

		// Loads the saved mute setting. Nothing in the constructor starts playback, so the setting
		// takes effect from the first play call.
		muted = PreferenceManager.isMuted();

		musicPlay = MediaPlayer.create(context, R.raw.bgplay);
		musicPlay.setLooping(true);

		musicGameOver = MediaPlayer.create(context, R.raw.gameover);
		musicGameOver.setLooping(false);

        // Allows up to ten simultaneous streams on the music audio stream, with 0 as the quality
        // argument.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);

        sfxAddCoin = MediaPlayer.create(context, R.raw.addcoin);
        sfxAddRow = MediaPlayer.create(context, R.raw.addrow);
        sfxBombBlast = MediaPlayer.create(context, R.raw.bombblast);
		sfxButton = MediaPlayer.create(context, R.raw.button);
		sfxConnector = MediaPlayer.create(context, R.raw.connector);
		sfxCrash = MediaPlayer.create(context, R.raw.crash);
		sfxGameOver = MediaPlayer.create(context, R.raw.gameover);
		sfxLevelChange = MediaPlayer.create(context, R.raw.levelchange);
		sfxSlice = MediaPlayer.create(context, R.raw.slice9);
		// A second player on the addrow resource, separate from sfxAddRow, so the two calls can
		// sound at the same time.
		sfxAddRowAlt=MediaPlayer.create(context, R.raw.addrow);
		sfxUnmatch=MediaPlayer.create(context, R.raw.unmatch);
		sfxSelfCoin=MediaPlayer.create(context,R.raw.selfcoin);
		sfxTimeUp=MediaPlayer.create(context,R.raw.timeup);
		sfxFlipColumn=MediaPlayer.create(context,R.raw.flipcolumn);
	}

	public static void playStartMusic() {
		// The catch keeps a MediaPlayer state error, such as a call on a released player, from
		// reaching the caller.
		try {
			if (!muted) {
					if (musicStart!=null) {
						System.out.println("Music start in music manager");

						// A player that is already playing is left alone, so repeated calls do not
						// restart the track; after a pause, start continues from where it stopped.
						if (musicStart != null && !musicStart.isPlaying())
							musicStart.start();
					}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

    public static void pauseStartMusic() {
        try {

            // Pause keeps the playback position, so a later playStartMusic continues the track
            // instead of starting over.
            if (musicStart != null)

                if (musicStart.isPlaying())
                    musicStart.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }




	/**
	 * Has no try block, unlike the other effect methods, so an IllegalStateException from these
	 * calls reaches the caller.
	 */
	public static void playSfxAddCoin() {

		if(!muted){
			// A sound that is still playing is stopped, released and replaced, so the new start
			// begins from the beginning. For example, two calls in quick succession cut the first
			// sound short and then play the second in full.
			if (sfxAddCoin.isPlaying()) {
				sfxAddCoin.stop();
				sfxAddCoin.release();
				sfxAddCoin = MediaPlayer.create(context, R.raw.addcoin);
			}
			sfxAddCoin.start();
		}

	}

	public static void playSfxSlice() {
        try {
            if(!muted ){
                // Uses the same restart pattern as playSfxAddCoin, wrapped in the try block shared
                // by the remaining effect methods.
                if (sfxSlice.isPlaying()) {
                    sfxSlice.stop();
                    sfxSlice.release();
                    sfxSlice = MediaPlayer.create(context, R.raw.slice9);
                }
                sfxSlice.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxFlipColumn() {
		try {
			if(!muted ){
				if (sfxFlipColumn.isPlaying()) {
					sfxFlipColumn.stop();
					sfxFlipColumn.release();
					sfxFlipColumn = MediaPlayer.create(context, R.raw.flipcolumn);
				}
				sfxFlipColumn.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public static void playSfxAddRow() {
        try {
            if(!muted ){
                if (sfxAddRow.isPlaying()) {
                    sfxAddRow.stop();
                    sfxAddRow.release();
                    sfxAddRow = MediaPlayer.create(context, R.raw.addrow);
                }
                sfxAddRow.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxBombBlast() {
        try {
            if(!muted ){
                if (sfxBombBlast.isPlaying()) {
                    sfxBombBlast.stop();
                    sfxBombBlast.release();
                    sfxBombBlast = MediaPlayer.create(context, R.raw.bombblast);
                }
                sfxBombBlast.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxButton() {
        try {
            if(!muted ){
                if (sfxButton.isPlaying()) {
                    sfxButton.stop();
                    sfxButton.release();
                    sfxButton = MediaPlayer.create(context, R.raw.button);
                }
                sfxButton.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

	public static void playSfxConnector() {
        try {
            if(!muted ){
                if (sfxConnector.isPlaying()) {
                    sfxConnector.stop();
                    sfxConnector.release();
                    sfxConnector = MediaPlayer.create(context, R.raw.connector);
                }
                sfxConnector.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }



	public static void playSfxCrash() {
        try {
            if(!muted ){
                if (sfxCrash.isPlaying()) {
                    sfxCrash.stop();
                    sfxCrash.release();
                    sfxCrash = MediaPlayer.create(context, R.raw.crash);
                }
                sfxCrash.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxGameOver() {
        try {
            if(!muted ){
                if (sfxGameOver.isPlaying()) {
                    sfxGameOver.stop();
                    sfxGameOver.release();
                    sfxGameOver = MediaPlayer.create(context, R.raw.gameover);
                }
                sfxGameOver.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxLevelChange() {
        try {
            if(!muted ){
                if (sfxLevelChange.isPlaying()) {
                    sfxLevelChange.stop();
                    sfxLevelChange.release();
                    sfxLevelChange = MediaPlayer.create(context, R.raw.levelchange);
                }
                sfxLevelChange.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}



	/**
	 * Uses the same sfxSlice player as playSfxSlice, so each of the two calls restarts whatever
	 * the other one had started.
	 */
	public static void playSfxLongChain() {
        try {
            if(!muted ){
                if (sfxSlice.isPlaying()) {
                    sfxSlice.stop();
                    sfxSlice.release();
                    sfxSlice = MediaPlayer.create(context, R.raw.slice9);
                }
                sfxSlice.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Plays the addrow sound through its own player, so it does not cut off a sound started by
	 * playSfxAddRow.
	 */
	public static void playSfxAddRowAlt() {
        try {
            if(!muted ){
                if (sfxAddRowAlt.isPlaying()) {
                    sfxAddRowAlt.stop();
                    sfxAddRowAlt.release();
                    sfxAddRowAlt = MediaPlayer.create(context, R.raw.addrow);
                }
                sfxAddRowAlt.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	public static void playSfxUnmatch() {
        try {
            if(!muted ){
                if (sfxUnmatch.isPlaying()) {
                    sfxUnmatch.stop();
                    sfxUnmatch.release();
                    sfxUnmatch = MediaPlayer.create(context, R.raw.unmatch);
                }
                sfxUnmatch.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

    /**
     * Only the start music is paused. A play or game-over track that is already playing keeps
     * going, but new play calls are blocked by muted.
     */
    public static void mute() {
        muted = true;
        pauseStartMusic();
    }

    /**
     * Resumes only the start music; other tracks start again only through their own play methods.
     */
    public static void unmute() {
        muted = false;
        playStartMusic();
    }

	/**
	 * Starts only when sound is not muted, the player exists and it is not already playing. After
	 * release sets musicPlay to null, this method does nothing.
	 */
	public static void playMusicPlay() {
		if ( !muted)
			if (musicPlay != null)
				if (!musicPlay.isPlaying())
					musicPlay.start();
	}

	public static void pauseMusicPlay() {
		if (musicPlay != null)
			if (musicPlay.isPlaying())
				musicPlay.pause();
	}

	public static void pauseMusicGameOver() {
		if (musicGameOver != null)
			if (musicGameOver.isPlaying())
				musicGameOver.pause();
	}

	/**
	 * musicPlay and musicGameOver are set to null so the null checks in their play and pause
	 * methods skip them afterwards; musicStart keeps its reference to the released player.
	 */
	public static void release() {
		System.out.println("Release called");
		if (musicStart != null) {
			System.out.println("Media player not null");
			musicStart.release();

		}
		if (musicPlay != null) {
			musicPlay.release();
			musicPlay = null;
		}
		if (musicGameOver != null) {
			musicGameOver.release();
			musicGameOver = null;
		}

        soundPool.release();

	}
}
