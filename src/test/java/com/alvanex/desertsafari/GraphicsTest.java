/*
 * Checks, with Robolectric's native graphics, that Graphics and Gob draw images into the shared
 * 400x100 bitmap where the pixel assertions expect them: anchor 17 centres an image on x, anchor
 * 20 puts its top-left at (x, y), a clip limits both fills and images, and TRANS_FLIP_X mirrors a
 * Gob. Resource lookup by file name or by drawable id is also checked, with null for a missing
 * one.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest
{
	private static Bitmap out = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);

	/**
	 * Every test calls this first: it relaunches the game, clears the bitmap and then loads the
	 * named image.
	 */
	private static Bitmap launchWith(String image)
	{
		TestGame.launch();
		// Colour 0 is fully transparent, so an assertion of 0 below means nothing was drawn on
		// that pixel.
		out.eraseColor(0);
		// Both statics point at one canvas on out, so Graphics and Gob draws land in the same
		// bitmap.
		GameCanvas.canv = GameView.gameCanvas = new Canvas(out);
		return new ResourcesJavag().getImage(image);
	}

	@Test
	public void anchor17CentresAnImageAndAClipHolds()
	{
		Bitmap meter = launchWith("lifeMeter_empty.png");
		Graphics g = new Graphics();
		g.drawImage(meter, 200, 0, 17);
		g.drawImage(meter, 200, 40, 20);
		assertEquals(meter.getPixel(0, 5), out.getPixel(80, 5));
		assertEquals(0, out.getPixel(79, 5));
		assertEquals(meter.getPixel(0, 5), out.getPixel(200, 45));
		assertEquals(0, out.getPixel(199, 45));
		g.setClip(0, 0, 100, 100);
		g.setColor(255, 0, 0);
		g.fillRect(0, 0, 400, 100);
		g.drawImage(meter, 200, 70, 17);
		assertEquals(Color.RED, out.getPixel(50, 80));
		// Image column 19 sits at x 80 + 19 = 99, the last column inside the clip; at x 50 the red
		// fill shows because the image starts at 80.
		assertEquals(meter.getPixel(19, 10), out.getPixel(99, 80));
		assertEquals(0, out.getPixel(100, 80));
		// The first image was drawn before the clip was set, so its column 20 stays at x 100.
		assertEquals(meter.getPixel(20, 5), out.getPixel(100, 5));
	}

	@Test
	public void aMirroredGobDrawsFlipped()
	{
		Bitmap arrow = launchWith("left_arrow.png");
		Gob gob = new Gob();
		// The rectangle covers the whole 60x40 arrow.
		gob.setClipRect(new String[] {"0", "0", "60", "40"}, arrow);
		gob.setLocation(new String[] {"60", "0"});
		gob.paint(new Graphics(), 0, 0, GameView.TRANS_FLIP_X);
		gob.paint(GameView.gameCanvas, 0, 50, GameView.TRANS_FLIP_X);
		for (int x = 0; x < 60; x++)
			for (int y = 0; y < 40; y++)
			{
				// A flipped column x shows arrow column 59 - x, both for the Graphics draw and for
				// the Canvas draw placed at (60, 50).
				assertEquals(arrow.getPixel(59 - x, y), out.getPixel(x, y));
				assertEquals(arrow.getPixel(59 - x, y), out.getPixel(60 + x, 50 + y));
			}
		// Without this the loop could pass for an arrow that mirrors onto itself.
		assertNotEquals(arrow.getPixel(0, 0), out.getPixel(0, 0));
	}

	@Test
	public void getImageByNameOrIdAndNullWhenMissing()
	{
		Bitmap arrow = launchWith("left_arrow.png");
		assertEquals(60, arrow.getWidth());
		assertEquals(40, arrow.getHeight());
		ResourcesJavag r = new ResourcesJavag();
		assertNull(r.getImage("missing.png"));
		assertTrue(r.getImage(android.R.drawable.star_on).getWidth() > 0);
		assertNull(r.getImage(0));
	}
}
