/*
 * Represents one platform: an AnimPlayer over animation data that all platforms share, loaded once
 * from platform.rsc_xml and platform.png. Each update advances the animation and moves the
 * platform up by gamelogic.platformSpeed, or by half that while slowdown is on. MOVING platforms
 * also shift sideways, bounce off the screen edges, and record the applied horizontal step in
 * moveX. Construction or loadPlatform needs GameView.resourceManager and
 * GameView.desertSafariActivity to be set already.
 */
package com.alvanex.desertsafari;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.alvanex.desertsafari.generated.AnimPlatform;

import java.io.IOException;
import java.io.InputStream;

public class platform {
	public AnimPlayer anim_Platform;
	/**
	 * Static, so every platform shares one set of parsed animation data. It is loaded once, on
	 * first construction or from loadPlatform.
	 */
	public static animVector gob_Platform;
	int xFactor = 0;
	int yFactor = 0;
	int platformId = 0;
	public boolean isUsed = false;
	int speed = 5;
	public boolean isReached = false;
	public boolean canRemove = false;
	public int currentState = 0;
	int platformMove = 6;
	int invisibleId = 0;
	public boolean canUpdate = false;
	public boolean moveLeft = true;
	int moveX = 0;
	int platformX, platformY;
	/**
	 * The platform id also selects which animation the player shows.
	 */
	public platform(int x,int y,int xft,int yft,int id,int inviId) {
	
		platformX = x;
        platformY = y;		
		xFactor = xft;
		yFactor = yft;
		platformId = id;
		invisibleId = inviId;
		// Only the first platform built, if loadPlatform has not run, parses the data.
		if (gob_Platform == null) {
			gob_Platform = new animVector();
			GameView.resourceManager.loadRes("platform.rsc_xml",gob_Platform, createBitmap("platform.png"), GameView.desertSafariActivity);
		}
		anim_Platform = new AnimPlayer(gob_Platform);
		anim_Platform.setAnimIndex(platformId);
		anim_Platform.setX(platformX);
		anim_Platform.setY(platformY);
	}

    public void update(int msElapsed) {
    	// BREAKABLE, SHRINK and SHRINK_L animate only once canUpdate is set. All others always animate.
    	if (platformId == AnimPlatform.BREAKABLE || platformId == AnimPlatform.SHRINK || platformId == AnimPlatform.SHRINK_L) {
    		if (canUpdate) {
    			anim_Platform.update(msElapsed);
    		}
    	} else {
    		anim_Platform.update(msElapsed);
    	}
    	if (gamelogic.isSlowdown) {
    		// Integer division halves the step: a speed of 5 moves the platform up by 2.
    		anim_Platform.setY(anim_Platform.getY() - ((gamelogic.platformSpeed)/2));
    		// Only MOVING platforms move sideways, bouncing between 0 and the screen width minus its
    		// own width.
    		if (platformId == AnimPlatform.MOVING) {
    			if (moveLeft) {
    				anim_Platform.setX(anim_Platform.getX() - ((platformMove)/2));
    				// moveX holds the horizontal step actually applied this update, after
    				// clamping, which other code can read.
    				moveX = -((platformMove)/2);
    				if (anim_Platform.getX() < 0) {
    					// Example: x was 2 and the step is 3. x becomes -1, moveX becomes -3 -
    					// (-1) = -2, and x is clamped to 0.
    					moveX = moveX - anim_Platform.getX();
    					anim_Platform.setX(0);
    					moveLeft = false;
    				}
    			} else {
    				anim_Platform.setX(anim_Platform.getX() + ((platformMove)/2));
    				moveX = (platformMove)/2;
    				if (anim_Platform.getX() > GameCanvas.width - anim_Platform.getWidth()) {
    					// The overshoot past the right limit is taken off moveX, so moveX matches
    					// the distance actually moved.
    					moveX = moveX - (anim_Platform.getX() - (GameCanvas.width - anim_Platform.getWidth()));
    					anim_Platform.setX(GameCanvas.width - anim_Platform.getWidth());
    					moveLeft = true;
    				} 
    			}
    		}
    	} else {
    		anim_Platform.setY(anim_Platform.getY() - (gamelogic.platformSpeed));
    		if (platformId == AnimPlatform.MOVING) {
    			if (moveLeft) {
    				anim_Platform.setX(anim_Platform.getX() - (platformMove));
    				moveX =  -(platformMove);
    				if (anim_Platform.getX() < 0) {
    					moveX = moveX - anim_Platform.getX();
    					anim_Platform.setX(0);
    					moveLeft = false;
    				}
    			} else {
    				anim_Platform.setX(anim_Platform.getX() + (platformMove));
    				moveX = platformMove;
    				// In this full-speed branch, reaching the right limit exactly already reverses
    				// the direction.
    				if (anim_Platform.getX() >= GameCanvas.width - anim_Platform.getWidth()) {
    					moveX = moveX - (anim_Platform.getX() - (GameCanvas.width - anim_Platform.getWidth()));
    					anim_Platform.setX(GameCanvas.width - anim_Platform.getWidth());
    					moveLeft = true;
    				} 
    			}
    		}
    	}
    }
    
    /**
     * Loads the shared data ahead of time, so the first constructor does not have to parse it.
     */
    public static void loadPlatform() {
    	if (gob_Platform == null) {
			gob_Platform = new animVector();
			GameView.resourceManager.loadRes("platform.rsc_xml",gob_Platform, createBitmap("platform.png"), GameView.desertSafariActivity);
		}
    }
    
    public void drawPlatform(Canvas c) {
    	anim_Platform.paint(c);
    }
    
    /**
     * Returns null if the asset cannot be opened. That null is then passed into loadRes as the
     * sheet bitmap.
     */
    public static Bitmap createBitmap(String bmpResId) {
	     AssetManager assetManager = GameView.desertSafariActivity.getAssets();
	     Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(bmpResId);
		    bitmap = BitmapFactory.decodeStream(istr);			     
		    istr.close();
		} catch (IOException e) {
		} 
	     return bitmap;
    }
}
