// Stand-in for the AppLovin SDK (an ad service, not rebuilt): shows an interstitial as a plain
// Dialog and posts adDisplayed; closing the Dialog gives adHidden.
package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Activity activity) {
		return new AppLovinInterstitialAdDialog() {
			private AppLovinAdDisplayListener mDisplayListener;

			@Override
			public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
				mDisplayListener = listener;
			}

			@Override
			public void showAndRender(AppLovinAd ad) {
				Dialog dialog = new Dialog(activity);
				dialog.setTitle("AppLovin " + ad.getSize());
				dialog.setOnDismissListener(d -> mDisplayListener.adHidden(ad));
				dialog.show();
				new Handler(Looper.getMainLooper()).post(() -> mDisplayListener.adDisplayed(ad));
			}
		};
	}
}
