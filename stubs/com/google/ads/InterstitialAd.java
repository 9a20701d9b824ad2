// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): an interstitial that loads when its ad
// unit id is not empty and shows as a plain Dialog. Every event is posted to the main looper.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
	private final Activity mActivity;
	private final String mAdUnitId;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdListener mListener;

	private final Runnable mLoad = new Runnable() {
		@Override
		public void run() {
			if (TextUtils.isEmpty(mAdUnitId)) {
				mListener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.INVALID_REQUEST);
			} else {
				mListener.onReceiveAd(InterstitialAd.this);
			}
		}
	};

	public InterstitialAd(Activity activity, String adUnitId) {
		mActivity = activity;
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		// The request is ignored here, while the real SDK sends it to the ad server.
		mHandler.post(mLoad);
	}

	public void stopLoading() {
		mHandler.removeCallbacks(mLoad);
	}

	public void show() {
		Dialog dialog = new Dialog(mActivity);
		dialog.setTitle("AdMob interstitial " + mAdUnitId);
		dialog.setOnDismissListener(d -> mListener.onDismissScreen(this));
		dialog.show();
		mHandler.post(() -> mListener.onPresentScreen(this));
	}
}
