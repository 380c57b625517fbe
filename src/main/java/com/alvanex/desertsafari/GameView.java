package com.alvanex.desertsafari;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The full-screen view: RefreshHandler redraws it and advances the game every 30 ms. Once sized it
 * makes the page holder, which draws the game and takes the touches.
 */
public class GameView extends View
{
	public static final int TRANS_NONE = 1;
	public static final int TRANS_FLIP_X = -1;
	
	public static DesertSafariActivity desertSafariActivity;
	public static GameView gameview;
	public static ResourceManager resourceManager;
	/**
	 * The canvas being drawn, for Gob.paint(Graphics, ...).
	 */
	public static Canvas gameCanvas;
	public static Paint mPaint = new Paint();
	
	public GameCanvas gamePage;
	RefreshHandler refreshHandler;
	
	public GameView(Context context)
	{
		super(context);
		gameview = this;
		resourceManager = new ResourceManager();
		refreshHandler = new RefreshHandler();
		refreshHandler.setGameView(this);
		refreshHandler.sleep(0);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The play area ends above the ad banner.
		GameCanvas.width = w;
		GameCanvas.height = h - desertSafariActivity.getAdHeight();
		if(gamePage == null)
			gamePage = new GameCanvas();
	}
	
	public void updateGame(int msElapsed)
	{
		if(gamePage != null)
			gamePage.updateGame(msElapsed);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		GameCanvas.canv = canvas;
		gameCanvas = canvas;
		if(gamePage != null)
			gamePage.draw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(gamePage != null)
			gamePage.touch(event.getActionMasked(), event.getX(), event.getY());
		return true;
	}
}
