// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): what an interstitial custom event
// reports to AdMob mediation.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onReceivedAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();

	void onLeaveApplication();
}
