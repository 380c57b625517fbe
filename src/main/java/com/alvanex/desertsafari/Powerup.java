/*
 * Creates one pickup from an animation set shared by all instances, loaded on first need from
 * powerups.rsc_xml and powerups.png, and moves it in one of two ways. In normal play, update
 * scrolls it up with the platform, carrying the shared pointing arrow along when isArrow is set.
 * For a magnet pickup, the caller runs setPos once and then updateForMagnet each frame. setPos
 * fixes a flight from the pickup's position toward a point near the top-right of the screen, and
 * moveCenter takes one step of that flight per call.
 */
package com.alvanex.desertsafari;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

public class Powerup {
	
	public static animVector gob_Powerup; 
	public AnimPlayer anim_Powerup;
	int xFactor=0;
	int yFactor=0;
	int powerupId=0;
	int speed=5;
	int invisibleId=0;
	int movingId=0;
	int powerupX,powerupY;
	boolean isVisible=true;
	boolean isArrow=false;
	public boolean canUpdate=false;
	public boolean isMagnet=false;
	/**
	 * Disc_X and Disc_Y hold the position during a flight, and DiscDest_X and DiscDest_Y hold the
	 * target; before setPos runs, moveCenter places the sprite at these starting values.
	 */
	public int Disc_X=0,Disc_Y=300,DiscDest_X=90,DiscDest_Y=18;
	/**
	 * Filled by findpos: XX and YY are the distances, the change fields are whole pixels per step,
	 * and the remain fields are leftover pixels spread over the steps.
	 */
	public int Disc_XX=0,Disc_YY=0,Discchange_XX=0,Discchange_YY=0,Discchange_YY_Remain=0,Discchange_XX_Remain=0;
	public int DiscAnimation_loop=0;
	
	/**
	 * canAdd alternates leftover pixels between steps, and isDiscAvailable is false while a flight
	 * is in progress.
	 */
	public boolean ispositive=true,canAdd=true,isDiscAvailable=true;
	public boolean isYNegative=false;
	
	public int speedCoin=20;
	public Powerup(int xPos, int yPos,int xFac,int yFac,int id,int inviId,boolean isAr)
	{	
		isArrow=isAr;
		powerupX=xPos;
		powerupY=yPos;
		xFactor=xFac;
		yFactor=yFac;
		powerupId=id;
		invisibleId=inviId;
		if(gob_Powerup==null){
		gob_Powerup = new animVector();
		GameView.resourceManager.loadRes("powerups.rsc_xml",
				gob_Powerup,createBitmap("powerups.png"),GameView.desertSafariActivity);
		}
		anim_Powerup = new AnimPlayer(gob_Powerup);
		anim_Powerup.setAnimIndex(powerupId);
		// Width and height must be set before getHeight is read; subtracting the height makes yPos
		// the sprite's bottom edge.
		anim_Powerup.setWidthHeight();
		anim_Powerup.setX(powerupX);
		anim_Powerup.setY(powerupY-anim_Powerup.getHeight());
		if(isArrow){
			gamelogic.anim_pointingArrow.setX(powerupX+2);
			gamelogic.anim_pointingArrow.setY(powerupY-anim_Powerup.getHeight());
		}
	}
	
	public void update(int timeElapsed){
		anim_Powerup.update(timeElapsed);
		if(gamelogic.isSlowdown){
			anim_Powerup.setY(anim_Powerup.getY()-gamelogic.platformSpeed/2);
			// The arrow gets the same vertical shift as the pickup, so it stays on it.
			if(isArrow){
				gamelogic.updatePointingArrow(timeElapsed, 0, -gamelogic.platformSpeed/2);
			}
		}
		else
		{	anim_Powerup.setY(anim_Powerup.getY()-gamelogic.platformSpeed);
		if(isArrow){
			gamelogic.updatePointingArrow(timeElapsed, 0, -gamelogic.platformSpeed);
		}
		}	
	}
	
	public void updateForMagnet(int timeElapsed,int playerX,int playerY){
		anim_Powerup.update(timeElapsed);
	
		moveCenter();
		
	}
	
	public static void loadPowerup(){
		if(gob_Powerup==null){
			gob_Powerup = new animVector();
			GameView.resourceManager.loadRes("powerups.rsc_xml",
					gob_Powerup,createBitmap("powerups.png"),GameView.desertSafariActivity);
			}
	}
	public void drawPowerup(Canvas c){
		if(isVisible){
		anim_Powerup.paint(c);
		if(isArrow){
			gamelogic.drawPointingArrow(c);
		}}
	}
	
	public void setVisible(boolean canVisible){
		isVisible=canVisible;
	}
	
	
	
	public static Bitmap createBitmap(String bmpResId) {

		final AssetManager assetManager = GameView.desertSafariActivity
				.getAssets();
		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(bmpResId);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {

		}

		return bitmap;
	}

