/*
 * Drives the game loop: each message measures the milliseconds since the previous one, redraws the
 * view, updates the game with that time and schedules the next message 30 ms later. The first
 * message reports 0 ms.
 */
package com.alvanex.desertsafari;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

public class RefreshHandler extends Handler {
	GameView gameView;
	public int msElapsed;
	long lastTime=0,time=0;

	public void setGameView(GameView view) {
		gameView = view;
	}

	@Override
	public void handleMessage(Message m) {

		Date date = new Date();
		if (lastTime == 0){
			msElapsed = 0;
			time=date.getTime();
						
				}
		else
			msElapsed = (int)(date.getTime()-lastTime);
		lastTime = date.getTime();
		
		gameView.invalidate();
		gameView.updateGame(msElapsed);
		sleep(30);
	}

	public void sleep(long delayMillis) {

		// Dropping any pending tick keeps a single message queued, so repeated calls do not speed
		// up the loop.
		this.removeMessages(0);
	 
		sendMessageDelayed(obtainMessage(0), delayMillis);

	}

}
