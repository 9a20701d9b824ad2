// Stand-in for the RevMob SDK (an ad service, not rebuilt): a fullscreen ad that posts
// onRevMobAdReceived to the main looper; show() opens it as a plain Dialog, a tap on it gives
// onRevMobAdClicked and closing it onRevMobAdDismiss.
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
	private final Activity mActivity;
	private final RevMobAdsListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
		mActivity = activity;
		mListener = listener;
		mHandler.post(listener::onRevMobAdReceived);
	}

	public void show() {
		Dialog dialog = new Dialog(mActivity);
		TextView ad = new TextView(mActivity);
		ad.setText("RevMob fullscreen");
		ad.setOnClickListener(v -> mListener.onRevMobAdClicked());
		dialog.setTitle("RevMob fullscreen");
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> mListener.onRevMobAdDismiss());
		dialog.show();
		mHandler.post(mListener::onRevMobAdDisplayed);
	}
}
