// Stand-in for the AppLovin SDK (an ad service, not rebuilt): one SDK an app.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static AppLovinSdk sInstance;
	private final AppLovinAdService mAdService = new AppLovinAdService();

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppLovinSdk();
		}
		return sInstance;
	}

	public AppLovinAdService getAdService() {
		return mAdService;
	}
}
