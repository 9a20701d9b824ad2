// Stand-in for the AppLovin SDK (an ad service, not rebuilt): renders an ad as a plain Dialog and
// posts adDisplayed; closing the Dialog gives adHidden.
package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
	private final Activity mActivity;
	private AppLovinAdDisplayListener mDisplayListener;

	public AppLovinAdView(AppLovinAdSize size, Activity activity) {
		super(activity);
		mActivity = activity;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		mDisplayListener = listener;
	}

	public void renderAd(AppLovinAd ad) {
		Dialog dialog = new Dialog(mActivity);
		dialog.setTitle("AppLovin " + ad.getSize());
		dialog.setOnDismissListener(d -> mDisplayListener.adHidden(ad));
		dialog.show();
		new Handler(Looper.getMainLooper()).post(() -> mDisplayListener.adDisplayed(ad));
	}
}
