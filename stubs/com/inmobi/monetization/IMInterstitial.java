/*
 * Stand-in for the InMobi SDK's IMInterstitial (an ad service, not rebuilt here): no network and no
 * ad; loading reports the ad loaded and showing reports it shown, to the listener.
 */
package com.inmobi.monetization;

import android.app.Activity;

public class IMInterstitial
{
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId)
	{
	}

	public void setIMInterstitialListener(IMInterstitialListener listener)
	{
		this.listener = listener;
	}

	public void loadInterstitial()
	{
		if(listener != null)
			listener.onInterstitialLoaded(this);
	}

	public void show()
	{
		if(listener != null)
			listener.onShowInterstitialScreen(this);
	}
}
