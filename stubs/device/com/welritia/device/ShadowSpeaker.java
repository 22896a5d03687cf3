/*
 * Stand-in for the phone's speaker: every sound the app asks for is known to the shadowed
 * MediaPlayer, so MediaPlayer.create gives a prepared player that plays silently.
 */
package com.welritia.device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowSpeaker extends ShadowMediaPlayer {

	// Robolectric clears the known sounds between tests, so each source is made known as it is set.
	@Override
	public void doSetDataSource(DataSource source) {
		addMediaInfo(source, new MediaInfo());
		super.doSetDataSource(source);
	}
}
