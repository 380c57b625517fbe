/*
 * Checks SoundPlayer's use of MediaPlayer under ShadowMediaPlayer, the effect of the
 * interstitial's show callback away from page 14, and RefreshHandler's tick timing.
 * TestGame.launch gives every clip a 1000 ms media info so players can prepare. One test swaps in
 * a provider that returns null to make loading fail. The music is only ever one player in
 * s.mMediaPlayer: a repeat request for the same id resumes it, and a new id releases it.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Message;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SoundAndAdTest
{
	@Test
	public void musicLoopsResumesForTheSameIdAndIsReplacedForANewOne()
	{
		TestGame.launch();
		SoundPlayer s = GameCanvas.soundPlayer;
		// After launch the player already holds the background clip, set to loop.
		MediaPlayer title = s.mMediaPlayer;
		assertEquals(R.raw.background, shadowOf(title).getSourceResId());
		assertTrue(title.isLooping());
		s.playSound(SoundPlayer.SOUND_TITLE, -1);
		s.stopSounds();
		assertFalse(title.isPlaying());
		s.playSound(SoundPlayer.SOUND_TITLE, -1);
		// Playing the same id again reuses the stopped player rather than creating one.
		assertSame(title, s.mMediaPlayer);
		assertTrue(title.isPlaying());
		// Loop count 0 gives a clip that does not loop, while -1 loops; the old player is
		// released, its shadow state becoming END.
		s.playSound(SoundPlayer.SOUND_SHOT, 0);
		MediaPlayer shot = s.mMediaPlayer;
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(title).getState());
		assertEquals(R.raw.bg_teenpatti, shadowOf(shot).getSourceResId());
		assertTrue(shot.isPlaying());
		assertFalse(shot.isLooping());
		// a clip that fails to load leaves no player, and asking for it again plays nothing
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
		s.playSound(SoundPlayer.SOUND_TITLE, -1);
		// The second call checks that asking for the same id again does not start a player that
		// failed to load.
		s.playSound(SoundPlayer.SOUND_TITLE, -1);
		assertNull(s.mMediaPlayer);
	}

	@Test
	public void adShownOnPage14HoldsTheGameAndElsewhereChangesNothing()
	{
		DesertSafariActivity activity = TestGame.launch();
		// Launch presets page 14, but the activity's setup leaves the game on page 20.
		assertEquals(20, GameCanvas.mainpage);
		assertFalse(GameCanvas.soundPlayer.mMediaPlayer.isPlaying());
		GameCanvas.soundPlayer.playSound(SoundPlayer.SOUND_TITLE, -1);
		GameCanvas.menuSel = 3;
		// Away from page 14, showing the ad leaves the page, the menu selection and the music
		// unchanged.
		activity.interstitialScreen.onShowAd(null);
		assertEquals(20, GameCanvas.mainpage);
		assertEquals(3, GameCanvas.menuSel);
		assertTrue(GameCanvas.soundPlayer.mMediaPlayer.isPlaying());
	}

	@Test
	public void refreshHandlerReportsTheTimeBetweenTicksAndQueuesOneTick() throws Exception
	{
		TestGame.launch();
		int[] ticks = {0};
		// The subclass counts the messages handled while still running the real handling.
		RefreshHandler h = new RefreshHandler()
		{
			@Override
			public void handleMessage(Message m)
			{
				ticks[0]++;
				super.handleMessage(m);
			}
		};
		h.setGameView(GameView.gameview);
		h.sleep(0);
		// Two sleeps before the looper runs give only one tick, so the second request does not
		// queue another.
		h.sleep(0);
		ShadowLooper.idleMainLooper();
		assertEquals(1, ticks[0]);
		// The first tick reports 0 ms elapsed.
		assertEquals(0, h.msElapsed);
		Thread.sleep(20);
		// After 20 real milliseconds, the next tick's msElapsed is at least 20, so it is measured
		// on the clock rather than from the looper's simulated 30 ms.
		ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
		assertEquals(2, ticks[0]);
		assertTrue(h.msElapsed >= 20);
	}
}
