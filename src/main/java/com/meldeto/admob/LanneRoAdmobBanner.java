/*
 * requestBannerAd reads a pool id from AdMob's server parameter, builds a full-width banner view
 * for it and starts the load. It then attaches a private listener that holds both the AdMob
 * listener and that view. Each request makes its own view and listener; the only state kept on the
 * adapter is the last pool id.
 */
package com.meldeto.admob;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;
import com.lannero.android.publisher.views.LanneRoAdBanner;
import com.lannero.android.publisher.views.LanneRoAdListener;
import com.lannero.android.publisher.views.LanneRoAdView;

/**
 * Loads a LanneRo banner and hands the banner view to AdMob once its load succeeds.
 */
public class LanneRoAdmobBanner implements CustomEventBanner {

    /**
     * Public and static, so the nested listener class shares the same log tag.
     */
    public static final String Tag = "MobPartnersBannerAdapter";

    
    private String poolId;
    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest adRequest, Object customEventExtra)
    {
        Log.d(Tag, "Ad request received with parameters " + serverParameter);

        String[] parameters = serverParameter == null ? new String[0] : serverParameter.split(",");
        
        // No parameter, or a string made of commas alone, such as ",", gives zero entries. The
        // request then ends here with no listener callback.
        if (parameters.length == 0)
        {
            Log.d(Tag, "Wrong parameters received ");
        }
        else
        {
        	// Only the first entry is used; for "abc,xyz" the pool id is "abc" and the rest is
        	// ignored.
        	poolId = parameters[0];
            Log.d(Tag, "Starting banner ad request with appId: " + poolId);
            // Fills the parent's width; the height follows the banner's own content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, // width
					LinearLayout.LayoutParams.WRAP_CONTENT); // height
			
			LanneRoAdBanner adbanner = new LanneRoAdBanner(activity, poolId);
			adbanner.setLayoutParams(layoutParams);
  
			adbanner.getLanneRoAd();
			// The listener gets the AdMob listener now and the view next, because
			// onLoadAdSucceeded passes that view to AdMob.
			CustomLanneRoAdListener adlistener = new CustomLanneRoAdListener(listener);
			adlistener.setView(adbanner);
			adbanner.setLanneRoAdListener(adlistener);
        }
    }
    
    

    /**
     * Nothing to release here: the adapter keeps no reference to the banner or its listener.
     */
    @Override
    public void destroy()
    {
        
    }

    /**
     * Forwards only click, failure and success to AdMob. The other LanneRo events are just
     * logged.
     */
    private static class CustomLanneRoAdListener implements LanneRoAdListener {

        /**
         * Set through setView after construction; it is the view handed to onReceivedAd.
         */
        private LanneRoAdBanner view;

        public void setView(LanneRoAdBanner adbanner ){
        	Log.w(Tag,"setView");
        	view = adbanner;
        }
        
        private CustomEventBannerListener listener;

        public CustomLanneRoAdListener(CustomEventBannerListener listener )
        {
        	Log.w(Tag,"create");
            this.listener = listener;
        }
		

		@Override
		public void onAdChanged(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject) {
			
			Log.w(Tag, "onAdChanged");
		}

		@Override
		public void onAdClicked(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject) {
			Log.w(Tag, "onAdClicked");
			listener.onClick();
			
		}

		@Override
		public void onAdDisappeared(LanneRoAdView lanneRoAdView) {
			Log.w(Tag, "onAdDisappeared");
			
		}

		@Override
		public void onLoadAdFailed(LanneRoAdView lanneRoAdView, String error) {
			Log.w(Tag, "onLoadAdFailed");
			// The LanneRo error text is not logged or passed on; AdMob gets only a bare failure.
			listener.onFailedToReceiveAd();
			
		}

		@Override
		public void onLoadAdSucceeded(LanneRoAdView lanneRoAdView, LanneRoAdCampaign lanneRoAdCampaign) {
			Log.w(Tag, "onLoadAdSucceeded");
			// Hands AdMob the banner stored by setView, not the lanneRoAdView argument.
			listener.onReceivedAd(view);
		}

		@Override
		public void onStartDownloadAds(LanneRoAdView lanneRoAdView) {
			Log.w(Tag, "onStartDownloadAds");
			
		}

       
    }
}
