/*
 * requestInterstitialAd creates one LanneRo interstitial per request, configures its listener and
 * display settings, and starts fetching. The instance is kept in mInterstitial so that
 * showInterstitial can call it later. The inner listener turns load results, clicks and dismissal
 * into AdMob interstitial callbacks, so AdMob decides when to show the ad after it hears
 * onReceivedAd.
 */
package com.meldeto.admob;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;
import com.lannero.android.publisher.views.LanneRoAdInterstitial;
import com.lannero.android.publisher.views.LanneRoAdListener;
import com.lannero.android.publisher.views.LanneRoAdView;

/**
 * Loads a LanneRo interstitial and shows it when AdMob asks.
 */
public class LanneRoAdmobInterstitial implements CustomEventInterstitial {

    private static final String Tag = "RevmobInterstitialAdapter";

    
    private String poolID;
    /**
     * Replaced on every request; showInterstitial always shows the one made by the latest request.
     */
    private LanneRoAdInterstitial mInterstitial;
    
    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest adRequest, Object customEventExtra)
    {
        Log.d(Tag, "Ad request received with parameters " + serverParameter);

        // The pool id is the first comma-separated entry. No parameter, or input of commas alone,
        // gives zero entries, and no callback follows.
        String[] parameters = serverParameter == null ? new String[0] : serverParameter.split(",");
        
        if (parameters.length == 0)
        {
            Log.d(Tag, "Wrong parameters received ");
        }
        else
        {
        	poolID = parameters[0];
           
			mInterstitial = new LanneRoAdInterstitial(activity, poolID);
	
			// The listener is attached before fetchAds, so load results from this fetch can reach
			// AdMob.
			mInterstitial.setLanneRoAdListener(new LanneRoAdslistener(listener));
			// These settings are all applied before fetchAds starts the load.
			mInterstitial.setInterstitialDuration(90000000L);
			mInterstitial.setAdNumber("3");
			mInterstitial.setBackgroundColor(Color.TRANSPARENT);
			
			mInterstitial.fetchAds();
        }
    }
    
    
    /**
     * Maps LanneRo events to AdMob interstitial callbacks.
     */
    private class LanneRoAdslistener implements LanneRoAdListener{
    	private final CustomEventInterstitialListener listener;

		public LanneRoAdslistener(CustomEventInterstitialListener listener) {
			this.listener = listener;
		}
    	

		@Override
		public void onAdChanged(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject) {
			
		}

		@Override
		public void onAdClicked(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject) {
			// A click is reported to AdMob as leaving the application, not as a plain click.
			listener.onLeaveApplication();
		}

		@Override
		public void onAdDisappeared(LanneRoAdView lanneRoAdView) {
			// AdMob treats the ad disappearing as the interstitial closing.
			listener.onDismissScreen();
		}

		@Override
		public void onLoadAdFailed(LanneRoAdView lanneRoAdView, String error) {
			Log.i(Tag, "Interstitial load failed, please check if there is any Interstitial in your pool");
			listener.onFailedToReceiveAd();
		}

		@Override
		public void onLoadAdSucceeded(LanneRoAdView lanneRoAdView, LanneRoAdCampaign lanneRoAdCampaign) {
			Log.i(Tag, "Interstitial Load succeeded");
			listener.onReceivedAd();
		}

		@Override
		public void onStartDownloadAds(LanneRoAdView lanneRoAdView) {
			// Download starts and ad changes produce no AdMob callback.
			Log.i(Tag, "Downloading Interstitial Ads");
		}
    	
    }
    
    @Override
    public void showInterstitial()
    {
    	// Uses the instance from the latest request; it is not recreated here.
    	mInterstitial.show();
    }

    /**
     * No cleanup is done; mInterstitial stays referenced after destroy.
     */
    @Override
    public void destroy()
    {
    }
}
