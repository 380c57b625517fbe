/*
 * Launches the game at 720x1280 and checks platform updates. A platform of kind 1 moves sideways,
 * turns at the screen edges and rises, with each step halved in slowdown. Breaking and shrinking
 * kinds advance their animation only after the player touches them.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlatformTest
{
	@Test
	public void movingPlatformTurnsAtTheEdgesAndHalvesItsMovesInSlowdown()
	{
		TestGame.launch();
		platform p = new platform(10, 600, 0, -10, 1, 0);
		AnimPlayer a = p.anim_Platform;
		int[] xs = {4, 0, 6};
		for (int x : xs)
		{
			// Each 30 ms update moves x by 6 and y by 4 until an edge is reached: 10 goes to 4, is
			// held at 0, and then goes back to 6.
			p.update(30);
			assertEquals(x, a.getX());
		}
		assertEquals(588, a.getY());
		// From 720 - 170 = 550 the platform goes to 556, is held at 560 and turns back to 554.
		a.setX(GameCanvas.width - 170);
		int[] back = {556, 560, 554};
		for (int x : back)
		{
			p.update(30);
			assertEquals(x, a.getX());
		}
		gamelogic.isSlowdown = true;
		p.update(30);
		// Slowdown halves both steps: x 554 - 3 = 551, y 576 - 2 = 574.
		assertEquals(551, a.getX());
		assertEquals(574, a.getY());
	}

	@Test
	public void breakingAndShrinkingKindsAnimateOnlyOnceTouched()
	{
		TestGame.launch();
		gamelogic g = TestGame.run();
		// Created once outside the loop, so this kind-4 platform's frames build up over all three
		// rounds.
		platform invisible = new platform(560, 320, 0, -10, 4, 9);
		for (int kind : new int[] {8, 5, 11})
		{
			platform touched = new platform(300, 320, 0, -10, kind, 1), far = new platform(0, 320, 0, -10, kind, 2);
			// The list is emptied so that updateGame sees only these three platforms.
			gamelogic.vectorPlatform.clear();
			gamelogic.vectorPlatform.addAll(java.util.List.of(invisible, touched, far));
			g.player.anim_Player.setY(240);
			g.player.changeState(1);
			g.player.anim_Player.getWidth();
			for (int i = 0; i < 3; i++)
				g.updateGame(200);
			// The platform under the player reaches frame 2 after three 200 ms updates; the one at
			// x 0 stays on frame 0.
			assertEquals(2, touched.anim_Platform.getFrameIndex());
			assertEquals(0, far.anim_Platform.getFrameIndex());
		}
		assertTrue(invisible.anim_Platform.getFrameIndex() > 0);
	}
}
