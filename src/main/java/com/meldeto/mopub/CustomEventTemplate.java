/*
 * A MoPub interstitial custom event whose load, show and invalidate hooks only write a debug log
 * line naming the concrete runtime class, so a subclass calling super traces each lifecycle step.
 */
package com.meldeto.mopub;

import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

public class CustomEventTemplate extends CustomEventInterstitial {

	/**
	 * Compile-time switch; when false, each hook skips its log call.
	 */
	private static final boolean DEBUG = true;
	private static final String TAG = "CustomEvent";
    
    private String getClassName() {
        return getClass().getName();
    }
    
    protected void log(String message) {
        Log.d(TAG, getClassName() + ": " + message);
    }
	
	@Override
	protected void loadInterstitial(Context context,
									CustomEventInterstitialListener customEventInterstitialListener,
									Map<String, Object> localExtras,
									Map<String, String> serverExtras) {
		if(DEBUG) {
			log("loadInterstitial()");
		}
	}

	@Override
	protected void onInvalidate() {
		if(DEBUG) {
			log("onInvalidate()");
		}
	}

	@Override
	protected void showInterstitial() {
		if(DEBUG) {
			log("showInterstitial()");
		}
	}
}
