/*
 * Presents a MobileCore offer wall as an AdMob interstitial. requestInterstitialAd stores the
 * activity and a wrapping listener, takes the app id from the server parameter when one is
 * present, initialises MobileCore and registers the listener for offer-wall readiness. Readiness
 * becomes onReceivedAd. showInterstitial opens the offer wall with the same listener, so its
 * confirmation callback reports dismissal.
 */
package com.meldeto.admob;

import android.app.Activity;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.IOnOfferwallReadyListener;
import com.ironsource.mobilcore.MobileCore;

public class MobileCoreAdmobInterstitial implements CustomEventInterstitial {

    private static final String Tag = "MobileCoreInterstitialAdapter";

    
    /**
     * Static, so an id read by one request stays for all later instances unless a new server
     * parameter replaces it.
     */
    private static  String appID = "YOUR_MOBILECORE_APP_ID";
    private Activity activitat;
    MobileCoreAdslistener listenerFinal;
    
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter, MediationAdRequest adRequest, Object customEventExtra) {
		   Log.d(Tag, "Ad request received with parameters " + serverParameter);
		   // Kept because showInterstitial needs an activity but receives none.
		   activitat=activity;
		   listenerFinal = new MobileCoreAdslistener(listener);
		   
		   
		   if(serverParameter != null){
			   String[] parameters = serverParameter.split(",");
		        
		        if (parameters.length > 0)
		        {
		        	appID = parameters[0];
		        }
		        
		   }
		   MobileCore.init(activity, appID, MobileCore.LOG_TYPE.PRODUCTION );
		   MobileCore.addOfferWallReadyListener(listenerFinal);
		
	}


    
    private class MobileCoreAdslistener implements CallbackResponse, IOnOfferwallReadyListener{
    	
    	private CustomEventInterstitialListener listener;
    	
    	public MobileCoreAdslistener(CustomEventInterstitialListener listen){
    		listener = listen;
    	}

		@Override
		public void onConfirmation(TYPE type) {
			// Every confirmation type is reported as a dismissal; the type is not inspected.
			if(listener != null)
				listener.onDismissScreen();
		}

		@Override
		public void onOfferWallReady() {
			if(listener != null)
			listener.onReceivedAd();
			
		}
    	
    	
    }
    
    @Override
    public void showInterstitial()
    {
    	MobileCore.showOfferWall(activitat, listenerFinal);
    }

    @Override
    public void destroy()
    {
    }
}
