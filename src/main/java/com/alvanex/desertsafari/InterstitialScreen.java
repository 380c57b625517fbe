/*
 * Wraps a full-screen interstitial ad. initAd builds the ad object for an Activity and attaches
 * the listener, and loadAd then requests an ad, so initAd must run first. As soon as an ad loads,
 * the listener shows it. When it appears during game screen 14, the game sounds stop, the screen
 * switches to 20 and the menu selection is reset.
 */
package com.alvanex.desertsafari;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InterstitialScreen {
	private IMInterstitial interstitial;
	private AdInterstitialListener adInterstitialListener;
	

	public void initAd(Context desertSafariActivity) {
		// The passed context is cast to Activity, so any other Context type throws
		// ClassCastException.
		interstitial = new IMInterstitial((Activity)desertSafariActivity, "YOUR_INMOBI_APP_ID");
		adInterstitialListener = new AdInterstitialListener();
		interstitial.setIMInterstitialListener(adInterstitialListener);

	}

	public void loadAd() {
		interstitial.loadInterstitial();
	}

	/* Interstitial Listener events */
	class AdInterstitialListener implements IMInterstitialListener {

		@Override
		public void onInterstitialLoaded(IMInterstitial arg0) {
			onShowAd(null);

		}

		@Override
		public void onInterstitialFailed(IMInterstitial arg0, IMErrorCode arg1) {

		}

		@Override
		public void onDismissInterstitialScreen(IMInterstitial arg0) {

		}

		@Override
		public void onShowInterstitialScreen(IMInterstitial arg0) {

			  try{

				   // Only game screen 14 is changed; on other screens, showing the ad leaves game
				   // state as it is.
				   if (GameCanvas.mainpage == 14) {
					   GameCanvas.soundPlayer.stopSounds();

					   GameCanvas.mainpage = 20;
					 
					   GameCanvas.menuSel = 0;

					  }

				  }catch(Exception e){

					   e.printStackTrace();
				  }
		}

		@Override
		public void onInterstitialInteraction(IMInterstitial arg0, Map<String, String> arg1) {

		}

		@Override
		public void onLeaveApplication(IMInterstitial arg0) {

		}

	}

	public void onShowAd(View v) {

		// Guards a call made before initAd, when no ad object exists yet.
		if (interstitial != null) {
			interstitial.show();
		}
	}
}
