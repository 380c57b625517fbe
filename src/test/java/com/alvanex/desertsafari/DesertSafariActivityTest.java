/*
 * Drives the whole activity through TestGame. Launch holds on page 20 without music until a tap. A
 * held touch moves the player. Death stops the music, and the next tap starts a fresh run. Destroy
 * stops the ticks and frees the shared resources. play() launches, taps into page 14, and then
 * runs 100 ms updates until the player leaves APPEAR, for at most 2 s.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.alvanex.desertsafari.generated.AnimPlayerchar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DesertSafariActivityTest
{
	private static void tap()
	{
		// On page 20 the down event alone switches to page 14; the up event ends any press.
		TestGame.touch(MotionEvent.ACTION_DOWN, 360, 600);
		TestGame.touch(MotionEvent.ACTION_UP, 360, 600);
	}

	private static boolean playing()
	{
		return GameCanvas.soundPlayer.mMediaPlayer.isPlaying();
	}

	private static GamePlayer play()
	{
		TestGame.launch();
		tap();
		GamePlayer p = TestGame.run().player;
		for(int i = 0; i < 20 && p.currentState == AnimPlayerchar.APPEAR; i++)
			GameView.gameview.updateGame(100);
		return p;
	}

	@Test
	public void launchHoldsOnAdPageUntilTap()
	{
		TestGame.launch();
		gamelogic run = TestGame.run();
		MediaPlayer music = GameCanvas.soundPlayer.mMediaPlayer;
		AnimPlayer first = ((platform) gamelogic.vectorPlatform.get(0)).anim_Platform;
		assertEquals(20, GameCanvas.mainpage);
		assertEquals(0, GameCanvas.menuSel);
		assertFalse(music.isPlaying());
		TestGame.tick();
		// The first platform is at 1180 after one tick on page 20. It then moves 20 px over five
		// ticks on page 14, 4 px per tick.
		assertEquals(1180, first.getY());
		tap();
		assertEquals(14, GameCanvas.mainpage);
		// GameCanvas.touch reloads only when gameOver is set, so this tap resumes the same run and
		// the same MediaPlayer.
		assertSame(run, TestGame.run());
		assertSame(music, GameCanvas.soundPlayer.mMediaPlayer);
		assertTrue(music.isPlaying());
		for(int i = 0; i < 5; i++)
			TestGame.tick();
		assertEquals(1160, first.getY());
		assertEquals(320, run.player.anim_Player.getX());
		assertEquals(240, run.player.anim_Player.getY());
	}

	@Test
	public void heldTouchMovesRightUntilReleased()
	{
		GamePlayer p = play();
		int x = p.anim_Player.getX();
		// The press at x 600 is right of the player. Three 30 ms updates move it 30 px, and after
		// the release pointerRepeated is no longer called, so x stays put.
		TestGame.touch(MotionEvent.ACTION_DOWN, 600, 300);
		for(int i = 0; i < 3; i++)
			GameView.gameview.updateGame(30);
		assertEquals(x + 30, p.anim_Player.getX());
		TestGame.touch(MotionEvent.ACTION_UP, 600, 300);
		GameView.gameview.updateGame(30);
		assertEquals(x + 30, p.anim_Player.getX());
	}

	@Test
	public void deathPausesMusicAndTapStartsNewRun()
	{
		// Y 0 makes the player die at the top. Updates of 100 ms run, for at most 3 s, until the
		// page leaves 14.
		play().anim_Player.setY(0);
		gamelogic run = TestGame.run();
		for(int i = 0; i < 30 && GameCanvas.mainpage == 14; i++)
			GameView.gameview.updateGame(100);
		assertTrue(run.gameOver);
		assertEquals(20, GameCanvas.mainpage);
		assertFalse(playing());
		tap();
		run = TestGame.run();
		assertFalse(run.gameOver);
		assertEquals(0, run.gameScore);
		// The tap clears gameOver and calls loadRes, so the score is back to 0 and the player
		// appears again.
		assertEquals(AnimPlayerchar.APPEAR, run.player.currentState);
		assertEquals(14, GameCanvas.mainpage);
		assertTrue(playing());
		// the new run plays and draws once its player has appeared
		for(int i = 0; i < 20; i++)
			GameView.gameview.updateGame(100);
		TestGame.tick();
	}

	@Test
	public void destroyStopsTicksAndFreesRun()
	{
		TestGame.launch();
		tap();
		gamelogic run = TestGame.run();
		TestGame.controller.destroy();
		// onDestroy has removed message 0, stopped the sounds and unloaded the run. The asserts
		// see this as a null player and null static gob data.
		assertFalse(GameView.gameview.refreshHandler.hasMessages(0));
		assertFalse(playing());
		assertNull(run.player);
		assertNull(GamePlayer.gob_Player);
		assertNull(platform.gob_Platform);
	}
}
