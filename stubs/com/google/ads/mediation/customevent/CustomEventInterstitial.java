// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): an interstitial custom event, which
// AdMob mediation creates by its class name.
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
	void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label,
			String serverParameter, MediationAdRequest adRequest, Object customEventExtra);

	void showInterstitial();

	void destroy();
}
