/*
 * Creates one animated obstacle from an animation set shared by all instances. That set is loaded
 * from obstacle.rsc_xml and obstacle.png on first need, by the first constructor call or by
 * loadObstacle. Each update advances the animation and scrolls the obstacle up by the game's
 * platform speed, or by half of it while gamelogic.isSlowdown is set. drawObstacle paints it at
 * its current position.
 */
package com.alvanex.desertsafari;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

public class Obstacle {
	public static animVector gob_Obstacle; 
	public AnimPlayer anim_Obstacle;
	int xFactor=0;
	int yFactor=0;
	int obstacleId=0;
	int obstacleX,obstacleY;
	int speed=5;
	public boolean canUpdate=false;
	public Obstacle(int xPos, int yPos,int xFac,int yFac,int id,int inviId)
	{	
		obstacleX=xPos;
		obstacleY=yPos;
		xFactor=xFac;
		yFactor=yFac;
		obstacleId=id;
		// The null check keeps the sheet from being parsed again for each new obstacle.
		if(gob_Obstacle==null){
		gob_Obstacle = new animVector();
		GameView.resourceManager.loadRes("obstacle.rsc_xml",
				gob_Obstacle,createBitmap("obstacle.png"),GameView.desertSafariActivity);
		}
		anim_Obstacle = new AnimPlayer(gob_Obstacle);
		// id picks which animation of the shared set this obstacle plays.
		anim_Obstacle.setAnimIndex(obstacleId);
		anim_Obstacle.setX(obstacleX);
		anim_Obstacle.setY(obstacleY);
	}
	
	public void update(int timeElapsed){
		anim_Obstacle.update(timeElapsed);
		// Subtracting the speed moves the obstacle up with the scrolling platform; with a platform
		// speed of 6, a slowdown update moves it 3 pixels.
		if(gamelogic.isSlowdown)
		anim_Obstacle.setY(anim_Obstacle.getY()-gamelogic.platformSpeed/2);
		else
			anim_Obstacle.setY(anim_Obstacle.getY()-gamelogic.platformSpeed);
		
	}
	
	public static void loadObstacle(){
		if(gob_Obstacle==null){
			gob_Obstacle = new animVector();
			GameView.resourceManager.loadRes("obstacle.rsc_xml",
					gob_Obstacle,createBitmap("obstacle.png"),GameView.desertSafariActivity);
			}
	}
	public void drawObstacle(Canvas c){
		anim_Obstacle.paint(c);
	}
	
	public void setVisible(boolean canVisible){
	}
	
	/**
	 * Returns null when the asset cannot be opened or read, because the IOException is swallowed.
	 */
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
}
