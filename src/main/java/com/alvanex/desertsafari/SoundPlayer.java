/*
 * Plays one sound track at a time through a single shared MediaPlayer. Asking for a different id
 * releases the old player and creates a new one; asking again for the current id resumes the
 * existing player.
 */
package com.alvanex.desertsafari;

import android.media.MediaPlayer;

public class SoundPlayer {
	public static final int SOUND_TITLE = 0, SOUND_SHOT = 1, SOUND_SIX = 2, SOUND_OUT=3, SOUND_5 = 4, SOUND_6 = 5, SOUND_7 = 6, MAX_SOUNDS = 7;
	 public MediaPlayer mMediaPlayer;
	 /**
	  * A value of -1 means nothing has played yet, so the first call always builds a player.
	  */
	 int currentSound = -1;
	 public void playSound(int id,int val){
		 // A new player is made only when the id changes. Repeating the current id takes the
		 // resume branch below.
		 if (currentSound != id) {
				currentSound = id;			
				try {
					if (mMediaPlayer != null) {
						if (mMediaPlayer.isPlaying()) {
							mMediaPlayer.stop();
						}				
						if (mMediaPlayer != null) {
							mMediaPlayer.release();
							mMediaPlayer = null;
						}
					}
					mMediaPlayer = new MediaPlayer();			
					// Only SOUND_TITLE and SOUND_SHOT map to raw resources here.
					switch (id) {
					case SOUND_TITLE:	
						mMediaPlayer.release();
						mMediaPlayer = MediaPlayer.create(GameView.desertSafariActivity, R.raw.background);						
						break;
					case SOUND_SHOT:			
						mMediaPlayer.release();
						mMediaPlayer = MediaPlayer.create(GameView.desertSafariActivity, R.raw.bg_teenpatti);	
						break;
						
					}
					mMediaPlayer.start();				
					// A val of -1 makes the track loop. Any other value plays it once.
					if (val == -1) {
						mMediaPlayer.setLooping(true);
					}
				} catch (Exception e) {
					 // The caller gets no signal; the error is only printed.
					 e.printStackTrace();
				}
				 
		 } else if (mMediaPlayer != null) {
				// This resumes a track paused by stopSounds, from where it stopped.
				mMediaPlayer.start();
		 }	
	 }
	 
	 
	 /**
	  * The track is paused rather than stopped, so a later playSound with the same id can resume
	  * it.
	  */
	 public void stopSounds() {
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			}
		}
}
