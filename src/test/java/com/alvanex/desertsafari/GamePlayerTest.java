/*
 * Checks GamePlayer's state changes as driven by gamelogic. stand() launches a run, presses left
 * during APPEAR and waits for it to end. It then puts a platform of a given kind under the player
 * and expects IDLE after one update. The tests then step 100 ms at a time, with or without a held
 * touch, and check x and state.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import com.alvanex.desertsafari.generated.AnimPlayerchar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamePlayerTest
{
	private gamelogic run;
	private GamePlayer player;

	/** Launches a run; its player, pressed during APPEAR, then lands on a new platform of kind id. */
	private AnimPlayer stand(int id)
	{
		TestGame.launch();
		run = TestGame.run();
		player = run.player;
		AnimPlayer a = player.anim_Player;
		// update zeroes dx during APPEAR and clears moveX on every call, so this press leaves x at
		// 320.
		run.pointerPressed(100, 600);
		for(int i = 0; i < 20 && player.currentState == AnimPlayerchar.APPEAR; i++)
			run.updateGame(100);
		assertEquals(320, a.getX());
		// The platform starts 40 px left of the player and 80 px below its top. It goes first in
		// the vector.
		platform p = new platform(a.getX() - 40, a.getY() + 80, 0, -10, id, 0);
		p.anim_Platform.getWidth();
		gamelogic.vectorPlatform.insertElementAt(p, 0);
		run.updateGame(100);
		assertEquals(AnimPlayerchar.IDLE, player.currentState);
		return a;
	}

	private void step(int x)
	{
		// A negative x means no touch in that step. dx is then 0, so the running states fall back
		// to IDLE, or to HURT when hurt.
		if(x >= 0)
			run.pointerRepeated(x, 600);
		run.updateGame(100);
	}

	@Test
	public void pressMovesOnceThenStands()
	{
		AnimPlayer a = stand(0);
		int x = a.getX();
		run.pointerPressed(100, 600);
		run.updateGame(100);
		assertEquals(x - 10, a.getX());
		assertEquals(AnimPlayerchar.RUN_L, player.currentState);
		step(-1);
		assertEquals(x - 10, a.getX());
		assertEquals(AnimPlayerchar.IDLE, player.currentState);
		step(600);
		assertEquals(AnimPlayerchar.RUN_R, player.currentState);
		// updateX clamps x to the 720 px width (360 dp at xhdpi) minus the 80 px player, which is
		// 640, and to 0 on the left.
		a.setX(715);
		step(600);
		assertEquals(640, a.getX());
		a.setX(5);
		step(100);
		assertEquals(0, a.getX());
	}

	@Test
	public void tiltBlocksTheMove()
	{
		// Kind 2 moves the player 8 px by itself and blocks the left touch. With dx 0, the state
		// stays IDLE.
		AnimPlayer a = stand(2);
		int x = a.getX();
		step(100);
		assertEquals(x + 8, a.getX());
		assertEquals(AnimPlayerchar.IDLE, player.currentState);
	}

	@Test
	public void fireHurtsTheRunningStates()
	{
		AnimPlayer a = stand(0);
		// Fire under the player's feet sets isHurt, so each running state switches to its HURT
		// form.
		gamelogic.vectorObstacle.add(new Obstacle(a.getX() + 40, a.getY() + 80, 0, -10, 0, 0));
		step(100);
		assertEquals(AnimPlayerchar.HURT_RUN_L, player.currentState);
		step(600);
		assertEquals(AnimPlayerchar.HURT_RUN_R, player.currentState);
		step(-1);
		assertEquals(AnimPlayerchar.HURT, player.currentState);
	}

	@Test
	public void supermanTurnsIdleWhenOver()
	{
		stand(0);
		// With 10 banked units, a touch at (680,200) starts superman. Clearing the static flag
		// then sends update back to IDLE.
		run.supermanTime = 10;
		run.pointerPressed(680, 200);
		step(-1);
		assertEquals(AnimPlayerchar.SUPERMAN, player.currentState);
		gamelogic.isSuperman = false;
		step(-1);
		assertEquals(AnimPlayerchar.IDLE, player.currentState);
	}

	@Test
	public void topSpikeDiesDriftingDownToMiddle()
	{
		AnimPlayer a = stand(0);
		int x = a.getX();
		// The play area is 1280 px minus a 100 px banner, which is 1180. So dieY is 590 minus half
		// the 80 px player height, which is 550. From 545 the last step is min(10, 5) = 5.
		a.setY(0);
		run.updateGame(100);
		assertEquals(AnimPlayerchar.DIE, player.currentState);
		int y = a.getY();
		step(100);
		assertEquals(x, a.getX());
		assertTrue(a.getY() > y && a.getY() < 550);
		a.setY(545);
		for(int i = 0; i < 20 && !run.gameOver; i++)
			run.updateGame(100);
		assertTrue(run.gameOver);
		assertEquals(550, a.getY());
	}

	@Test
	public void fallBelowScreenDiesDriftingUp()
	{
		AnimPlayer a = stand(0);
		a.setY(1300);
		run.updateGame(100);
		assertEquals(AnimPlayerchar.DIE, player.currentState);
		int y = a.getY();
		run.updateGame(100);
		assertTrue(a.getY() < y && a.getY() > 550);
	}
}
