/*
 * Adapts a LanneRo interstitial to MoPub interstitial mediation. loadInterstitial needs an
 * Activity context and a "poolID" server extra, and reports an internal or configuration error
 * otherwise. When both are present, it configures a LanneRo interstitial, attaches a listener that
 * forwards LanneRo events to MoPub, and fetches ads. showInterstitial displays the interstitial
 * from that load, and onInvalidate cuts the listener off.
 */
package com.meldeto.mopub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;
import com.lannero.android.publisher.views.LanneRoAdInterstitial;
import com.lannero.android.publisher.views.LanneRoAdListener;
import com.lannero.android.publisher.views.LanneRoAdView;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class LanneRoInterstitial extends CustomEventInterstitial {
    private static final String LOG_TAG = "MobPartnersInterstitialAdapter";

    /**
     * Assigned before any check, so each failure path in loadInterstitial can report through it.
     */
    private CustomEventInterstitialListener mInterstitialListener;

    private String poolID;
    private Activity parentActivity;
    /**
     * Assigned only when both load checks pass; showInterstitial and onInvalidate act on it.
     */
    private LanneRoAdInterstitial mInterstitial;

    //
    // CustomEventInterstitial implementation
    //
    @Override
    protected void loadInterstitial(Context context,
    		CustomEventInterstitialListener customEventInterstitialListener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras) {
        
        mInterstitialListener = customEventInterstitialListener;

        if (context instanceof Activity) {
            parentActivity = (Activity)context;
            
            // A missing pool name is reported as a configuration error, not as a no-fill.
            if (serverExtras.containsKey("poolID")) {
            	poolID = serverExtras.get("poolID");
            	
            	mInterstitial = new LanneRoAdInterstitial(parentActivity, poolID /*pool name*/);
            	// Attached before fetchAds, so the callbacks from that fetch reach MoPub.
            	mInterstitial.setLanneRoAdListener(new LanneRoAdslistener(mInterstitialListener));
            	mInterstitial.setInterstitialDuration(90000000L);
            	mInterstitial.setAdNumber("3");
            	mInterstitial.setBackgroundColor(Color.TRANSPARENT);
            	// Starts the request. The outcome arrives later through LanneRoAdslistener as
            	// onInterstitialLoaded or onInterstitialFailed.
            	mInterstitial.fetchAds();
            	
            } else {
            	mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        } else {
        	// Without an Activity the interstitial cannot be built, so this is an internal error.
        	mInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
    
    @Override
    public void showInterstitial() {
    	// Shows the interstitial built by the last load that passed both checks.
    	mInterstitial.show();
    }

    /**
     * Detaches the LanneRo listener, so later LanneRo events no longer reach the MoPub listener.
     */
    @Override
    public void onInvalidate() {
    	if (mInterstitial != null) {
    		mInterstitial.setLanneRoAdListener(null);
    	}
    }

    /**
     * Maps LanneRo events to MoPub interstitial callbacks. The ad disappearing counts as a
     * dismissal, and a changed ad is only logged.
     */
    private class LanneRoAdslistener implements LanneRoAdListener {
		/**
		 * Fixed at construction. Invalidation detaches this whole listener rather than clearing
		 * the field.
		 */
		private final CustomEventInterstitialListener listener;

		public LanneRoAdslistener(
				final CustomEventInterstitialListener listener) {
			this.listener = listener;
		}
		@Override
		public void onStartDownloadAds(LanneRoAdView lanneRoAdView) {
			// The download start is only logged.
			android.util.Log.i(LOG_TAG, "Downloading Interstitial Ads");
		}

		@Override
		public void onLoadAdSucceeded(LanneRoAdView lanneRoAdView,
				LanneRoAdCampaign lanneRoAdCampaign) {
			 android.util.Log.i(LOG_TAG, "Interstitial Load succeeded");
			// MoPub is told the ad is ready only here, after LanneRo reports a loaded campaign.
			listener.onInterstitialLoaded();
		}

		@Override
		public void onLoadAdFailed(LanneRoAdView lanneRoAdView,
				String error) {
			 android.util.Log.i(LOG_TAG, "Interstitial load failed, please check if there is any Interstitial in your pool");
			 // Every LanneRo failure becomes NO_FILL, and the error text is not passed on.
			 listener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
		}

		@Override
		public void onAdDisappeared(LanneRoAdView lanneRoAdView) {
			listener.onInterstitialDismissed();
		}

		@Override
		public void onAdClicked(LanneRoAdView lanneRoAdView,
				LanneRoAdObject lanneRoAdObject) {
			
			 listener.onInterstitialClicked();
			
		}

		@Override
		public void onAdChanged(LanneRoAdView lanneRoAdView,
				LanneRoAdObject lanneRoAdObject) {	
			android.util.Log.w("Ad Changed","Eso");
		}
	}
}
