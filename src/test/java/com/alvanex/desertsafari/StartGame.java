package com.alvanex.desertsafari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command, not a test: Robolectric is the Android host here. It launches the game at
 * 720x1280 px, plays for -Dseconds real seconds while -Dtouches are held ("start[-end]:x,y" in
 * seconds, space separated; a single time is a tap), draws every tick as a device would, writes
 * the last screen to target/desertsafari.png and prints the run's state.
 * mvn -B -q test -Dtest=StartGame -Dseconds=8 -Dtouches="1:360,600 2-3:100,700"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame
{
	@Test
	public void play() throws Exception
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(DesertSafariActivity.class).setup();
		GameView view = GameView.gameview;
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		String[] touches = System.getProperty("touches", "").trim().split("\\s+");
		int[] held = new int[touches.length];
		long start = System.currentTimeMillis();
		long end = start + (long) (Double.parseDouble(System.getProperty("seconds", "8")) * 1000);
		while(System.currentTimeMillis() < end)
		{
			double now = (System.currentTimeMillis() - start) / 1000.0;
			for(int i = 0; i < touches.length; i++)
			{
				if(touches[i].isEmpty())
					continue;
				// start[-end]:x,y; held is 0 before the touch, 1 while down and 2 once lifted
				String[] part = touches[i].split("[:,]");
				String[] time = part[0].split("-");
				int action = -1;
				if(held[i] == 0 && now >= Double.parseDouble(time[0]))
					action = MotionEvent.ACTION_DOWN;
				else if(held[i] == 1 && now >= Double.parseDouble(time[time.length - 1]))
					action = MotionEvent.ACTION_UP;
				if(action != -1)
				{
					held[i]++;
					TestGame.touch(action, Float.parseFloat(part[1]), Float.parseFloat(part[2]));
				}
			}
			ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
			view.draw(new Canvas(screen));
			Thread.sleep(30);
		}
		try(FileOutputStream out = new FileOutputStream("target/desertsafari.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		gamelogic run = view.gamePage.gameLogic;
		System.out.println("page " + GameCanvas.mainpage + " score " + run.gameScore + " health " + run.charCurrentHealth
				+ " coins " + run.coinCollected + " diamonds " + run.diamondCollected + " gameOver " + run.gameOver
				+ " screen target/desertsafari.png");
	}
}
