// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): a banner custom event, which AdMob
// mediation creates by its class name.
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
	void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
			String serverParameter, AdSize adSize, MediationAdRequest adRequest, Object customEventExtra);

	void destroy();
}
