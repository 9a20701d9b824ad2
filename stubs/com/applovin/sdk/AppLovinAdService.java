// Stand-in for the AppLovin SDK (an ad service, not rebuilt): loads an ad of the size asked for and
// posts adReceived to the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		// This stub never fails a load, unlike the real SDK.
		AppLovinAd ad = new AppLovinAd(size);
		new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
	}
}
