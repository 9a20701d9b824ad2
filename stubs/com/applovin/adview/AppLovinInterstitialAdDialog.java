// Stand-in for the AppLovin SDK (an ad service, not rebuilt): an interstitial's dialog.
package com.applovin.adview;

public interface AppLovinInterstitialAdDialog {
}
