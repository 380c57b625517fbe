package com.alvanex.desertsafari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: launches the game as the host does (use with
 * {@code @Config(qualifiers = "w360dp-h640dp-xhdpi")}, 720x1280 px), ticks its loop and touches it.
 */
class TestGame
{
	static ActivityController<DesertSafariActivity> controller;
	static Bitmap screen;

	/**
	 * Statics outlive a test in Robolectric's sandbox, so the ones that the game sets only in
	 * their declarations start again here.
	 */
	static DesertSafariActivity launch()
	{
		// The last test's activity goes first: its shared animations must be unloaded.
		if(controller != null && !controller.get().isDestroyed())
			controller.destroy();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameCanvas.mainpage = 14;
		GameCanvas.menuSel = 0;
		GameCanvas.soundPlayer = new SoundPlayer();
		gamelogic.isSuperman = false;
		gamelogic.isTutorial = true;
		controller = Robolectric.buildActivity(DesertSafariActivity.class).setup();
		screen = Bitmap.createBitmap(GameCanvas.width, GameCanvas.height + 100, Bitmap.Config.ARGB_8888);
		return controller.get();
	}

	static gamelogic run()
	{
		return GameView.gameview.gamePage.gameLogic;
	}

	/**
	 * One tick of the loop (RefreshHandler: draw request, then update), then the draw that a device
	 * makes of it.
	 */
	static void tick()
	{
		ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
		GameView.gameview.draw(new Canvas(screen));
	}

	static void touch(int action, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		GameView.gameview.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
