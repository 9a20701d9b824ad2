package com.meldeto.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.total.framework.R;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

import java.util.Map;

/**
 * Banner adapter. It needs an Activity whose layout holds a MoPubView with id adview; that view is
 * used only to read the display density.
 */
public class RevMobBannerClass extends CustomEventBanner {

	private CustomEventBannerListener mBannerListener;
	MoPubView moPubView;
	RevMob revMob;
	RevMobBanner banner;
	ViewGroup revmobView;

	/**
	 * Only logs; the RevMob banner and its listener are not released.
	 */
	@Override
	public void onInvalidate() {
		Log.i("[RevMob]", "onInvalidate");
	}

	@Override
	public void loadBanner(Context context,
			final CustomEventBannerListener bannerListener, Map localExtras, Map serverExtras) {

		mBannerListener = bannerListener;

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Log.d("RevMobAdapter", "Reqeust received for new BANNER.");

			/*
			 * Your own custom network SDK calls and logic are to be placed
			 * here. Make sure to call mBannerListener.onBannerLoaded(),
			 * mBannerListener.onBannerFailed(), mBannerListener.onBannerClicked(),
			 * and mBannerListener.onLeaveApplication() in their respective
			 * callbacks.
			 */

			revMob = RevMob.start(activity);

			RevMobBannerListener revMobBannerListener = new RevMobBannerListener(
					bannerListener);
			// The density lookup fails if the layout has no view with this id.
			moPubView = activity.findViewById(R.id.adview);

			float scale = moPubView.getContext().getResources()
					.getDisplayMetrics().density;
			// Converts 50 dp to pixels. For example, density 2.0 gives 100 px and density 1.5
			// gives 75 px.
			int height = Math.round(50 * scale);
			// The listener must exist first because createBanner takes it. The banner is handed
			// back to the listener afterwards through setView.
			banner = revMob.createBanner(activity, revMobBannerListener);
			banner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					height));

			// This must happen before the ad arrives, since onRevMobAdReceived passes this view to
			// MoPub as the loaded banner.
			revMobBannerListener.setView(banner);
		} else {

			// You may send this error at any point during loadBanner(), though
			// sending this error early can greatly improve the ad mediation
			// experience.
			mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
		}
	}

	/**
	 * Static, so it keeps no reference to the adapter. Dismiss and display events are only logged;
	 * each forward to MoPub checks the listener for null.
	 */
	private static class RevMobBannerListener implements RevMobAdsListener {
		private final CustomEventBannerListener listener;
		private ViewGroup view;

		public void setView(ViewGroup view) {
			this.view = view;
		}

		public RevMobBannerListener(final CustomEventBannerListener listener) {
			this.listener = listener;
		}

		@Override
		public void onRevMobAdClicked() {
			Log.i("[RevMob]", "onAdClicked");
			if (listener != null) {
				listener.onBannerClicked();
			}
		}

		@Override
		public void onRevMobAdDismiss() {
			Log.i("[RevMob]", "onDimiss");
		}

		@Override
		public void onRevMobAdDisplayed() {
			Log.i("[RevMob]", "onAdDisplayed");
		}

		@Override
		public void onRevMobAdNotReceived(String message) {
			Log.i("[RevMob]", "onAdNotReceived");
			if (listener != null) {
				listener.onBannerFailed(MoPubErrorCode.NO_FILL);
			}
		}

		@Override
		public void onRevMobAdReceived() {
			Log.i("[RevMob]", "AdReceived");
			if (listener != null) {
				listener.onBannerLoaded(view);
			}
		}
	}

}