	/**
	 * Each call takes one step along the path set up by findpos. Each axis moves its per-step
	 * share, at least speedCoin pixels on the longer one, and one leftover pixel while any remain.
	 * When the step count reaches 0, the sprite stays at its position, which is still written
	 * every call.
	 */
	public void moveCenter()
	{
		if(isDiscAvailable==false)
		{
			if(DiscAnimation_loop>0)
			{
				Disc_X=Disc_X+Discchange_XX;
				if(isYNegative)
					Disc_Y=Disc_Y+Discchange_YY;
				else
					Disc_Y=Disc_Y-Discchange_YY;
				DiscAnimation_loop--;
				if(Discchange_XX_Remain>0)
				{
					// While the steps left are at least the leftover pixels, one pixel is added
					// every step; before that, canAdd flips and a pixel is added every other step.
					// canAdd is shared by both axes, so the X branch can change whether Y adds on
					// the same step.
					if(DiscAnimation_loop>=Discchange_XX_Remain)
						canAdd=true;
					
					if(canAdd)
					{
						if(ispositive)
						{
							Disc_X=Disc_X+1;
							Discchange_XX_Remain--;
						}
						else
						{
							Disc_X=Disc_X-1;
							Discchange_XX_Remain--;
						}
						canAdd=false;

					}
					else
						canAdd=true;
				}

				if(Discchange_YY_Remain>0)
				{
					if(DiscAnimation_loop>=Discchange_YY_Remain)
						canAdd=true;
					if(canAdd)
					{
						if(isYNegative)
							Disc_Y=Disc_Y+1;
						else
							Disc_Y=Disc_Y-1;

						Discchange_YY_Remain--;
						canAdd=false;
					}
					else
						canAdd=true;
				}
			}
			else
			{
				// Marks the flight finished, so later calls only rewrite the end position.
				isDiscAvailable=true;
			}
		}
		anim_Powerup.setX(Disc_X);
		anim_Powerup.setY(Disc_Y);
	}

	public void setPos()
	{
		isDiscAvailable=false;
		// The flight starts 5 pixels right of and 15 pixels above the sprite's corner.
		Disc_X=anim_Powerup.getX()+5;
		Disc_Y=anim_Powerup.getY()-15;
		// The destination is 60 pixels in from the right screen edge and 150 pixels from the top.
		DiscDest_X=GameCanvas.width-60;
		DiscDest_Y=150;
		findpos();
	}

	public void findpos()
	{
		canAdd=true;
		ispositive=true;
		Disc_XX=DiscDest_X-Disc_X;
		// Y is start minus destination because the default flight moves up, decreasing Disc_Y; a
		// start above the destination flies down.
		Disc_YY=Disc_Y-DiscDest_Y;
		isYNegative=Disc_YY<0;

		if(Disc_X<DiscDest_X)
		{
			if(Disc_XX<0)
				Disc_XX=Disc_XX*-1;
			if(Disc_YY<0)
				Disc_YY=Disc_YY*-1;


			// The longer axis sets the step count as its distance divided by speedCoin. For a
			// flight from (100, 400) to (300, 150), X is 200 and Y is 250, so Y is longer: 250/20
			// gives 12 steps. Y then moves 20 per step with 10 pixels left over, and X moves 16
			// per step with 8 left over.
			if(Disc_XX>Disc_YY)
			{
				// A distance under speedCoin is raised to it, which keeps the step count at least
				// 1 for the divisions below.
				if(Disc_XX<speedCoin)
					Disc_XX=speedCoin;
				DiscAnimation_loop=Disc_XX/speedCoin;
				Discchange_XX=Disc_XX/DiscAnimation_loop;
				Discchange_XX_Remain=Disc_XX%DiscAnimation_loop;
				Discchange_YY=Disc_YY/DiscAnimation_loop;
				Discchange_YY_Remain=Disc_YY%DiscAnimation_loop;
			}
			else if(Disc_XX<Disc_YY)
			{
				if(Disc_YY<speedCoin)
					Disc_YY=speedCoin;
				DiscAnimation_loop=Disc_YY/speedCoin;
				Discchange_YY=Disc_YY/DiscAnimation_loop;
				Discchange_YY_Remain=Disc_YY%DiscAnimation_loop;
				Discchange_XX=Disc_XX/DiscAnimation_loop;
				Discchange_XX_Remain=Disc_XX%DiscAnimation_loop;
			}
		}
		else
		{
			if(Disc_XX<0)
				Disc_XX=Disc_XX*-1;
			if(Disc_YY<0)
				Disc_YY=Disc_YY*-1;

			if(Disc_XX>Disc_YY)
			{

				// The target lies to the left, so the X step is negated and moveCenter subtracts
				// leftover X pixels.
				ispositive=false;
					if(Disc_XX<speedCoin)
						Disc_XX=speedCoin;
				DiscAnimation_loop=Disc_XX/speedCoin;
				Discchange_XX=-(Disc_XX/DiscAnimation_loop);
				Discchange_XX_Remain=Disc_XX%DiscAnimation_loop;
				Discchange_YY=Disc_YY/DiscAnimation_loop;
				Discchange_YY_Remain=Disc_YY%DiscAnimation_loop;
			}
			else if(Disc_XX<Disc_YY)
			{
				ispositive=false;
					if(Disc_YY<speedCoin)
						Disc_YY=speedCoin;
				DiscAnimation_loop=Disc_YY/speedCoin;
				Discchange_YY=Disc_YY/DiscAnimation_loop;
				Discchange_YY_Remain=Disc_YY%DiscAnimation_loop;
				Discchange_XX=-(Disc_XX/DiscAnimation_loop);
				Discchange_XX_Remain=Disc_XX%DiscAnimation_loop;
			}
		}
	}
}
