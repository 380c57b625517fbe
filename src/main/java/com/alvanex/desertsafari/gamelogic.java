/*
 * Runs the gameplay of a vertical platform game: it loads bitmaps and animation sets, spawns
 * platforms, items and fire obstacles at the bottom edge, moves the player against them, and draws
 * the scene with a HUD, a tutorial hint and a "well done" banner. Each frame, updateGame advances
 * the difficulty timers, the per-second power-up clocks, the spikes, items, obstacles, platforms,
 * banner and player animation, then resolves platform contact and the death checks, and finally
 * expires power-ups through updateCurrentPowerup. State is split between instance fields and
 * static fields (the three object Vectors, power-up flags, speeds) that other classes can read.
 * loadRes, called by the constructor, must run before any update or draw, because those use the
 * vectors and animation players it creates. init resets a run without reloading bitmaps.
 */
package com.alvanex.desertsafari;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.alvanex.desertsafari.generated.AnimPlatform;
import com.alvanex.desertsafari.generated.AnimPlayerchar;
import com.alvanex.desertsafari.generated.AnimPowerups;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class gamelogic
{
	public Bitmap gameBg;
	public Bitmap HudMeter;
	public Bitmap HudMeterFill;
	public Bitmap HudCoin;
	public Bitmap HudDiamond;
	
	public GamePlayer player;
	/**
	 * Live platforms, items and obstacles. Each update method removes an element once it has risen
	 * above y -100. The newest platform is always the last element, which updatePlatform uses to
	 * space new spawns.
	 */
	public static Vector vectorPlatform;
	public static Vector vectorPowerup;
	public static Vector vectorObstacle;
	
	public AnimPlayer anim_TopSpike;
	public AnimPlayer anim_ButtomSpike;
	public AnimPlayer anim_TopSpike1;
	public AnimPlayer anim_ButtomSpike1;
	/**
	 * One animation set shared by the four spike players, each showing a different animation index
	 * from 0 to 3.
	 */
	public static animVector gob_Spike;
	
	public AnimPlayer anim_Magnet;
	public AnimPlayer anim_Superman;
	public AnimPlayer anim_Shield;
	
	public AnimPlayer anim_Hint;
	public static animVector gob_Hint;
	Bitmap hint1;
	Bitmap hint2;
	Bitmap hintText;
	Bitmap hintArrowLeft;
	Bitmap hintArrowRight;
	Bitmap hintArrowDown;
	
	public AnimPlayer anim_WellDone;
	public static animVector gob_WellDone; 
	
	public static AnimPlayer anim_pointingArrow;
	public static animVector gob_pointingArrow;
	
	/**
	 * Points per first landing on a platform, per coin and per diamond. Coin and diamond points
	 * are added twice while invisibility is active.
	 */
	public int platformScore =1;
	public int coinScore = 1;
	public int diamondScore = 1;
	
	/**
	 * Whenever a score change lands on a multiple of 10 and the banner is not already showing,
	 * setWellDone starts it.
	 */
	public int gameScore;
	public int coinCollected;
	public int diamondCollected;
	
	static boolean isTutorial = true;
	
	boolean isWellDone;
	static Random random;
	
	/**
	 * blinkCounterUpdate counts frames during the magnet's last 5 seconds, and blinkCounter rises
	 * on every second one. drawGame paints the magnet icon only when blinkCounter is even, so the
	 * icon toggles every two frames.
	 */
	public int blinkCounter;
	public int blinkCounterUpdate;
	
	/**
	 * currentMaxPlatform is the inclusive upper bound for random platform ids. It grows by one per
	 * timeToChangeMaxPlatform period and stops at maxPlatform.
	 */
	public final int maxPlatform = 10;
	public int currentMaxPlatform;
	
	/**
	 * Banked superman seconds. Each pickup adds 10, and each activation in pointerPressed
	 * subtracts supermanUpgradeTime for the current level (5 at level 0), so one pickup pays for
	 * two activations.
	 */
	public int supermanTime;
	
	public static boolean isMagnet = false;
	public static boolean isSuperman = false;
	public static boolean isShield = false;
	public static boolean isSlowdown = false;
	public static boolean isInvisibility = false;
	
	/**
	 * Power-up durations in seconds, indexed by the matching currentUpgrade field. Those fields
	 * start at 0 and nothing in this class changes them, so the level-0 values apply: 5 seconds
	 * for superman and 20 for the others.
	 */
	public int supermanUpgradeTime[] = {5,10,10,10,10};
	public int magnetUpgradeTime[] = {20,10,10,10,10};
	public int shieldUpgradeTime[] = {20,10,10,10,10};
	public int slowdownUpgradeTime[] = {20,10,10,10,10};
	public int invisibilityUpgradeTime[] = {20,10,10,10,10};
	
	/**
	 * Seconds each active power-up has run. They are raised by the per-second tick in updateGame
	 * and compared with the durations in updateCurrentPowerup.
	 */
	public int supermancurrentTime;
	public int magnetcurrentTime;
	public int shieldcurrentTime;
	public int slowdowncurrentTime;
	public int invisibilitycurrentTime;
	
	public int supermancurrentUpgrade;
	public int magnetcurrentUpgrade;
	public int shieldcurrentUpgrade;
	public int slowdowncurrentUpgrade;
	public int invisibilitycurrentUpgrade;
	
	/**
	 * Milliseconds between steps of currentMaxPlatform. currentTime accumulates msElapsed toward
	 * it.
	 */
	public int timeToChangeMaxPlatform = 10000;
	public int currentTime = 0;
	boolean canAddFire = false;
	
	/**
	 * Counts up to 40000 ms; each time it is reached, platformSpeed rises by one until
	 * platformMaxSpeed. From 4 that gives 5 at 40 s and 6 at 80 s.
	 */
	public int currentTimeForplatform = 0;
	/**
	 * Pixel amounts applied once per updateGame call. They are static so other classes can read
	 * the current values.
	 */
	public static int platformMaxSpeed = 6;
	public static int charFallSpeed = 12;
	public static int platformSpeed = 4;
	public static int charMoveSpeed = 10;
	public static int charMoveOnBelt = 6;
	public static int charMoveOnTilt = 8;
	
	/**
	 * Also used as a pixel width: drawHud clips the meter fill to charCurrentHealth pixels. For
	 * example, health 110 shows 110 px of fill.
	 */
	public static int charTotalHealth = 220;
	public int charCurrentHealth = charTotalHealth;
	
	/**
	 * State of the tutorial hint. hintCounter advances every 10 drawHints calls, and each step
	 * lowers hintAlfa by 15.
	 */
	int currentHintNo = 0;
	int hintY = 140;
	int hintCounter = 0;
	int hintAlfa = 255;
	int changeCounter = 0;
	int welldoneAlfa = 0;
	int dir = 1;
	
	/**
	 * Source of link ids. Each new platform of a linked type gets the next value, and items
	 * spawned on it copy it, so updatePlatform can hide or move them together. Id 0 means
	 * unlinked.
	 */
	int invisibleCounter = 0;
	
	/**
	 * Mark, per power-up kind, that the first spawn of the run has already been given a pointing
	 * arrow. init clears them.
	 */
	boolean isMagnetFirstTime = false;
	boolean isSupermanFirstTime = false;
	boolean isShieldFirstTime = false;
	boolean isHealthFirstTime = false;
	boolean isSpeedSlowFirstTime = false;
	boolean isDiamondFirstTime = false;
	boolean isInvisibleFirstTime = false;
	boolean isCoinFirstTime = false;
	
	/**
	 * At least this many platforms must spawn after a power-up before the next one is allowed.
	 * currentPowerupPlatform counts them.
	 */
	int powerupAfterPlatform = 7;
	int currentPowerupPlatform = 0;
	
	/**
	 * Inclusive upper bound for random power-up ids, derived from currentMaxPlatform in
	 * updateGame.
	 */
	public int powerupGenNo = 0;
	/**
	 * time1 holds the last seen ones digit of the wall-clock second (0 to 9). A different digit
	 * triggers the per-second tick, and time counts those ticks.
	 */
	int time = 0;
	int time1 = 0;
	/**
	 * Direction of each moving spike: 0 moves left, any other value moves right. The two start
	 * opposite, so they sweep in mirror.
	 */
	int topSpikeDir= 0;
	int buttomSpikkeDir= 1;
	
	/**
	 * Set when the DIE animation finishes. updateGame then returns before any further physics.
	 */
	public boolean gameOver = false;
	
	/**
	 * Random is static, so each new instance replaces the shared generator. GameCanvas sizes and
	 * GameView.desertSafariActivity must already be set, since loadRes reads them.
	 */
	public gamelogic()
	{
		random = new Random();
		loadRes();
	}
	
	/**
	 * Drops references to bitmaps, vectors and animation sets, including static ones held by
	 * platform, Powerup, Obstacle and GamePlayer. After this, loadRes must run again before any
	 * update or draw; its null checks then rebuild everything cleared here.
	 */
	public void unloadRes()
	{
		gameBg = null;
		HudMeter = null;
		HudMeterFill = null;
		HudCoin = null;
		HudDiamond = null;
		
		vectorPlatform = null;
		vectorPowerup = null;
		vectorObstacle = null;
		
		platform.gob_Platform = null;
		Powerup.gob_Powerup = null;
		Obstacle.gob_Obstacle = null;
		
		player = null;
		GamePlayer.gob_Player = null;
		
		if(gob_Spike != null)
			gob_Spike = null;
		
		anim_TopSpike = null;
		anim_ButtomSpike = null;
		
		anim_TopSpike1 = null;
		anim_ButtomSpike1 = null;
		
		Powerup.gob_Powerup = null;
		
		anim_Hint = null;
		gob_Hint = null;
		
		anim_WellDone = null;
		gob_WellDone = null;
		
		anim_pointingArrow = null;
		gob_pointingArrow  = null;
		
		anim_Superman = null;
		anim_Magnet = null;
		anim_Shield = null;
	}
	
	/**
	 * Resets the per-run state so a new run can start without reloading bitmaps. platformSpeed is
	 * reset because it is static and rises during a run. The vectors are emptied only if they
	 * exist, so the first call, made by loadRes before they are created, skips them.
	 */
	public void init()
	{
		currentTimeForplatform = 0;
		
		platformSpeed = 4;
		
		powerupGenNo = 0;
		
		isMagnetFirstTime = false;
		isSupermanFirstTime = false;
		isShieldFirstTime = false;
		isHealthFirstTime = false;
		isSpeedSlowFirstTime = false;
		isDiamondFirstTime = false;
		isInvisibleFirstTime = false;
		isCoinFirstTime = false;
		
		// -400 is the same upper clamp updatePointingArrow uses, which parks the arrow off screen.
		if(anim_pointingArrow != null)
			anim_pointingArrow.setY(-400);
		
		if(anim_Hint != null)
			anim_Hint.setAnimIndex(0);
		welldoneAlfa = 0;
		dir = 1;
		
		isWellDone = false;
		currentHintNo = 0;
		hintCounter = 0;
		hintAlfa = 255;
		changeCounter = 0;
		
		currentPowerupPlatform = 0;
		
		currentTime = 0;
		
		canAddFire = false;
		
		currentMaxPlatform = 0;
		
		supermanTime = 0;
		
		coinCollected = 0;
		diamondCollected = 0;
		gameScore = 0;
		
		charCurrentHealth = charTotalHealth;
		
		time = 0;
		time1 = 0;
		
		blinkCounter = 0;
		blinkCounterUpdate = 0;
		
		isMagnet = false;
		isSuperman = false;
		isShield = false;
		isSlowdown = false;
		isInvisibility = false;
		
		invisibleCounter = 0;
		
		if(vectorPlatform != null)
			vectorPlatform.removeAllElements();
		
		if(vectorPowerup != null)
			vectorPowerup.removeAllElements();
		
		if(vectorObstacle != null)
			vectorObstacle.removeAllElements();
	}
	
	/**
	 * Each call first resets state through init and then replaces the three vectors with new ones.
	 * Bitmaps and animation players are created only when null, so a repeated call mainly
	 * repositions the existing ones.
	 */
	public void loadRes()
	{
		init();
		
		vectorPlatform = new Vector(0,1);
		// Seed platform of type 0 at x 100 on the bottom edge. updatePlatform reads the last
		// element without a size check, so the list needs this first entry.
		vectorPlatform.addElement(new platform(100,GameCanvas.height,0,-10,0,0));
		
		vectorPowerup = new Vector(0,1);
		vectorObstacle = new Vector(0,1);
		
		if(gameBg == null)
			gameBg = createBitmap("gamebg.png");
		
		if(HudMeter == null)
			HudMeter = createBitmap("lifeMeter_empty.png");
		if(HudMeterFill == null)
			HudMeterFill = createBitmap("lifeMeter_full.png");
		if(HudCoin == null)
			HudCoin = createBitmap("goldCoin_1.png");
		if(HudDiamond == null)
			HudDiamond = createBitmap("diamond_1.png");
		
		
		// The player starts 40 px left of the screen centre, at y 240.
		player = new GamePlayer(GameCanvas.width/2 - 40,240,0,-10);
		
		if(gob_Spike == null)
		{
			gob_Spike = new animVector();
			GameView.resourceManager.loadRes("topbuttomspike.rsc_xml", gob_Spike, createBitmap("topbuttomspike.png"),GameView.desertSafariActivity);
		}
		
		if(anim_TopSpike == null)
		{
			anim_TopSpike = new AnimPlayer(gob_Spike);
		}
		// Index 0 is the top spike at the left edge and index 1 the bottom one. Indexes 2 and 3
		// start at the centre and are swept by updateSpikes. Only the first two are tested in the
		// death checks.
		anim_TopSpike.setAnimIndex(0);
		anim_TopSpike.setX(0);
		anim_TopSpike.setY(0);
		
		if(anim_ButtomSpike == null)
		{
			anim_ButtomSpike = new AnimPlayer(gob_Spike);
		}
		anim_ButtomSpike.setAnimIndex(1);
		anim_ButtomSpike.setX(0);
		anim_ButtomSpike.setY(GameCanvas.height);
		
		if(anim_TopSpike1 == null)
		{
			anim_TopSpike1 = new AnimPlayer(gob_Spike);
		}
		anim_TopSpike1.setAnimIndex(2);
		anim_TopSpike1.setX(GameCanvas.width/2);
		anim_TopSpike1.setY(0);
		
		if(anim_ButtomSpike1 == null)
		{
			anim_ButtomSpike1 = new AnimPlayer(gob_Spike);
		}
		anim_ButtomSpike1.setAnimIndex(3);
		anim_ButtomSpike1.setX(GameCanvas.width/2);
		anim_ButtomSpike1.setY(GameCanvas.height);
		
		time = 0;
		// Seeding time1 with the current seconds digit keeps the per-second tick from firing on
		// the first frame.
		time1 = (int) (System.currentTimeMillis()/1000) % 10;
		
		// Must run before the three HUD power-up players below, because they are built on
		// Powerup.gob_Powerup.
		Powerup.loadPowerup();
		
		if(anim_Magnet == null)
		{
			anim_Magnet = new AnimPlayer(Powerup.gob_Powerup);
		}
		anim_Magnet.setAnimIndex(AnimPowerups.MAGNET);
		anim_Magnet.setX(GameCanvas.width-60);
		anim_Magnet.setY(150);
		
		if(anim_Superman == null)
		{
			anim_Superman = new AnimPlayer(Powerup.gob_Powerup);
		}
		// The superman icon at y 190 sits inside the tap box pointerPressed checks, x from
		// width-70 to width+-10 and y from 180 to 240.
		anim_Superman.setAnimIndex(AnimPowerups.SUERMAN);
		anim_Superman.setX(GameCanvas.width-60);
		anim_Superman.setY(190);
		
		if(anim_Shield == null)
		{
			anim_Shield = new AnimPlayer(Powerup.gob_Powerup);
		}
		anim_Shield.setAnimIndex(AnimPowerups.BUBBLE);
		// Starts off screen to the left. drawGame moves it onto the player each frame before
		// painting it.
		anim_Shield.setX(-GameCanvas.width-60);
		anim_Shield.setY(150);
		
		// The hint, banner and arrow players are created only together with their animation sets.
		// unloadRes clears both, so they are rebuilt here as a pair.
		if(gob_Hint == null)
		{
			gob_Hint = new animVector();
			GameView.resourceManager.loadRes("hint.rsc_xml", gob_Hint, createBitmap("hint.png"),GameView.desertSafariActivity);
			anim_Hint = new AnimPlayer(gob_Hint);
			anim_Hint.setAnimIndex(0);
			anim_Hint.setX(GameCanvas.width/2);
			anim_Hint.setY(hintY);
		}
		
		if(gob_WellDone == null)
		{
			gob_WellDone = new animVector();
			GameView.resourceManager.loadRes("welldone.rsc_xml", gob_WellDone, createBitmap("welldone.png"),GameView.desertSafariActivity);
			anim_WellDone = new AnimPlayer(gob_WellDone);
			anim_WellDone.setAnimIndex(0);
			anim_WellDone.setX(GameCanvas.width/2);
			// Integer division happens first: a height of 800 gives 800/4*3 = 600.
			anim_WellDone.setY(GameCanvas.height/4*3);
		}
		
		if(gob_pointingArrow == null)
		{
			gob_pointingArrow = new animVector();
			GameView.resourceManager.loadRes("pointning_arrow.rsc_xml", gob_pointingArrow, createBitmap("pointning_arrow.png"),GameView.desertSafariActivity);
			anim_pointingArrow = new AnimPlayer(gob_pointingArrow);
			anim_pointingArrow.setAnimIndex(0);
			anim_pointingArrow.setX(GameCanvas.width/2);
			anim_pointingArrow.setY(-400);
		}
		
		// An exception while loading these bitmaps is ignored. createBitmap itself returns null
		// when an asset cannot be opened.
		try{
			if(hint1 == null)
				hint1 = createBitmap("mobl_frm1.png");
			if(hint2 == null)
				hint2 = createBitmap("mobl_frm2.png");
			if(hintText == null)
				hintText = createBitmap("tilt_text.png");
			if(hintArrowLeft == null)
			hintArrowLeft = createBitmap("left_arrow.png");
			if(hintArrowRight == null)
			hintArrowRight = createBitmap("right_arrow.png");
			if(hintArrowDown == null)
			hintArrowDown = createBitmap("pointning_arrow.png");
		}
		catch (Exception e) {
			
		}
	}
	
	/**
	 * Draws the background unscaled at the origin. It has to be called before drawGame, which
	 * paints over it.
	 */
	public void drawBG(Canvas c)
	{
		c.drawBitmap(gameBg, 0, 0, null);
	}
	
	/**
	 * Restarts the banner fade from transparent. randomNumber(0, 10) returns 0 to 10, so animation
	 * 0 is chosen with a 5-in-11 chance and animation 1 otherwise.
	 */
	public void setWellDone()
	{
		welldoneAlfa = 0;
		isWellDone = true;
		dir = 1;
		if(randomNumber(0, 10)<=4)
			anim_WellDone.setAnimIndex(0);
		else
			anim_WellDone.setAnimIndex(1);
	}
	
	/**
	 * The alpha rises by 10 per call until it passes 255, is clamped, then falls by 10 until it
	 * drops below 0. From 0: after 26 calls it reaches 260, clamped to 255; after 26 more it
	 * reaches -5, clamped to 0. So the banner ends after 52 calls.
	 */
	public void updateWellDone(int msElapsed)
	{
		if(isWellDone)
		{
			anim_WellDone.update(msElapsed);
			if(dir>=0)
			{
				welldoneAlfa += 10;
				if(welldoneAlfa>255)
				{
					welldoneAlfa = 255;
					dir = -1;
				}
			}
			else
			{
				welldoneAlfa -= 10;
				if(welldoneAlfa<0)
				{
					welldoneAlfa = 0;
					dir = 1;
					isWellDone = false;
				}
			}
		}
	}
	
	/**
	 * A new Paint carries the current fade alpha into paintWithColor.
	 */
	public void drawWellDone(Canvas c)
	{
		if(isWellDone)
		{
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setAlpha(welldoneAlfa);
			anim_WellDone.paintWithColor(c, p);
		}
	}
	
	/**
	 * Static so other classes can draw the arrow without holding this instance.
	 */
	public static void drawPointingArrow(Canvas c)
	{
		if(isTutorial)
			anim_pointingArrow.paint(c);
	}
	
	/**
	 * Adds y to the arrow's height each call and clamps it at -400 so it cannot drift further up.
	 */
	public static void updatePointingArrow(int msElapsed,int x, int y)
	{
		anim_pointingArrow.update(msElapsed);
		anim_pointingArrow.setY(anim_pointingArrow.getY()+y);
		if(anim_pointingArrow.getY()<-400)
			anim_pointingArrow.setY(-400);
	}
	
	/**
	 * Drawing also advances the hint state, so its timing follows draw calls, not updateGame. Only
	 * hint 0 has content. Any other value of currentHintNo reaches the default case and draws
	 * nothing.
	 */
	public void drawHints(Canvas c)
	{
		// Hints are not drawn while the player is in APPEAR.
		if(player == null || player.currentState != AnimPlayerchar.APPEAR)
		{
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setAlpha(hintAlfa);
			switch(currentHintNo)
			{
				case 0:
					// hintCounter values 0 to 31 keep hint 0. At 32, after 320 calls, it moves to
					// hint 1. The alpha drops by 15 per step and reaches 0 at step 17, so the last
					// 15 steps draw fully transparent.
					switch(hintCounter)
					{
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13: 
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
						case 29:
						case 30:
						case 31:
							break;
						
						default:
							currentHintNo ++;
							break;
					}
					
					anim_Hint.paintWithColor(c, p);
					// hint1 is used only for its height, as the vertical reference for the text
					// and arrows.
					c.drawBitmap(hintText, GameCanvas.width/2-hintText.getWidth()/2, hintY+hint1.getHeight()+50, p);
					
					c.drawBitmap(hintArrowLeft, 80, hintY+hint1.getHeight()-30, p);
					c.drawBitmap(hintArrowRight, GameCanvas.width-hintArrowRight.getWidth()-80, hintY+hint1.getHeight()-30, p);
					
					// fade the hint out a step every 10 frames
					changeCounter ++;
					if(changeCounter >= 10)
					{
						hintAlfa -= 15;
						if(hintAlfa<0)
							hintAlfa = 0;
						hintCounter ++;
						changeCounter = 0;
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Paints back to front: platforms, items, obstacles, spikes, player, the superman and magnet
	 * icons, shield, HUD, hint and banner. Each later call covers the earlier ones.
	 */
	public void drawGame(Canvas c)
	{
		int i;
		for(i=0;i<vectorPlatform.size();i++)
		{
			platform platformClass = (platform) vectorPlatform.elementAt(i);
			platformClass.drawPlatform(c);
		}
		
		for(i=0;i<vectorPowerup.size();i++)
		{
			Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(i);
			tempPowerup.drawPowerup(c);
		}
		
		for(i=0;i<vectorObstacle.size();i++)
		{
			Obstacle tempObstacle = (Obstacle)vectorObstacle.elementAt(i);
			tempObstacle.drawObstacle(c);
		}
		
		anim_TopSpike.paint(c);
		anim_ButtomSpike.paint(c);
		
		anim_TopSpike1.paint(c);
		anim_ButtomSpike1.paint(c);
		
		player.drawPlayer(c);
		// The superman icon shows whenever banked time remains, because it is also the tap target
		// for activation.
		if(supermanTime>0)
		{
			anim_Superman.paint(c);
		}
		
		if(isMagnet)
		{
			// blinkCounter only advances in the magnet's last 5 seconds, so before that it stays 0
			// and the icon is steady.
			if(blinkCounter%2 == 0)
				anim_Magnet.paint(c);
		}
		
		if(isShield)
		{
			// The shield follows the player, drawn 5 px lower.
			anim_Shield.setX(player.anim_Player.getX());
			anim_Shield.setY(player.anim_Player.getY()+5);
			anim_Shield.paint(c);
		}
		
		drawHud(c);
		
		drawHints(c);
		
		drawWellDone(c);
		
		Paint pRect = new Paint();
		pRect.setColor(Color.BLACK);
		pRect.setAntiAlias(true);
		pRect.setStyle(Paint.Style.FILL);
		// Fills a black band from the bottom of the play area down past the ad height plus 100 px.
		c.drawRect(0, GameCanvas.height, GameCanvas.width, GameCanvas.height+GameView.desertSafariActivity.getAdHeight()+100, pRect);
	}
	
	/**
	 * The empty meter is drawn at x 5. The fill is drawn at x 10, 5 px higher, and clipped to a
	 * right edge of charCurrentHealth+10. Health 220 shows 220 px of fill and health 55 shows 55
	 * px. The score label (white) and value (yellow) share a baseline 10 px above the bottom edge.
	 */
	public void drawHud(Canvas c)
	{
		c.drawBitmap(HudMeter, 5, GameCanvas.height-HudMeter.getHeight()-4, null);
		GameCanvas.canv.save(Canvas.CLIP_SAVE_FLAG);
		GameCanvas.canv.clipRect(10, GameCanvas.height-HudMeterFill.getHeight()-4-5, charCurrentHealth+10, GameCanvas.height-HudMeterFill.getHeight()-4-5 + HudMeterFill.getHeight());
		c.drawBitmap(HudMeterFill, 10, GameCanvas.height-HudMeterFill.getHeight()-4-5, null);
		c.restore();
		
		drawFontString(c, "Score", 450, GameCanvas.height-10, 20, 0, 26, false);
		drawFontString(c, ""+gameScore, 530, GameCanvas.height-10, 20, 1, 26, false);
	}

	/**
	 * Returns the measured text width in pixels. If an exception occurs before measuring, the font
	 * size is returned instead. Colour code 0 is white, 1 is yellow and any other value black.
	 * Anchor 17 centres the text on X, and any other anchor left-aligns it. onlywidth skips
	 * drawing and only measures.
	 */
	public int drawFontString(Canvas c,String str,int X,int Y,int anchor,int Color,int fontSize,boolean onlywidth)
	{
		Paint mPaint;
		try
		{
			mPaint= new Paint();
			Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
			mPaint.setTypeface(tf);
			if(Color==0)
				mPaint.setARGB(255,255,255,255);
			else if(Color==1)
				mPaint.setARGB(255,240,240,10);
			else
				mPaint.setARGB(255,0,0,0);
	
			mPaint.setTextSize(fontSize);
			mPaint.setAntiAlias(true);
			
			if(anchor == 17)
				mPaint.setTextAlign(Paint.Align.CENTER);
			else
				mPaint.setTextAlign(Paint.Align.LEFT);
			
			if(!onlywidth)
				c.drawText(str,X,Y,mPaint);
			
			// fontSize is reused here to carry the measured width to the return.
			fontSize=(int)mPaint.measureText(str);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return fontSize;
	}
	
	public void updateGame(int msElapsed)
	{
		currentTimeForplatform += msElapsed;
		if(currentTimeForplatform >= 40000)
		{
			currentTimeForplatform = 0;
			if(platformSpeed < platformMaxSpeed)
				platformSpeed ++;
		}
		currentTime += msElapsed;
		// Steps at 10, 20, 30 and 40 s raise the level to 4. At 50 s the first tick at level 4
		// only enables fire, and the steps resume at 60 s, reaching 10 at 110 s.
		if(currentTime >= timeToChangeMaxPlatform)
		{
			currentTime = 0;
			if(currentMaxPlatform < maxPlatform)
			{
				if(!canAddFire && currentMaxPlatform == 4)
					canAddFire = true;
				else
					currentMaxPlatform ++;
			}
			
			// Maps the level to the power-up id bound. Levels 3 and 4 before fire match no branch
			// and keep the previous value 1. From level 6 the bound is 5.
			if(currentMaxPlatform == 0)
				powerupGenNo = -1;
			else if(currentMaxPlatform == 1)
				powerupGenNo = 0;
			else if(currentMaxPlatform == 2)
				powerupGenNo = 1;
			else if(currentMaxPlatform == 4 && canAddFire)
				powerupGenNo = 2;
			else if(currentMaxPlatform == 5)
				powerupGenNo = 3;
			else if(currentMaxPlatform >= 6)
				powerupGenNo = 5;
		}
		
		// Cleared each frame, so they reflect only this frame's contacts below.
		player.isHurt = false;
		player.rotation = 0;
		int i;
		
		// Fires when the seconds digit changes, so each active power-up counter advances by one
		// per wall-clock second, whatever the frame rate.
		if((int) (System.currentTimeMillis()/1000) % 10 != time1)
		{
			time1 = (int) (System.currentTimeMillis()/1000) % 10;
			time++;
			
			if(isMagnet)
			{
				magnetcurrentTime++;
			}
			if(isShield)
			{
				shieldcurrentTime++;
			}
			if(isSlowdown)
			{
				slowdowncurrentTime++;
			}
			if(isInvisibility)
			{
				invisibilitycurrentTime++;
			}
			if(isSuperman)
			{
				supermancurrentTime++;
			}
		}
		
		if(anim_Hint != null)
			anim_Hint.update(msElapsed);
		
		updateSpikes();
		
		updatePowerup(msElapsed);
		
		updateObstacle(msElapsed);
		
		updatePlatform(msElapsed);
		
		updateWellDone(msElapsed);
		
		// A false return is handled as the end of the current animation: DIE ends the game and
		// returns at once, while APPEAR and BOUNCE go back to IDLE.
		boolean isPlayerAnim = player.update(msElapsed);
		if(!isPlayerAnim)
		{
			if(player.currentState == AnimPlayerchar.DIE)
			{
				gameOver = true;
				return;
			}
			else if(player.currentState == AnimPlayerchar.APPEAR)
				player.changeState(AnimPlayerchar.IDLE);
			else if(player.currentState == AnimPlayerchar.BOUNCE)
			{
				player.changeState(AnimPlayerchar.IDLE);
			}
		}
		
		// Local copies let slowdown halve platform, belt and tilt speeds without changing the
		// shared statics. Fall speed is not halved. With platformSpeed 5, integer halving gives 2,
		// the belt gives 3 and tilt gives 4.
		int tempPlatformSpeed = platformSpeed;
		int tempCharFallSpeed = charFallSpeed;
		int tempCharMoveOnBelt = charMoveOnBelt;
		int tempCharMoveOnTilt = charMoveOnTilt;
		if(isSlowdown)
		{
			tempPlatformSpeed = platformSpeed/2;
			tempCharMoveOnBelt = charMoveOnBelt/2;
			tempCharMoveOnTilt = charMoveOnTilt/2;
		}
		
		// No platform physics runs while superman is active or in DIE and APPEAR; superman leaves
		// the player where it is.
		if(player.currentState != AnimPlayerchar.DIE && player.currentState != AnimPlayerchar.APPEAR && !isSuperman)
		{
			boolean iscol = false;
			// The player is first carried up by the platform speed. The loop below then lets it
			// drop back one pixel at a time until it touches something.
			player.updateY(-tempPlatformSpeed);
			
			int downspeed = tempCharFallSpeed;
			// In BOUNCE normal falling is off, and the player's height follows the animation
			// frame instead.
			if(player.currentState == AnimPlayerchar.BOUNCE)
			{
				downspeed = 0;
				// At speed 4 without slowdown, frames 0 to 6 move the player up 4+3+3 = 10 px per
				// frame. Later frames move it -4+3 = 1 px up before the step loop runs.
				if(player.anim_Player.currentFrameIndexAnim < 7)
				{
					player.updateY(-(platformSpeed-1));
					player.updateY(-(tempPlatformSpeed-1));
				}
				else
					player.updateY(platformSpeed-1);
			}
			
			// step the player down one pixel at a time until a platform is hit
			for(i=0;i<tempPlatformSpeed+downspeed;i++)
			{
				// Cleared again by the tilt boxes below, so steering is disabled only while on a
				// tilt.
				player.canMoveX = true;
				for(int j=0;j<vectorPlatform.size();j++)
				{
					platform platformClass = (platform)vectorPlatform.elementAt(j);
					// Only the player's boxes of type 0 are tested, against platform boxes of any
					// type. The result is the type of the platform box touched.
					int colWith = checkCollisionReturnColTypeOfSecondAnim(player.anim_Player, platformClass.anim_Platform, 0, -1);
					if(colWith != -1)
					{
						// Touching these types sets canUpdate, which lets the platform's own
						// update start animating it.
						if(platformClass.platformId == AnimPlatform.BREAKABLE || platformClass.platformId == AnimPlatform.SHRINK || platformClass.platformId == AnimPlatform.SHRINK_L)
							platformClass.canUpdate = true;
						
						// A moving platform carries the player by platformSpeed (halved under
						// slowdown) in its direction, but not while falling.
						if(platformClass.platformId == AnimPlatform.MOVING && player.currentState != AnimPlayerchar.FALL)
						{
							if(isSlowdown)
							{
								if(platformClass.moveLeft)
									player.updateX(-platformSpeed/2);
								else
									player.updateX(platformSpeed/2);
							}
							else
							{
								if(platformClass.moveLeft)
									player.updateX(-platformSpeed);
								else
									player.updateX(platformSpeed);
							}
						}
						
						// isUsed makes each platform score only on its first contact.
						if(!platformClass.isUsed)
						{
							platformClass.isUsed = true;
							gameScore += platformScore;
							if(!isWellDone && gameScore%10 == 0)
								setWellDone();
						}
						
						iscol = true;
						// colWith is the collision-box type of the platform box touched, and each
						// type applies its own effect. For every type, a falling player (FALL)
						// is first put back to IDLE.
						switch(colWith)
						{
							case 0:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								break;
							// Without a shield this costs one health per frame of contact, since
							// the loops stop after the first hit. At full health 220 that is 220
							// frames. HURT is not entered over running or already-hurt states.
							case 1:
							{
								if(!isShield)
								{
									player.isHurt = true;
									charCurrentHealth --;
									if(player.currentState != AnimPlayerchar.HURT && player.currentState != AnimPlayerchar.RUN_L && player.currentState != AnimPlayerchar.RUN_R && 
											player.currentState != AnimPlayerchar.HURT_RUN_L && player.currentState != AnimPlayerchar.HURT_RUN_R)
									{
										player.changeState(AnimPlayerchar.HURT);
									}
								}
								else
								{
									if(player.currentState == AnimPlayerchar.FALL)
										player.changeState(AnimPlayerchar.IDLE);
								}
								}
								break;
							// Bounce boxes pass through IDLE and then start BOUNCE, which turns
							// off normal falling on the following frames.
							case 2:
								{
									if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
									player.changeState(AnimPlayerchar.BOUNCE);
								}
								break;
							// Belt boxes push the player left (type 3) or right (type 6) by the
							// belt speed on each contact.
							case 3:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								player.updateX(-tempCharMoveOnBelt);
								break;
							case 4:
								if(player.currentState == AnimPlayerchar.FALL)
								player.changeState(AnimPlayerchar.IDLE);
								break;
							case 5:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								break;
							case 6:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								player.updateX(tempCharMoveOnBelt);
								break;
							// Tilt boxes tilt the sprite 30 degrees, block steering and slide the
							// player: type 7 to the right, type 8 to the left.
							case 7:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								player.rotation  = 30;
								player.canMoveX = false;
								player.updateX(tempCharMoveOnTilt);
								break;
							case 8:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								player.rotation = -30;
								player.canMoveX = false;
								player.updateX(-tempCharMoveOnTilt);
								break;
							default:
								if(player.currentState == AnimPlayerchar.FALL)
									player.changeState(AnimPlayerchar.IDLE);
								break;
						}
						// Only the first platform in list order that is touched counts in a step.
						break;
					}
				}
				
				// Any contact ends the stepping. Otherwise the player drops 1 px and the next step
				// tests again.
				if(iscol)
					break;
				else
					player.updateY(1);
			}
			
			// With no contact at all the player enters FALL.
			if(!iscol && player.currentState != AnimPlayerchar.FALL && player.currentState != AnimPlayerchar.BOUNCE)
				player.changeState(AnimPlayerchar.FALL);
		}

		
		// Death checks in priority order: top spike, bottom spike, no health, fallen below the
		// screen. Each one enters DIE, and updateGame sets gameOver when that state's
		// animation ends.
		if(player.currentState != AnimPlayerchar.DIE)
		{
			// The top spike is tested with player boxes of type 1 and the bottom spike with any
			// box. isYNegative is set true for the top spike and false for the bottom spike and
			// for falling off. Losing all health leaves it unchanged.
			if(checkCollision(player.anim_Player, anim_TopSpike, 1, -1))
			{
				player.changeState(AnimPlayerchar.DIE);
				player.setDiePos();
				player.isYNegative = true;
			}
			else if(checkCollision(player.anim_Player, anim_ButtomSpike, -1, -1))
			{
				player.changeState(AnimPlayerchar.DIE);
				player.setDiePos();
				player.isYNegative = false;
			}
			else if(charCurrentHealth <= 0)
			{
				player.changeState(AnimPlayerchar.DIE);
				player.setDiePos();
			}
			else if(player.anim_Player.getY()-player.anim_Player.getHeight() > GameCanvas.height)
			{
				player.changeState(AnimPlayerchar.DIE);
				player.setDiePos();
				player.isYNegative = false;
			}
		}
		// Runs after the death checks. It is skipped only on the frame that sets gameOver.
		updateCurrentPowerup();
	}
	
	/**
	 * First updates and prunes the existing platforms, moving or hiding their linked items. Then,
	 * when the newest platform has risen above height-200, it spawns one platform at the bottom
	 * edge and possibly an obstacle or items on it.
	 */
	public void updatePlatform(int msElapsed)
	{
		for(int i=0;i<vectorPlatform.size();i++)
		{
			platform platformClass = (platform) vectorPlatform.elementAt(i);
			platformClass.update(msElapsed);
			
			// Id 0 marks a platform with no linked items.
			if(platformClass.invisibleId != 0)
			{
				if(platformClass.platformId == AnimPlatform.INVISIBLE)
				{
					// When the platform animation reaches its last frame, its linked items are
					// hidden. For INVISIBLE they are shown again when the animation restarts at frame
					// 0.
					if(platformClass.anim_Platform.getFrameIndex() == platformClass.anim_Platform.getFrameNumber()-1)
					{
						for(int j=0;j<vectorPowerup.size();j++)
						{
							Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(j);
							if(tempPowerup.invisibleId == platformClass.invisibleId)
							{
								// Items already pulled by the magnet are left alone, since they
								// are flying toward the player.
								if(!tempPowerup.isMagnet)
									tempPowerup.setVisible(false);
							}
						}
					}
					
					if(platformClass.anim_Platform.getFrameIndex() == 0)
					{
						for(int j=0;j<vectorPowerup.size();j++)
						{
							Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(j);
							if(tempPowerup.invisibleId == platformClass.invisibleId)
								tempPowerup.setVisible(true);
						}
					}
				}
				else if(platformClass.platformId == AnimPlatform.MOVING)
				{
					for(int j=0;j<vectorPowerup.size();j++)
					{
						Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(j);
						if(tempPowerup.invisibleId == platformClass.invisibleId)
						{
							if(!tempPowerup.isMagnet)
							{
								// Items on a MOVING platform shift by the same moveX each
								// frame, and a tutorial arrow follows its item.
								tempPowerup.anim_Powerup.setX(tempPowerup.anim_Powerup.getX()+platformClass.moveX);
								if(tempPowerup.isArrow)
								{
									anim_pointingArrow.setX(anim_pointingArrow.getX()+platformClass.moveX);
								}
							}
						}
					}
				}
				else if(platformClass.platformId == AnimPlatform.BREAKABLE)
				{
					if(platformClass.anim_Platform.getFrameIndex() == platformClass.anim_Platform.getFrameNumber()-1)
					{
						for(int j=0;j<vectorPowerup.size();j++)
						{
							Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(j);
							if(tempPowerup.invisibleId == platformClass.invisibleId)
							{
								if(!tempPowerup.isMagnet)
									tempPowerup.setVisible(false);
							}
						}
					}
				}
				else if(platformClass.platformId == AnimPlatform.SHRINK || platformClass.platformId == AnimPlatform.SHRINK_L || platformClass.platformId == AnimPlatform.SHINK_R)
				{
					if(platformClass.anim_Platform.getFrameIndex() == platformClass.anim_Platform.getFrameNumber()-1)
					{
						for(int j=0;j<vectorPowerup.size();j++)
						{
							Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(j);
							if(tempPowerup.invisibleId == platformClass.invisibleId)
							{
								if(!tempPowerup.isMagnet)
									tempPowerup.setVisible(false);
							}
						}
					}
				}
			}
			
			// Stepping i back keeps the element that shifted into this index from being skipped.
			if(platformClass.anim_Platform.getY() < -100)
			{
				vectorPlatform.removeElementAt(i);
				i --;
			}
		}
		
		// The last element is the newest platform, so its height sets the spacing of new ones.
		platform platformClass1 = (platform) vectorPlatform.elementAt(vectorPlatform.size()-1);
		if(platformClass1.anim_Platform.getY() < GameCanvas.height-200)
		{
			// The x range uses the width of the previous platform so the new one lands inside the
			// screen.
			int posX = randomNumber(0, GameCanvas.width - platformClass1.anim_Platform.getWidth());
			// Inclusive range: at level 0 only id 0 can appear, and at level 4 ids 0 to 4.
			int platformId = randomNumber(0, currentMaxPlatform);
			
			// Platforms of the linked types get a fresh invisibleCounter id, which their items
			// copy below.
			if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE || platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
			{
				invisibleCounter ++;
				vectorPlatform.addElement(new platform(posX, GameCanvas.height, 0, -10,platformId,invisibleCounter));
			}
			else
			{
				vectorPlatform.addElement(new platform(posX, GameCanvas.height, 0, -10,platformId,0));
			}
			// Counts platforms since the last power-up, for the spacing rule below.
			currentPowerupPlatform++;
			
			boolean canAddPower = true;
			
			// Fire obstacles sit only on SOLID platforms, with a 5-in-11 chance. A platform that
			// gets one carries no item.
			if(platformId == AnimPlatform.SOLID && canAddFire)
			{
				int randomObstacle = randomNumber(0, 10);
				if(randomObstacle <= 4)
				{
					canAddPower = false;
					// The obstacle is centred on the platform using the previous platform's width.
					vectorObstacle.addElement(new Obstacle(posX + platformClass1.anim_Platform.getWidth()/2, GameCanvas.height, 0, -10,0,0));
				}
			}
			
			// Tilting platforms never carry items.
			if(platformId==AnimPlatform.TILT_L || platformId==AnimPlatform.TILT_R)
				canAddPower =false;
			
			if(canAddPower)
			{
				int randomPowerup = randomNumber(0, 18);
				
				// randomNumber(0, 18) picks the kind: below 6 is a power-up, narrowed to
				// 0..powerupGenNo; 7..14 is a coin group; 15..18 is a diamond. 6 and 30
				// spawn nothing.
				if(randomPowerup < 6)
				{
					// With powerupGenNo 3, randomNumber(0, 3) allows ids 0 to 3. Bound 0 forces id
					// 0.
					if(powerupGenNo == 0)
						randomPowerup = 0;
					else
						randomPowerup = randomNumber(0, powerupGenNo);
				}
				
				boolean isArrow = false;
				
				// For each kind, the first spawn that meets the spacing rule gets a pointing
				// arrow. A kind that is already active is turned into 30, which spawns nothing.
				if(randomPowerup == AnimPowerups.MAGNET)
				{
					if(!isMagnetFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isMagnetFirstTime = true;
							isArrow = true;
						}
					}
					if(isMagnet)
						randomPowerup = 30;	
				}
				else if(randomPowerup == AnimPowerups.INVISIBLE)
				{
					if(!isInvisibleFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isInvisibleFirstTime = true;
							isArrow = true;
						}
					}
					if(isInvisibility)
						randomPowerup = 30;	
				}
				
				else if(randomPowerup == AnimPowerups.SPEED_SLOW)
				{
					if(!isSpeedSlowFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isSpeedSlowFirstTime = true;
							isArrow = true;
						}
					}
					if(isSlowdown)
						randomPowerup = 30;	
				}
				else if(randomPowerup == AnimPowerups.SHIELD)
				{
					if(!isShieldFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isShieldFirstTime = true;
							isArrow = true;
						}
					}
					if(isShield)
						randomPowerup = 30;				
				}
				else if(randomPowerup == AnimPowerups.HEALTH)
				{
					if(!isHealthFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isHealthFirstTime = true;
							isArrow = true;
						}
					}
					// Health only spawns at or below 60%: 220*60/100 = 132.
					if(charCurrentHealth > (charTotalHealth*60)/100)
						randomPowerup = 30;
				}
				else if(randomPowerup == AnimPowerups.SUERMAN)
				{
					if(!isSupermanFirstTime)
					{
						if(currentPowerupPlatform >= powerupAfterPlatform)
						{
							isSupermanFirstTime = true;
							isArrow = true;
						}
					}
					if(supermanTime>0 || isSuperman)
					{
						randomPowerup = 30;
					}
				}
				
				// A power-up is kept only if at least powerupAfterPlatform (7) platforms have
				// passed, and then the counter restarts. Otherwise it is dropped.
				if(randomPowerup<6 && currentPowerupPlatform >= powerupAfterPlatform)
				{
					currentPowerupPlatform = 0;
				}
				else if(randomPowerup<6)
				{
					randomPowerup = 30;
				}
				
				// Offset of 0 to 90 px from the platform's left edge. Diamonds reuse it as well.
				int powerPosX = randomNumber(0, 90);
				if(randomPowerup < 6)
					if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId == AnimPlatform.SHINK_R || platformId == AnimPlatform.SHRINK_L)
						vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, randomPowerup,invisibleCounter,isArrow));
					else
						vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, randomPowerup,0,isArrow));
				else if(randomPowerup >= 7 && randomPowerup < 15)
				{
					// coinNo 0 to 3: 0 places one coin, 1 a pair and 2 or 3 a row of three.
					int coinNo = randomNumber(0, 3);
					int coinSeq;
					switch(coinNo)
					{
						case 0:
							powerPosX = randomNumber(0, 120);
							if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
								vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
							else
								vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
							break;
						case 1:
							coinSeq = randomNumber(0, 10);
							if(coinSeq<5)
							{
								// two coins side by side
								powerPosX = randomNumber(0, 80);
								if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
								}
								else
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
								}
							}
							else
							{
								// two coins spread across the platform
								powerPosX = 0;
								if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 120, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
								}
								else
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 120, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
								}
							}
							break;
						case 2:
						case 3:
						case 4:
							coinSeq = randomNumber(0, 10);
							if(coinSeq<5)
							{
								// three coins side by side
								powerPosX = randomNumber(0, 40);
								if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40 + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
								}
								else
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 40 + 40, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
								}
							}
							else
							{
								// three coins spread across the platform
								powerPosX = 0;
								if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId==AnimPlatform.SHINK_R || platformId==AnimPlatform.SHRINK_L)
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 60, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 120, GameCanvas.height, 0, -10, AnimPowerups.COIN,invisibleCounter,isArrow));
								}
								else
								{
									vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 60, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
									vectorPowerup.addElement(new Powerup(posX + powerPosX + 120, GameCanvas.height, 0, -10, AnimPowerups.COIN,0,isArrow));
								}
							}
							break;
					}
				}
				// Diamonds use the 0 to 90 px offset from above, because the coin branch that
				// rewrites it was not taken.
				if(randomPowerup >= 15 && randomPowerup <= 18)
					if(platformId == AnimPlatform.INVISIBLE || platformId == AnimPlatform.MOVING || platformId == AnimPlatform.BREAKABLE ||platformId == AnimPlatform.SHRINK || platformId == AnimPlatform.SHINK_R || platformId == AnimPlatform.SHRINK_L)
						vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.DIAMOND,invisibleCounter,isArrow));
					else
						vectorPowerup.addElement(new Powerup(posX + powerPosX, GameCanvas.height, 0, -10, AnimPowerups.DIAMOND,0,isArrow));
			}
		}
	}
	
	/**
	 * Items captured by the magnet fly toward the player and are collected when isDiscAvailable is
	 * set. Other visible items are collected when the player's type-2 boxes overlap them. Each
	 * collected item is removed, with i stepped back.
	 */
	public void updatePowerup(int msElapsed)
	{
		for(int i=0;i<vectorPowerup.size();i++)
		{
			Powerup tempPowerup = (Powerup) vectorPowerup.elementAt(i);
			
			// The magnet captures only coins and diamonds that have risen 170 px above the
			// bottom edge. It stops capturing new ones in its last second.
			if(tempPowerup.anim_Powerup.getY() < GameCanvas.height-170 && isMagnet && (tempPowerup.powerupId == AnimPowerups.COIN || tempPowerup.powerupId == AnimPowerups.DIAMOND))
			{
				if(magnetcurrentTime+1 < magnetUpgradeTime[magnetcurrentUpgrade])
				{
					if(tempPowerup.isVisible)
					{
						// setPos runs only once, at the moment of capture.
						if(!tempPowerup.isMagnet)
							tempPowerup.setPos();
						tempPowerup.isMagnet = true;
					}
				}
			}
			
			if(tempPowerup.isMagnet)
			{
				// The items target a point 15 px above the player's position.
				tempPowerup.updateForMagnet(msElapsed, player.anim_Player.getX(), player.anim_Player.getY()-15);
			}
			else
				tempPowerup.update(msElapsed);
			
			if(tempPowerup.anim_Powerup.getY() < -100)
			{
				vectorPowerup.removeElementAt(i);
				i --;
			}
			else
			{
				if(tempPowerup.isMagnet )
				{
					if(tempPowerup.isDiscAvailable)
					{
						switch(tempPowerup.powerupId)
						{
							case AnimPowerups.DIAMOND:
								diamondCollected ++;
								gameScore += diamondScore;
								if(isInvisibility)
									gameScore += diamondScore;
								if(!isWellDone && gameScore % 10 == 0)
									setWellDone();
								break;
							case AnimPowerups.COIN:
								coinCollected ++;
								gameScore += coinScore;
								if(isInvisibility)
									gameScore += coinScore;
								if(!isWellDone && gameScore % 10 == 0)
									setWellDone();
								break;
						}
						
						vectorPowerup.removeElementAt(i);
						i --;
					}
				}
				else if(tempPowerup.isVisible)
				{
					if(checkCollision(player.anim_Player, tempPowerup.anim_Powerup, 2, -1))
					{
						switch(tempPowerup.powerupId)
						{
							// A magnet pickup restarts its timer and blink state even if it was
							// already running.
							case AnimPowerups.MAGNET:
							{
								magnetcurrentTime = 0;
								isMagnet = true;
								blinkCounter = 0;
								blinkCounterUpdate = 0;
							}
							break;
							case AnimPowerups.SUERMAN:
							{
								// Superman is only banked here. Activation happens through the HUD
								// icon tap.
								supermanTime+=10;
							}
							break;
							case AnimPowerups.SHIELD:
							{
								shieldcurrentTime = 0;
								isShield = true;
							}
							break;
							case AnimPowerups.HEALTH:
							{
								// Capped at the total: 200 + 50 = 250 becomes 220.
								charCurrentHealth += 50;
								if(charCurrentHealth>charTotalHealth)
									charCurrentHealth = charTotalHealth;
							}
							break;
							case AnimPowerups.SPEED_SLOW:
							{
								slowdowncurrentTime = 0;
								isSlowdown = true;
							}
							break;
							case AnimPowerups.DIAMOND:
							{
								diamondCollected ++;
								gameScore += diamondScore;
								if(isInvisibility)
									gameScore += diamondScore;
								if(!isWellDone && gameScore % 10 == 0)
									setWellDone();
							}
							break;
							case AnimPowerups.INVISIBLE:
							{
								invisibilitycurrentTime = 0;
								isInvisibility = true;
							}
							break;
							case AnimPowerups.COIN:
							{
								coinCollected ++;
								gameScore += coinScore;
								if(isInvisibility)
									gameScore += coinScore;
								if(!isWellDone && gameScore % 10 ==0)
									setWellDone();
							}
							break;
						}
						
						vectorPowerup.removeElementAt(i);
						i --;
					}
				}
			}
		}
	}
	
	/**
	 * Turns off each power-up whose second counter has reached its level duration and resets that
	 * counter. At level 0, the magnet starts blinking at 15 s and ends at 20 s.
	 */
	public void updateCurrentPowerup()
	{
		if(isMagnet)
		{
			if(magnetcurrentTime >= magnetUpgradeTime[magnetcurrentUpgrade]-5)
			{
				blinkCounterUpdate++;
				if(blinkCounterUpdate%2 == 0)
					blinkCounter ++;
			}
			if(magnetcurrentTime >= magnetUpgradeTime[magnetcurrentUpgrade])
			{
				isMagnet = false;
				magnetcurrentTime = 0;
				blinkCounter = 0;
				blinkCounterUpdate = 0;
			}
		}
		
		if(isShield)
		{
			if(shieldcurrentTime >= shieldUpgradeTime[shieldcurrentUpgrade])
			{
				isShield = false;
				shieldcurrentTime = 0;
			}
		}
		
		if(isSlowdown)
		{
			if(slowdowncurrentTime >= slowdownUpgradeTime[slowdowncurrentUpgrade])
			{
				isSlowdown = false;
				slowdowncurrentTime = 0;
			}
		}
		
		if(isInvisibility)
		{
			if(invisibilitycurrentTime >= invisibilityUpgradeTime[invisibilitycurrentUpgrade])
			{
				isInvisibility = false;
				invisibilitycurrentTime = 0;
			}
		}
		
		if(isSuperman)
		{
			if(supermancurrentTime >= supermanUpgradeTime[supermancurrentUpgrade])
			{
				isSuperman = false;
				supermancurrentTime = 0;
			}
		}
	}
	
	/**
	 * Player boxes of type 0 that touch any obstacle box cost one health per obstacle per frame,
	 * unless a shield or active superman blocks it. Obstacles above y -100 are pruned first.
	 */
	public void updateObstacle(int msElapsed)
	{
		for(int i=0;i<vectorObstacle.size();i++)
		{
			Obstacle tempObstacle = (Obstacle) vectorObstacle.elementAt(i);
			
			tempObstacle.update(msElapsed);
			if(tempObstacle.anim_Obstacle.getY() < -100)
			{
				vectorObstacle.removeElementAt(i);
				i --;
			}
			else
			{
				int colWith = checkCollisionReturnColTypeOfSecondAnim(player.anim_Player, tempObstacle.anim_Obstacle, 0, -1);
				if(colWith != -1 && !isShield && !isSuperman)
				{
					player.isHurt = true;
					
					charCurrentHealth --;
					if(player.currentState != AnimPlayerchar.HURT && player.currentState != AnimPlayerchar.RUN_L && player.currentState != AnimPlayerchar.RUN_R && 
							player.currentState != AnimPlayerchar.HURT_RUN_L && player.currentState != AnimPlayerchar.HURT_RUN_R)
					{
						player.changeState(AnimPlayerchar.HURT);
					}
				}
			}
		}
	}
	
	/**
	 * Sweeps the two inner spikes 2 px per frame between centre-80 and centre+80. A full 160 px
	 * sweep takes 80 frames before the direction flips.
	 */
	public void updateSpikes()
	{
		if(topSpikeDir == 0)
		{
			if(anim_TopSpike1.getX() > GameCanvas.width/2-80)
				anim_TopSpike1.setX(anim_TopSpike1.getX()-2);
			else
				topSpikeDir = 1;
		}
		else
		{
			if(anim_TopSpike1.getX() < GameCanvas.width/2+80)
				anim_TopSpike1.setX(anim_TopSpike1.getX()+2);
			else
				topSpikeDir = 0;
		}
		
		if(buttomSpikkeDir == 0)
		{
			if(anim_ButtomSpike1.getX() > GameCanvas.width/2-80)
				anim_ButtomSpike1.setX(anim_ButtomSpike1.getX()-2);
			else
				buttomSpikkeDir = 1;
		}
		else
		{
			if(anim_ButtomSpike1.getX() < GameCanvas.width/2+80)
				anim_ButtomSpike1.setX(anim_ButtomSpike1.getX()+2);
			else
				buttomSpikkeDir = 0;
		}
	}
	
	/**
	 * A tap in the superman icon box spends banked time and activates superman, unless superman is
	 * active or the player is dying or appearing. Every press, including that one, then steers
	 * toward the screen half that was touched.
	 */
	protected void pointerPressed(float X, float Y)
	{
		if(supermanTime>0 && player.currentState != AnimPlayerchar.DIE && player.currentState != AnimPlayerchar.APPEAR && !isSuperman )
		{
			if(X>=GameCanvas.width-60-10 && X <= GameCanvas.width-60+50 && Y>=180 && Y<=240 )
			{
				player.changeState(AnimPlayerchar.SUPERMAN);
				isSuperman = true;
				supermancurrentTime = 0;
				// At level 0 each activation costs 5, so 10 banked seconds become 5 and then 0.
				supermanTime -= supermanUpgradeTime[supermancurrentUpgrade];
			}
		}
		if(X<GameCanvas.width/2)
			player.setMoveX(-charMoveSpeed);
		else
			player.setMoveX(charMoveSpeed);
	}
	
	/**
	 * Keeps steering while the touch is held. It skips the superman check done on press.
	 */
	protected void pointerRepeated(float X, float Y)
	{
		if(X<GameCanvas.width/2)
			player.setMoveX(-charMoveSpeed);
		else
			player.setMoveX(charMoveSpeed);
	}
	
	protected void pointerReleased(float X, float Y)
	{
	}
	
	/**
	 * Returns a value from from to to inclusive. nextInt's remainder can be negative, and Math.abs
	 * folds it back. For randomNumber(0, 10) the remainder of division by 11 lies in -10..10,
	 * which abs turns into 0..10.
	 */
	public int randomNumber(int from,int to)
	{
		return Math.abs(random.nextInt() % (to + 1 - from)) + from;
	}
	
	/**
	 * Uses the first player's current frame. Each of its collision boxes of type BoxType1 (-1
	 * means any) is offset by the player's position and tested against animPlayer2, filtered by
	 * BoxType2. Returns true on the first overlap.
	 */
	public static boolean checkCollision(AnimPlayer animPlayer1,AnimPlayer animPlayer2, int BoxType1, int BoxType2)
	{
		boolean isCollide = false;
		Frame frame = (Frame) animPlayer1.frameVector.elementAt(animPlayer1.frameId);
		int i;
		for(i=0;i<frame.getCollisionCount();i++)
		{
			if(frame.getCollisionType(i) == BoxType1 || BoxType1 == -1)
			{
				boolean isCollideTemp = animPlayer2.intersects(animPlayer1.getX()+frame.getCollisionBoxX(i), 
					animPlayer1.getY()+frame.getCollisionBoxY(i), frame.getCollisionBoxWidth(i), 
					frame.getCollisionBoxHeight(i), BoxType2);
				
				if(isCollideTemp)
				{
					isCollide = true;
					break;
				}
			}
		}
		
		return isCollide;
	}
	
	/**
	 * Same box walk as checkCollision, but returns the type of the second animation's box from the
	 * first overlap, or -1 if none overlaps.
	 */
	public static int checkCollisionReturnColTypeOfSecondAnim(AnimPlayer animPlayer1,AnimPlayer animPlayer2, int BoxType1, int BoxType2)
	{
		int colWith = -1;
		Frame frame = (Frame) animPlayer1.frameVector.elementAt(animPlayer1.frameId);
		
		int i;
		for(i=0;i<frame.getCollisionCount();i++)
		{
			if(frame.getCollisionType(i) == BoxType1 || BoxType1 == -1)
			{
				colWith = animPlayer2.intersectsReturnColType(animPlayer1.getX()+frame.getCollisionBoxX(i), 
					animPlayer1.getY()+frame.getCollisionBoxY(i), frame.getCollisionBoxWidth(i), 
					frame.getCollisionBoxHeight(i), BoxType2);
				
				if(colWith != -1)
					return colWith;
			}
		}
		
		return colWith;
	}
	
	/**
	 * Decodes an image from the app's assets by file name. It returns null when the asset cannot
	 * be opened or read.
	 */
	public static Bitmap createBitmap(String bmpResId)
	{
		AssetManager assets = GameView.desertSafariActivity.getAssets();
		InputStream istr;
		Bitmap bitmap = null;
		try
		{
			istr = assets.open(bmpResId);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		}
		catch (IOException e)
		{
		}

		return bitmap;
	}
}
