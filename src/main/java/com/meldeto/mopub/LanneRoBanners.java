/*
 * Adapts a LanneRo banner to MoPub banner mediation. loadBanner needs an Activity context and a
 * "poolID" server extra, and reports a failure at once if either is missing. Otherwise it builds a
 * full-width banner, starts its request and attaches a listener that forwards LanneRo events to
 * the MoPub listener. That listener keeps the banner view, so its success callback can hand the
 * view to MoPub. onInvalidate detaches the listener and reports the banner as collapsed.
 */
package com.meldeto.mopub;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;
import com.lannero.android.publisher.views.LanneRoAdBanner;
import com.lannero.android.publisher.views.LanneRoAdListener;
import com.lannero.android.publisher.views.LanneRoAdView;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class LanneRoBanners extends CustomEventBanner {
	/**
	 * Log tag shared by the inner listener's callbacks.
	 */
	public static final String Tag = "MobPartnersBannerAdapter";

	/**
	 * Stored first in loadBanner, so both failure paths and onInvalidate report through it.
	 */
	private CustomEventBannerListener mBannerListener;
	LanneRoAdBanner banner;

	@Override
	public void loadBanner(Context context, CustomEventBannerListener bannerListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		
		mBannerListener = bannerListener;
		
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			
			// The pool name comes from the MoPub server extras, so a missing key is a
			// configuration error rather than a no-fill.
			if (serverExtras.containsKey("poolID")) {
				String poolID = serverExtras.get("poolID");
				
				// Full width, with the height taken from the ad content.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				banner = new LanneRoAdBanner(activity, poolID /*pool name*/);
				banner.setLayoutParams(layoutParams);
				banner.getLanneRoAd();
				CustomLanneRoAdListener newListener = new CustomLanneRoAdListener(
						mBannerListener);

				// onLoadAdSucceeded passes this stored view to onBannerLoaded, so until setView
				// runs, MoPub would be handed a null view.
				newListener.setView(banner);

				banner.setLanneRoAdListener(newListener);
				
			} else {
				mBannerListener
						.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			}
		} else {
			// Without an Activity the banner cannot be built, so this is reported as an internal
			// error.
			mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
		}
	}

	@Override
	public void onInvalidate() {
		// The banner is only created when loading got past the configuration checks
		if (banner != null) {
			// Detaching the listener stops later LanneRo callbacks from reaching the MoPub
			// listener after invalidation.
			banner.setLanneRoAdListener(null);
		}
		// This runs on every invalidation, even when loading failed and no banner was built.
		mBannerListener.onBannerCollapsed();
	}

	/**
	 * Static, so it holds no reference to the adapter, only the MoPub listener and the banner
	 * view.
	 */
	private static class CustomLanneRoAdListener implements
			LanneRoAdListener {
		private final CustomEventBannerListener listener;
		private LanneRoAdBanner view;

		public void setView(LanneRoAdBanner view) {
			android.util.Log.w(Tag, "setView");

			this.view = view;
		}

		public CustomLanneRoAdListener(
				final CustomEventBannerListener listener) {
			android.util.Log.w(Tag, "create");

			this.listener = listener;
		}

		@Override
		public void onStartDownloadAds(LanneRoAdView lanneRoAdView) {
			android.util.Log.w(Tag, "onStartDownloadAds");
		}

		@Override
		public void onLoadAdSucceeded(
				LanneRoAdView lanneRoAdView,
				LanneRoAdCampaign lanneRoAdCampaign) {
			android.util.Log.w(Tag, "onLoadAdSucceeded");

			// Hands MoPub the stored banner rather than the callback's lanneRoAdView argument.
			listener.onBannerLoaded(view);
		}

		@Override
		public void onLoadAdFailed(LanneRoAdView lanneRoAdView,
				String error) {
			android.util.Log.w(Tag, "onLoadAdFailed");

			// Every LanneRo failure maps to NETWORK_NO_FILL, and the error text is not passed
			// on.
			listener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
		}

		/**
		 * Disappearance and ad changes are only logged; MoPub is not told of either.
		 */
		@Override
		public void onAdDisappeared(LanneRoAdView lanneRoAdView) {
			android.util.Log.w(Tag, "onAdDisappeared");

		}

		@Override
		public void onAdClicked(LanneRoAdView lanneRoAdView,
				LanneRoAdObject lanneRoAdObject) {
			android.util.Log.w(Tag, "onAdClicked");
			// Clicks are forwarded to MoPub.
			listener.onBannerClicked();
		}

		@Override
		public void onAdChanged(LanneRoAdView lanneRoAdView,
				LanneRoAdObject lanneRoAdObject) {
			android.util.Log.w(Tag, "onAdChanged");
		}
	}
}
