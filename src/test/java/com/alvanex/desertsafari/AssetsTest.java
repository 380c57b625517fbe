/*
 * Loads every shipped animation asset through the real resource path and paints all of its frames.
 * Where a generated constants class exists, it checks each animation's frame count, loop count and
 * per-frame delay against it. A second test draws one frame of a live run. It then probes screen
 * pixels against the source images: the background, a platform, the player, and both parts of the
 * life meter.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.alvanex.desertsafari.generated.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTest
{
	/**
	 * Each frame of each animation is painted, so a broken gob or frame reference fails at load
	 * time. The anims argument is the expected number of animations.
	 */
	private static animVector load(String name, int anims)
	{
		animVector v = new animVector();
		GameView.resourceManager.loadRes(name + ".rsc_xml", v, gamelogic.createBitmap(name + ".png"), GameView.desertSafariActivity);
		assertEquals(name, anims, v.vectorAnim.size());
		AnimPlayer a = new AnimPlayer(v);
		for (int i = 0; i < anims; i++)
		{
			a.setAnimIndex(i);
			for (int f = 0; f < a.getFrameNumber(); f++)
			{
				a.setFrameIndex(f);
				a.paint(new Canvas(TestGame.screen));
			}
		}
		return v;
	}

	private static int constant(Class<?> c, String name) throws Exception
	{
		return c.getField(name).getInt(null);
	}

	@Test
	public void everyAnimationFileLoadsAsItsInterfaceSays() throws Exception
	{
		TestGame.launch();
		Object[][] files = {{"platform", AnimPlatform.class, 13}, {"playerchar", AnimPlayerchar.class, 12}, {"powerups", AnimPowerups.class, 9},
			{"obstacle", null, 1}, {"topbuttomspike", null, 4}, {"hint", null, 1}, {"welldone", null, 2}, {"pointning_arrow", null, 1}};
		for (Object[] file : files)
		{
			animVector v = load((String) file[0], (Integer) file[2]);
			Class<?> c = (Class<?>) file[1];
			if (c == null)
				continue;
			// Names starting with FRAME_COUNT_, DURATION_ or LOOP_COUNT_ hold facts about an
			// animation. Every other public field is an animation index whose facts are found by
			// adding those prefixes to its name.
			for (Field f : c.getFields())
			{
				String n = f.getName();
				if (n.startsWith("FRAME_COUNT_") || n.startsWith("DURATION_") || n.startsWith("LOOP_COUNT_"))
					continue;
				Animation a = (Animation) v.vectorAnim.get(f.getInt(null));
				int frames = constant(c, "FRAME_COUNT_" + n);
				assertEquals(n, frames, a.getFrameCount());
				assertEquals(n, constant(c, "LOOP_COUNT_" + n), a.loop);
				// The duration is split evenly by integer division, so for example 1000 ms over 3
				// frames expects 333 ms for each frame.
				for (int i = 0; i < frames; i++)
					assertEquals(n, constant(c, "DURATION_" + n) / frames, a.getFrameDelay(i));
			}
		}
		assertEquals(-1, ((Animation) load("hint", 1).vectorAnim.get(0)).loop);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aFrameOfARunShowsBackgroundPlatformPlayerAndLifeMeter()
	{
		TestGame.launch();
		gamelogic g = TestGame.run();
		// still APPEARing, at its opaque frame 6; the first platform has risen 160 px
		for (int i = 0; i < 40; i++)
			g.updateGame(i < 6 ? 80 : 1);
		// Setting health to 100 lets the probes below find the full meter image at x 60 and the
		// empty one at x 160.
		g.charCurrentHealth = 100;
		GameView.gameview.draw(new Canvas(TestGame.screen));
		Bitmap bg = gamelogic.createBitmap("gamebg.png");
		assertEquals(bg.getPixel(650, 600), TestGame.screen.getPixel(650, 600));
		probe(bg, 180, 1030, "platform.png", 80, 10);
		probe(bg, 360, 280, "playerchar.png", 122, 40);
		probe(bg, 60, 1161, "lifeMeter_full.png", 50, 10);
		probe(bg, 160, 1161, "lifeMeter_empty.png", 155, 15);
	}

	/**
	 * The screen pixel must equal the png pixel at (px, py) and must differ from the background at
	 * the same point. This means a match cannot come from the background alone.
	 */
	private static void probe(Bitmap bg, int x, int y, String png, int px, int py)
	{
		int colour = gamelogic.createBitmap(png).getPixel(px, py);
		assertEquals(png, Integer.toHexString(colour), Integer.toHexString(TestGame.screen.getPixel(x, y)));
		assertNotEquals(png, bg.getPixel(x, y), colour);
	}
}
