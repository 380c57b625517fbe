/*
 * Thin drawing layer that sends every call to the static canvas GameCanvas.canv, mostly through
 * the shared GameView.mPaint, so a colour or style set here carries into later calls that use that
 * paint. setClip saves the canvas state before clipping, and nothing here restores it.
 */
package com.alvanex.desertsafari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Graphics 
{


	public void drawImage(Bitmap BitmapImg, int x, int y,int anchor) 
	{
		
		GameView.mPaint.setAntiAlias(true);
		int xfact = 0;
		// An anchor of 17 shifts x left by half the image width, making x the horizontal centre; a
		// 64-pixel-wide image at x 100 gets its left edge at 68. Any other anchor uses x as the
		// left edge.
		if(anchor == 17)
		{
			xfact = BitmapImg.getWidth()/2;
		}
		GameCanvas.canv.drawBitmap(BitmapImg, x-xfact, y, GameView.mPaint);
	}
	
	/**
	 * Places the image as the other overload does, but with the caller's paint, which has
	 * anti-aliasing switched on.
	 */
	public void drawImage(Bitmap BitmapImg, int x, int y, int anchor, Paint p) 
	{
		p.setAntiAlias(true);
		int xfact = 0;
		if(anchor == 17)
		{
			xfact = BitmapImg.getWidth()/2;
		}
		GameCanvas.canv.drawBitmap(BitmapImg, x-xfact, y, p);
	}

	public void drawString(String text, int x, int y, int anchor) 
	{

	}

	public void fillRect(int x, int y, int width, int height) 
	{
		
		GameView.mPaint.setAntiAlias(true);
		GameView.mPaint.setStyle(Paint.Style.FILL);
		
		// Canvas.drawRect takes right and bottom edges, so width and height are added to the
		// corner.
		GameCanvas.canv.drawRect(x, y, x+width, y+height, GameView.mPaint);
	}
	
	public void drawRect(int x, int y, int w, int h)
	{
		GameView.mPaint.setAntiAlias(true);
		GameView.mPaint.setStyle(Paint.Style.STROKE);
		GameCanvas.canv.drawRect(x, y, x+w, y+h, GameView.mPaint);
	}

	public void setColor(int i) 
	{

	}
	
	public void setColor(int r, int g, int b) 
	{
		GameView.mPaint.setAntiAlias(true);
		// Alpha is fixed at 255, so colours set here are opaque.
		GameView.mPaint.setARGB(255, r, g, b);
	}
	
	public void setClip(int x, int y, int w, int h)
	{
		GameCanvas.canv.save(Canvas.CLIP_SAVE_FLAG);
		GameCanvas.canv.clipRect(x, y, (x+w), (y+h));
	}

	public void drawLine(int x, int y, int x1, int y1) 
	{
		GameView.mPaint.setAntiAlias(true);
		GameView.mPaint.setStyle(Paint.Style.STROKE);
		GameCanvas.canv.drawLine(x, y, x1, y1, GameView.mPaint);
	}
	
	public void translate(int x, int y)
	{
		GameCanvas.canv.translate(x,  y);
	}

}
