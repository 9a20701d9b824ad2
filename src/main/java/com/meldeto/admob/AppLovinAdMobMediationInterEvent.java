/*
 * Wraps the AppLovin SDK so AdMob can run it as a custom interstitial. requestInterstitialAd gets
 * the SDK for the activity, builds a load listener that stores the received ad in finalad, and
 * creates a dialog whose display listener reports present and dismiss events. It then starts the
 * load. showInterstitial later renders the stored ad in that dialog, so it depends on a request
 * having run first and its load having succeeded.
 */
package com.meldeto.admob;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class AppLovinAdMobMediationInterEvent implements CustomEventInterstitial {

    public AppLovinInterstitialAdDialog dialog;
    private AppLovinSdk sdk;
    private AppLovinAd finalad;
    

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest adRequest, Object customEventExtra)
    {
    	
    	sdk = AppLovinSdk.getInstance(activity);
    	
    	
     
        AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived( AppLovinAd ad )
            {
                Log.d( "AdLoadListener", "Received ad" );
                // Kept so showInterstitial can render exactly this ad; AdMob is told only after
                // the field is set.
                finalad= ad;
                listener.onReceivedAd();
                
            }

            @Override
            public void failedToReceiveAd( int errorCode )
            {
                Log.e( "AdLoadListener", "Failed to receive ad with error code " + errorCode );
                listener.onFailedToReceiveAd();
            }
        };
        
        
       
        // A new dialog is built on each request, replacing any earlier one, and this is the one
        // showInterstitial uses.
        dialog = AppLovinInterstitialAd.create(sdk, activity);
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            public void adHidden(AppLovinAd ad) {
            	Log.w("AppLovin Interstitial", "Dimiss Screen");
            	listener.onDismissScreen();
            }

            public void adDisplayed(AppLovinAd ad) {
            	Log.w("AppLovin Interstitial", "Ad Displayed");
            	listener.onPresentScreen();
                
            }
        });

       

        // Started last, after both listeners exist. The load callbacks may then touch finalad and
        // the dialog.
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener );
        
    }

    @Override
    public void showInterstitial()
    {
    	dialog.showAndRender(finalad);
    }

    /**
     * Nothing is released; the dialog and the stored ad stay referenced by this object.
     */
    public void destroy()
    {
    }
}
