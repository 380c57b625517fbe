/*
 * Holds one sprite piece: a sub-image cut from a sheet, a collision rectangle and a draw location,
 * each filled from string fields parsed to ints. setClipRect crops the source bitmap, so it has to
 * run before getBitmap, getWidth, getHeight or either paint method. Both paint overloads draw the
 * image unchanged when trans equals GameView.TRANS_NONE and draw a horizontally mirrored copy for
 * any other value. The Graphics overload draws at the offset alone onto the shared game canvas and
 * caches the mirrored copy. The Canvas overload adds the stored location to the offset and builds
 * a new copy on each call.
 */
package com.alvanex.desertsafari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Gob {
	public String gobName;
	public int gobId;

	public int clipX, clipY, clipWidth, clipHeight;
	public int colX, colY, colWidth, colHeight;
	public int locationX, locationY;
	public Bitmap bitmap;
	public Bitmap flipBitmap;

	public Gob() {
		gobName = "";
		gobId = 0;

		clipX = 0;
		clipY = 0;
		clipWidth = 0;
		clipHeight = 0;

		colX = 0;
		colY = 0;
		colWidth = 0;
		colHeight = 0;

		locationX = 0;
		locationY = 0;
	}

	/**
	 * Replaces bitmap with the region of the given size whose top-left is (clip_x, clip_y) in src;
	 * the region must lie inside src or Bitmap.createBitmap throws.
	 */
	private void createBitmap(Bitmap src, int clip_x, int clip_y,
			int clip_width, int clip_height) {

		bitmap = Bitmap.createBitmap(src, clip_x, clip_y, clip_width,
				clip_height);
	}

	public void setName(String name) {
		gobName = name;
	}

	/**
	 * Throws NumberFormatException when the text is not a plain integer.
	 */
	public void setId(String id) {
		gobId = Integer.parseInt(id);
	}

	/**
	 * Expects at least four entries in x, y, width, height order; for example
	 * {"10","20","32","48"} keeps a 32 by 48 image whose top-left in src is (10, 20).
	 */
	public void setClipRect(String[] clipRect, Bitmap src) {
		clipX = Integer.parseInt(clipRect[0]);
		clipY = Integer.parseInt(clipRect[1]);
		clipWidth = Integer.parseInt(clipRect[2]);
		clipHeight = Integer.parseInt(clipRect[3]);
		createBitmap(src, clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Uses the same x, y, width, height order as setClipRect, but only stores the values and
	 * touches no bitmap.
	 */
	public void setCollisionRect(String[] collisionRect) {
		colX = Integer.parseInt(collisionRect[0]);
		colY = Integer.parseInt(collisionRect[1]);
		colWidth = Integer.parseInt(collisionRect[2]);
		colHeight = Integer.parseInt(collisionRect[3]);
	}

	public void setLocation(String[] location) {
		locationX = Integer.parseInt(location[0]);
		locationY = Integer.parseInt(location[1]);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	 
	public Bitmap getFlipBitmap() {
		return flipBitmap;
	}
	public void setFlipBitmap(Bitmap fbitmap) {
		flipBitmap=fbitmap;
	}
	

	public String getName() {
		return gobName;
	}

	public int getGobId() {
		return gobId;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public int getColX() {
		return colX;
	}

	public int getColY() {
		return colY;
	}

	public int getColWidth() {
		return colWidth;
	}

	public int getColHeight() {
		return colHeight;
	}

	public int getLocationX() {
		return locationX;
	}

	public int getLocationY() {
		return locationY;
	}

	public void paint(Graphics g, int offX, int offY, int trans) {
		if(trans==GameView.TRANS_NONE)
		GameView.gameCanvas.drawBitmap(bitmap, offX , offY,
				  null);
		else
		{
			// The copy is built on the first flipped draw and reused afterwards;
			// setFlipBitmap(null) makes the next flipped draw rebuild it from the current bitmap.
			if(getFlipBitmap()==null){
			Matrix mirrorMatrix = new Matrix();
			// Scaling x by -1 mirrors left to right, and createBitmap with this matrix returns a
			// bitmap of the same size, so the draw position needs no shift.
			mirrorMatrix.preScale(-1.0f, 1.0f);
			setFlipBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrorMatrix, false));
			GameView.gameCanvas.drawBitmap(
					getFlipBitmap(), offX, offY,
					  null);
		}
		else
		{
			GameView.gameCanvas.drawBitmap(
					getFlipBitmap(), offX, offY,
					  null);
		}
		}
	}
	
	public void paint(Canvas canvas,int offX,int offY,int trans)
	{
		if (trans == GameView.TRANS_NONE) {
			
			// Here the stored location is added to the offset, unlike in the Graphics overload.
			canvas.drawBitmap(bitmap, locationX
					+ offX , locationY+offY, null);
		} else {
		Matrix mirrorMatrix = new Matrix();	
		mirrorMatrix.preScale(-1.0f, 1.0f);
		Bitmap fSprite=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrorMatrix, false);
			
				canvas.drawBitmap(
						fSprite,
						locationX
								+ offX, locationY+offY, null);
			
		}
		
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

}
