package com.alvanex.desertsafari;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The page holder. Page 14 plays the run; page 20 holds it, after the ad or once the run is
 * over, until a tap.
 */
public class GameCanvas
{
	public static int width;
	public static int height;
	public static Canvas canv;
	public static int mainpage = 14;
	public static int menuSel = 0;
	public static SoundPlayer soundPlayer = new SoundPlayer();
	
	public gamelogic gameLogic;
	boolean isPressed = false;
	float pressedX, pressedY;
	
	public GameCanvas()
	{
		platform.loadPlatform();
		Obstacle.loadObstacle();
		gameLogic = new gamelogic();
	}
	
	public void updateGame(int msElapsed)
	{
		if(mainpage == 14)
		{
			if(isPressed)
				gameLogic.pointerRepeated(pressedX, pressedY);
			gameLogic.updateGame(msElapsed);
			if(gameLogic.gameOver)
			{
				soundPlayer.stopSounds();
				mainpage = 20;
			}
		}
	}
	
	public void draw(Canvas c)
	{
		gameLogic.drawBG(c);
		gameLogic.drawGame(c);
	}
	
	public void touch(int action, float x, float y)
	{
		switch(action)
		{
			case MotionEvent.ACTION_DOWN:
				if(mainpage == 14)
				{
					isPressed = true;
					pressedX = x;
					pressedY = y;
					gameLogic.pointerPressed(x, y);
				}
				else if(mainpage == 20)
				{
					// A finished run starts again: loadRes restarts every counter but leaves
					// gameOver set.
					if(gameLogic.gameOver)
					{
						gameLogic.gameOver = false;
						gameLogic.loadRes();
					}
					mainpage = 14;
					soundPlayer.playSound(SoundPlayer.SOUND_TITLE, -1);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				pressedX = x;
				pressedY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(isPressed)
					gameLogic.pointerReleased(x, y);
				isPressed = false;
				break;
		}
	}
}
