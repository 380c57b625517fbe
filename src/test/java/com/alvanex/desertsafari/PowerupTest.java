/*
 * Launches the game and checks how collectables move once captured. After setPos, an item flies to
 * the corner (width - 60, 150) and is marked finished one update after it arrives. With the magnet
 * on, only coins and diamonds that are high enough are captured, and they pay out only when they
 * arrive.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PowerupTest
{
	@Test
	public void setPosFliesToTheCornerThenEnds()
	{
		TestGame.launch();
		// x, bottom y, steps: main-axis distances that are multiples of speedCoin (20); the last
		// starts above the corner's row and flies down to it
		int[][] starts = {{95, 805, 30}, {55, 505, 30}, {690, 605, 20}, {95, 105, 28}};
		for (int[] s : starts)
		{
			Powerup p = new Powerup(s[0], s[1], 0, -10, 7, 0, false);
			p.setPos();
			// isDiscAvailable stays false for every step of the flight.
			for (int i = 0; i < s[2]; i++)
			{
				assertFalse(p.isDiscAvailable);
				p.updateForMagnet(30, 0, 0);
			}
			// At 720 px wide the corner is x 660.
			assertEquals(GameCanvas.width - 60, p.anim_Powerup.getX());
			assertEquals(150, p.anim_Powerup.getY());
			// One more update after arrival sets the flag.
			p.updateForMagnet(30, 0, 0);
			assertTrue(p.isDiscAvailable);
		}
	}

	@Test
	public void magnetCapturesCoinsAndDiamondsOnlyAndPaysOnArrival()
	{
		TestGame.launch();
		gamelogic g = TestGame.run();
		gamelogic.isMagnet = true;
		gamelogic.isInvisibility = true;
		// Kind 7 is the coin and kind 5 the diamond, as the assertions below treat them.
		Powerup coin = new Powerup(100, 800, 0, -10, 7, 0, false), diamond = new Powerup(200, 700, 0, -10, 5, 0, false);
		// The kind-3 item is never captured, and neither is the coin at the screen's bottom edge y
		// 1280.
		Powerup health = new Powerup(600, 900, 0, -10, 3, 0, false), low = new Powerup(300, GameCanvas.height, 0, -10, 7, 0, false);
		gamelogic.vectorPowerup.addAll(java.util.List.of(coin, diamond, health, low));
		g.updatePowerup(30);
		assertTrue(coin.isMagnet && diamond.isMagnet);
		assertFalse(health.isMagnet || low.isMagnet);
		// A captured item pays nothing on the update that captures it.
		assertEquals(0, g.coinCollected + g.diamondCollected + g.gameScore);
		for (int i = 0; i < 100; i++)
			g.updatePowerup(30);
		assertEquals(2, g.coinCollected);
		assertEquals(1, g.diamondCollected);
		// One coin and one diamond give 2 coins and a score of 6.
		assertEquals(6, g.gameScore);
		// The captured items and the low coin are removed from the list; only the kind-3 item
		// remains.
		assertEquals(java.util.List.of(health), gamelogic.vectorPowerup);
	}
}
