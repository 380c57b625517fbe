package com.alvanex.desertsafari;

import android.graphics.Canvas;

import com.alvanex.desertsafari.generated.AnimPlayerchar;

/**
 * The player character. currentState is the AnimPlayerchar animation playing; gamelogic sets the
 * falling, bouncing, hurt, dying and superman states, and update lets the running states follow
 * the touch.
 */
public class GamePlayer
{
	/**
	 * Static, so every player shares one set of parsed animation data, loaded on first
	 * construction.
	 */
	public static animVector gob_Player;
	public AnimPlayer anim_Player;
	public int currentState = 0;
	public boolean isHurt = false;
	public boolean canMoveX = true;
	public boolean isYNegative = false;
	public int rotation = 0;
	int moveX = 0;
	int dieY = 0;
	int dieSpeed = 10;
	
	public GamePlayer(int x, int y, int xFac, int yFac)
	{
		if(gob_Player == null)
		{
			gob_Player = new animVector();
			GameView.resourceManager.loadRes("playerchar.rsc_xml", gob_Player, gamelogic.createBitmap("playerchar.png"), GameView.desertSafariActivity);
		}
		anim_Player = new AnimPlayer(gob_Player);
		anim_Player.setX(x);
		anim_Player.setY(y);
		changeState(AnimPlayerchar.APPEAR);
	}
	
	public void changeState(int state)
	{
		currentState = state;
		anim_Player.setAnimIndex(state);
	}
	
	/**
	 * The move is applied once, by the next update, and then cleared.
	 */
	public void setMoveX(int dx)
	{
		moveX = dx;
	}
	
	public void updateX(int dx)
	{
		int x = anim_Player.getX() + dx;
		if(x < 0)
			x = 0;
		if(x > GameCanvas.width - anim_Player.getWidth())
			x = GameCanvas.width - anim_Player.getWidth();
		anim_Player.setX(x);
	}
	
	public void updateY(int dy)
	{
		anim_Player.setY(anim_Player.getY() + dy);
	}
	
	public boolean update(int msElapsed)
	{
		int dx = moveX;
		moveX = 0;
		if(!canMoveX || currentState == AnimPlayerchar.APPEAR || currentState == AnimPlayerchar.DIE)
			dx = 0;
		updateX(dx);
		
		switch(currentState)
		{
			case AnimPlayerchar.IDLE:
			case AnimPlayerchar.RUN_L:
			case AnimPlayerchar.RUN_R:
			case AnimPlayerchar.HURT:
			case AnimPlayerchar.HURT_RUN_L:
			case AnimPlayerchar.HURT_RUN_R:
				int state;
				if(dx < 0)
					state = isHurt ? AnimPlayerchar.HURT_RUN_L : AnimPlayerchar.RUN_L;
				else if(dx > 0)
					state = isHurt ? AnimPlayerchar.HURT_RUN_R : AnimPlayerchar.RUN_R;
				else
					state = isHurt ? AnimPlayerchar.HURT : AnimPlayerchar.IDLE;
				if(state != currentState)
					changeState(state);
				break;
			case AnimPlayerchar.SUPERMAN:
				if(!gamelogic.isSuperman)
					changeState(AnimPlayerchar.IDLE);
				break;
			case AnimPlayerchar.DIE:
				// Drifts toward dieY, down after the top spike and up otherwise, and stops there.
				if(isYNegative && anim_Player.getY() < dieY)
					updateY(Math.min(dieSpeed, dieY - anim_Player.getY()));
				else if(!isYNegative && anim_Player.getY() > dieY)
					updateY(-Math.min(dieSpeed, anim_Player.getY() - dieY));
				break;
		}
		return anim_Player.update(msElapsed);
	}
	
	/**
	 * Called as the player enters DIE: it drifts to the vertical middle of the play area.
	 */
	public void setDiePos()
	{
		dieY = GameCanvas.height/2 - anim_Player.getHeight()/2;
	}
	
	public void drawPlayer(Canvas c)
	{
		if(rotation != 0)
			anim_Player.paintRotate45(c, rotation);
		else
			anim_Player.paint(c);
	}
}
