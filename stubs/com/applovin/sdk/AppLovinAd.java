// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a loaded ad.
package com.applovin.sdk;

public class AppLovinAd {
	private final AppLovinAdSize mSize;

	AppLovinAd(AppLovinAdSize size) {
		mSize = size;
	}

	public AppLovinAdSize getSize() {
		return mSize;
	}
}
