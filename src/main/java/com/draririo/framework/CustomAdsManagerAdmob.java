/*
 * Loads one AdMob interstitial per admobInterstitial call and reacts to its callbacks. With
 * preload set, showing is deferred. With exiting set, the ad shows at once, and a failed load or a
 * dismissal calls confirmExit on the MainActivity context, so leaving the app is not blocked.
 * triedToShow turns true once loading ends either way.
 */
package com.draririo.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class CustomAdsManagerAdmob implements AdListener{
	Activity superActivity;
	public InterstitialAd interstitial; 
	private Context mContext;
	
	public boolean preload;
	public boolean exiting;
	
	public boolean triedToShow;
	public boolean isReady;

	/**
	 * Requires admobInterstitial to have run first, because interstitial is only created there.
	 */
	void destroy() {
		interstitial.stopLoading();
	}
	
	/**
	 * context must be a MainActivity, since both the ad constructor and the exit callbacks cast
	 * it.
	 */
	public void admobInterstitial(Context context, String identifier, boolean preloading, boolean exit) {
		triedToShow = false;
		mContext = context;
		exiting = exit;
		preload = preloading;
		
		// Create the interstitial
	    interstitial = new InterstitialAd((MainActivity)context, identifier);
	    
	    // Create ad request
	    AdRequest adRequest = new AdRequest();

	   	// Begin loading your interstitial
	    interstitial.loadAd(adRequest);	    

	    // Set the adListener
	    interstitial.setAdListener(this);
	    
	}
	
    // Ad Listeners

	@Override
	public void onReceiveAd(Ad receivedAd) {
        Log.w("OK", "Received ad");

		// Callbacks for any other Ad instance are ignored; only the current interstitial is acted
		// on.
		if (receivedAd == interstitial) {
			Log.w("AdmobInterstitial", "Receive Ad: " + exiting + preload);
			if(exiting || !preload)
				interstitial.show();
			// Ad successfully received.
			triedToShow = true;
		}
		
	}
	@Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		Log.w("AdmobInterstitial", "Failed to receive ad");
        // Ad request failed.
		if(exiting)
			((MainActivity)mContext).confirmExit();
		triedToShow = true;
		
    }
	@Override
    public void onPresentScreen(Ad ad) {
    }

    /** Called when the user is about to return to the application after clicking on an ad. */
	@Override
    public void onDismissScreen(Ad ad) {
		Log.w("AdmobInterstitial", "Dimissed Screen");
		if(exiting) {
			((MainActivity)mContext).confirmExit();
		}
    }
	@Override
    public void onLeaveApplication(Ad ad) {
		
    }

}
