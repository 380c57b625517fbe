/*
 * Stand-in for the InMobi SDK's interstitial listener (an ad service, not rebuilt here).
 */
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener
{
	void onInterstitialLoaded(IMInterstitial interstitial);

	void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);

	void onDismissInterstitialScreen(IMInterstitial interstitial);

	void onShowInterstitialScreen(IMInterstitial interstitial);

	void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params);

	void onLeaveApplication(IMInterstitial interstitial);
}
