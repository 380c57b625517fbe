/*
 * Exercises the gamelogic rules on a launched run. Its player is placed at y 1020, above a single
 * fresh platform. end() destroys the run and resets the static power-up flags and platformSpeed,
 * because these outlive any instance. The tests cover scoring and the banner, what each platform
 * kind does, pickups, power-up timers, the order of death causes, spawn pacing, and the range of
 * randomNumber.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.Random;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamelogicTest
{
	gamelogic g;
	GamePlayer pl;

	@Before
	public void start()
	{
		TestGame.launch();
		TestGame.tick();
		g = TestGame.run();
		pl = g.player;
		pl.changeState(1);
		pl.anim_Player.setY(1020);
		put(0);
	}

	@After
	public void end()
	{
		TestGame.controller.destroy();
		gamelogic.isShield = gamelogic.isSuperman = gamelogic.isMagnet = gamelogic.isSlowdown = gamelogic.isInvisibility = false;
		gamelogic.platformSpeed = 4;
	}

	/** The only platform: a new one of this kind right under the player's feet. */
	void put(int kind)
	{
		// Clearing the vector first makes this platform at x 280, 80 px below the player's top,
		// the only one.
		platform p = new platform(280, pl.anim_Player.getY() + 80, 0, -10, kind, 0);
		p.anim_Platform.getWidth();
		gamelogic.vectorPlatform.clear();
		gamelogic.vectorPlatform.add(p);
	}

	void item(int id)
	{
		gamelogic.vectorPowerup.add(new Powerup(pl.anim_Player.getX() + 20, pl.anim_Player.getY() + 60, 0, -10, id, 0, false));
	}

	@Test
	public void platformScoresOnceOnFirstContactAndBannerStartsAtTens()
	{
		// The distant platform at (0,600) is never touched. Over two updates the score rises only
		// once, from 4 to 5, on first contact with the platform under the player.
		platform far = new platform(0, 600, 0, -10, 0, 0);
		gamelogic.vectorPlatform.add(0, far);
		g.gameScore = 4;
		g.updateGame(30);
		g.updateGame(30);
		assertEquals(5, g.gameScore);
		assertFalse(g.isWellDone || far.isUsed);
		// Reaching a multiple of ten, 9 to 10, raises isWellDone.
		g.gameScore = 9;
		put(0);
		g.updateGame(30);
		assertEquals(10, g.gameScore);
		assertTrue(g.isWellDone);
		g.gameScore = 19;
		put(0);
		g.updateGame(30);
		assertEquals(20, g.gameScore);
		// a second start would have put the fade back to 0
		assertEquals(10, g.welldoneAlfa);
	}

	@Test
	public void boxTypesActOnThePlayer()
	{
		// Each row gives the kind, the x change in one 30 ms update, and the resulting rotation.
		// For example, kind 9 moves the player 8 px left and tilts it -30.
		int[][] kinds = {{6, -6, 0}, {7, 6, 0}, {2, 8, 30}, {9, -8, -30}, {1, -4, 0}};
		for(int[] k : kinds)
		{
			put(k[0]);
			int x = pl.anim_Player.getX();
			g.updateGame(30);
			assertEquals(k[1], pl.anim_Player.getX() - x);
			assertEquals(k[2], pl.rotation);
		}
		// Kind 10 costs 1 health, from the 220 cap down to 219, sets isHurt and gives state 8.
		// Under a shield health holds and isHurt clears. Kind 3 gives state 7.
		put(10);
		g.updateGame(30);
		assertEquals(219, g.charCurrentHealth);
		assertTrue(pl.isHurt);
		assertEquals(8, pl.currentState);
		gamelogic.isShield = true;
		g.updateGame(30);
		assertEquals(219, g.charCurrentHealth);
		assertFalse(pl.isHurt);
		put(3);
		g.updateGame(30);
		assertEquals(7, pl.currentState);
	}

	@Test
	public void healthPickupAddsFiftyUpToTheTotal()
	{
		// A health pickup adds 50, from 100 to 150, and is removed. From 200 it stops at 220.
		g.charCurrentHealth = 100;
		item(3);
		g.updateGame(30);
		assertEquals(150, g.charCurrentHealth);
		assertTrue(gamelogic.vectorPowerup.isEmpty());
		g.charCurrentHealth = 200;
		item(3);
		g.updateGame(30);
		assertEquals(220, g.charCurrentHealth);
	}

	@Test
	public void fireHurtsUnlessShieldOrSuperman()
	{
		// Fire at the feet costs 1 health per update. Shield or superman blocks the loss; once
		// both are off, health drops to 218.
		gamelogic.vectorObstacle.add(new Obstacle(pl.anim_Player.getX() + 40, pl.anim_Player.getY() + 90, 0, -10, 0, 0));
		g.updateGame(30);
		assertEquals(219, g.charCurrentHealth);
		assertEquals(8, pl.currentState);
		gamelogic.isShield = true;
		g.updateGame(30);
		gamelogic.isShield = false;
		gamelogic.isSuperman = true;
		g.updateGame(30);
		assertEquals(219, g.charCurrentHealth);
		gamelogic.isSuperman = false;
		g.updateGame(30);
		assertEquals(218, g.charCurrentHealth);
	}

	@Test
	public void supermanPickupBanksTenAndATouchOnItsIconSpendsIt()
	{
		// The page is forced to 14 so that touches reach gameLogic. Touching the icon with nothing
		// banked does nothing. Pickup 1 banks 10. The point (680,260) misses the icon, and
		// (680,200) starts superman (state 11), leaving 5 banked.
		GameCanvas.mainpage = 14;
		TestGame.touch(MotionEvent.ACTION_DOWN, 680, 200);
		assertFalse(gamelogic.isSuperman);
		item(1);
		g.updateGame(30);
		assertEquals(10, g.supermanTime);
		TestGame.touch(MotionEvent.ACTION_DOWN, 680, 260);
		assertFalse(gamelogic.isSuperman);
		TestGame.touch(MotionEvent.ACTION_DOWN, 680, 200);
		assertTrue(gamelogic.isSuperman);
		assertEquals(11, pl.currentState);
		assertEquals(5, g.supermanTime);
	}

	@Test
	public void powerupsEndAfterTheirSeconds()
	{
		gamelogic.isMagnet = gamelogic.isShield = gamelogic.isSlowdown = gamelogic.isInvisibility = gamelogic.isSuperman = true;
		g.magnetcurrentTime = g.shieldcurrentTime = g.slowdowncurrentTime = g.invisibilitycurrentTime = 18;
		// Starting at 18 s (superman at 3 s), one counted second takes them to 19 and 4 with all
		// still on. The next counted second ends every one of them.
		g.supermancurrentTime = 3;
		// time1 -1 matches no seconds digit, so the update counts one second
		g.time1 = -1;
		g.updateGame(30);
		assertTrue(gamelogic.isMagnet && gamelogic.isShield && gamelogic.isSlowdown && gamelogic.isInvisibility && gamelogic.isSuperman);
		assertEquals("19 19 19 19 4", g.magnetcurrentTime + " " + g.shieldcurrentTime + " " + g.slowdowncurrentTime + " " + g.invisibilitycurrentTime + " " + g.supermancurrentTime);
		g.time1 = -1;
		g.updateGame(30);
		assertFalse(gamelogic.isMagnet || gamelogic.isShield || gamelogic.isSlowdown || gamelogic.isInvisibility || gamelogic.isSuperman);
	}

	/** Returns isYNegative after one update, preset to the opposite of what a spike would set. */
	boolean die(int y, int health)
	{
		// Sets the y position, presets isYNegative to the opposite of what is expected, sets
		// health, runs one 40 ms update and expects state 3.
		pl.changeState(1);
		pl.anim_Player.setY(y);
		pl.isYNegative = y > 500;
		g.charCurrentHealth = health;
		g.updateGame(40);
		assertEquals(3, pl.currentState);
		return pl.isYNegative;
	}

	@Test
	public void deathByTopSpikeBottomSpikeNoHealthAndFallInThatOrder()
	{
		// X 600 keeps the player off the platform. The order of checks shows in the flag: y 10
		// sets it true, and y 1100 sets it false. At y 1300, zero health sets it true, but with
		// health 10 the same position counts as a fall and sets it false.
		pl.anim_Player.setX(600);
		assertTrue(die(10, 0));
		assertFalse(die(1100, 0));
		assertTrue(die(1300, 0));
		assertFalse(die(1300, 10));
		assertFalse(g.gameOver);
		// Dying does not end the run at once; gameOver is set within 20 updates of 40 ms.
		for(int i = 0; i < 20; i++)
			g.updateGame(40);
		assertTrue(g.gameOver);
	}

	String spawnedKinds()
	{
		// Seed 7 makes the kinds repeatable. Each loop puts the newest platform at y 0, so a 0 ms
		// update spawns the next one, and its kind is collected.
		gamelogic.random = new Random(7);
		TreeSet<Integer> kinds = new TreeSet<>();
		gamelogic.vectorPlatform.add(new platform(0, 0, 0, -10, 0, 0));
		for(int i = 0; i < 30; i++)
		{
			((platform) gamelogic.vectorPlatform.lastElement()).anim_Platform.setY(0);
			g.updateGame(0);
			kinds.add(((platform) gamelogic.vectorPlatform.lastElement()).platformId);
		}
		return kinds.toString();
	}

	@Test
	public void platformsSpeedUpAndUnlockKindsOverTime()
	{
		String s = "";
		// Each update adds 10 s, and the string records speed, the highest kind, and f when fire
		// can be added. Speed goes from 4 to 5 at 40 s and to 6 at 80 s. The highest kind rises by
		// one each 10 s, pauses at 4 for 50 s, and stops at 10. Fire starts at 50 s. At 20 s only
		// kinds 0 to 2 spawn.
		for(int i = 1; i <= 13; i++)
		{
			g.updateGame(10000);
			s += gamelogic.platformSpeed + "/" + g.currentMaxPlatform + (g.canAddFire ? "f " : " ");
			if(i == 2)
				assertEquals("[0, 1, 2]", spawnedKinds());
		}
		assertEquals("4/1 4/2 4/3 5/4 5/4f 5/5f 5/6f 6/7f 6/8f 6/9f 6/10f 6/10f 6/10f ", s);
	}

	@Test
	public void randomNumberStaysWithinFromTo()
	{
		// With seed 3, 500 draws cover every value from -2 to 2 and nothing outside that range.
		// Equal bounds return that bound.
		gamelogic.random = new Random(3);
		TreeSet<Integer> seen = new TreeSet<>();
		for(int i = 0; i < 500; i++)
			seen.add(g.randomNumber(-2, 2));
		assertEquals("[-2, -1, 0, 1, 2]", seen.toString());
		assertEquals(5, g.randomNumber(5, 5));
	}
}
