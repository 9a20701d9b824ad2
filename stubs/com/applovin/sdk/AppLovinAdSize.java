// Stand-in for the AppLovin SDK (an ad service, not rebuilt): the sizes of ads.
package com.applovin.sdk;

public enum AppLovinAdSize {
	INTERSTITIAL
}
