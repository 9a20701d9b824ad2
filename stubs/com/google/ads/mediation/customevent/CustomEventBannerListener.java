// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): what a banner custom event reports to
// AdMob mediation.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onClick();
}
