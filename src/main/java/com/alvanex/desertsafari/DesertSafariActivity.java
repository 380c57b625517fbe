/*
 * Sets up the game screen: no title bar, full screen, the activity published to GameView, the
 * title music looping, and the interstitial ad created and loaded. onDestroy takes it down in the
 * reverse order.
 */
package com.alvanex.desertsafari;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Starts the game full screen with its music, and loads the interstitial ad.
 */
public class DesertSafariActivity extends Activity
{
	InterstitialScreen interstitialScreen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must be set before setContentView, because GameView.onSizeChanged calls getAdHeight
		// through this static field.
		GameView.desertSafariActivity = this;
		setContentView(new GameView(this));
		
		GameCanvas.soundPlayer.playSound(SoundPlayer.SOUND_TITLE, -1);
		
		interstitialScreen = new InterstitialScreen();
		interstitialScreen.initAd(this);
		interstitialScreen.loadAd();
	}
	
	/**
	 * The banner slot under the play area: 50 dp in pixels.
	 */
	public int getAdHeight()
	{
		// At density 2 this gives 100 px.
		return (int) (50 * getResources().getDisplayMetrics().density);
	}
	
	@Override
	protected void onDestroy()
	{
		// Removing message 0 stops the refresh loop, so no update runs on a run that has been
		// unloaded.
		GameView.gameview.refreshHandler.removeMessages(0);
		GameCanvas.soundPlayer.stopSounds();
		if(GameView.gameview.gamePage != null)
			GameView.gameview.gamePage.gameLogic.unloadRes();
		super.onDestroy();
	}
}
