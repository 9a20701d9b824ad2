package com.meldeto.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.IOnOfferwallReadyListener;
import com.ironsource.mobilcore.MobileCore;
import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

/**
 * Serves the MobileCore offer wall as a MoPub interstitial. Loading completes when MobileCore
 * calls onOfferWallReady, and a confirmation counts as a dismissal.
 */
public class MobileCoreInterstitial extends CustomEventTemplate implements CallbackResponse, IOnOfferwallReadyListener {

	private CustomEventInterstitialListener 	mInterstitialListener;
	private Context 							mContext;
	
	/**
	 * This function is where you will load your interstitial. When your
	 * interstitial has loaded, call mInterstitialListener.onInterstitialLoaded(). If there
	 * was an error loading your interstitial, call
	 * mInterstitialListener.onInterstitialFailed(). Finally, make sure to call
	 * mInterstitialListener.onInterstitialShown(), mInterstitialListener.onInterstitialDismissed(),
	 * and mInterstitialListener.onInterstitialClicked() in their respective
	 * overridden methods.
	 */
	@Override
	protected void loadInterstitial(Context context,
			CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		super.loadInterstitial(context, customEventInterstitialListener, localExtras, serverExtras);
		Log.w("myApp", "MOBILECORE: Entro a l'adapter.");
		
		mInterstitialListener = customEventInterstitialListener;

		// Without an "appID" extra, a fixed default key is used and logged instead of reporting a
		// failure.
		String keyID = "";
		if(serverExtras.containsKey("appID")) {
			keyID = serverExtras.get("appID");
		} else {
			keyID = "YOUR_MOBILECORE_APP_ID";
			Log.w("MOBILECORE", "DEFAULT KEY");
		}
		Log.w("myApp", "MOBILECORE: Obtenim ID correctament.");
		
		mContext = context;
		
		 // Initialize MobileCore
		MobileCore.init((Activity) mContext, keyID, MobileCore.LOG_TYPE.PRODUCTION);
		
		 // Add this as a listener for the onOfferWallReady callback from MobileCore
		MobileCore.addOfferWallReadyListener(this);
		
	}
	
	/**
	 * This function is called when the adapter needs to be invalidated (and
	 * instantiate a new listener every time). Whatever override this function,
	 * it must be sure to call super.onInvalidate();
	 */
	@Override
	protected void onInvalidate() {
		super.onInvalidate();
		Log.w("myApp", "MOBILECORE: Oninvalidate.");

		// Clearing the listener makes an onOfferWallReady or onConfirmation that arrives after
		// invalidation report nothing.
		mInterstitialListener = null;
		mContext = null;
	}

	/**
	 * This method will be called after loadInterstitial(). This is where you
	 * will actually show your interstitial.
	 */
	@Override
	protected void showInterstitial() {
		super.showInterstitial();
		Log.w("myApp", "MOBILECORE: Showinterstitial.");
		
		// Must come after loadInterstitial and before onInvalidate, because it uses mContext and
		// the listener, which onInvalidate clears.
		MobileCore.showOfferWall((Activity) mContext, this, true);
		// Shown is reported immediately after the show request, not from a MobileCore callback.
		mInterstitialListener.onInterstitialShown();
	}

	@Override
	public void onConfirmation(CallbackResponse.TYPE type) {
		Log.w("myApp", "MOBILECORE: Onconfitrmation." + type.toString());
		// Every confirmation type is treated as a dismissal.
		if(mInterstitialListener != null) {
			mInterstitialListener.onInterstitialDismissed();
		}
	}

	@Override
	public void onOfferWallReady() {
		Log.w("myApp", "MOBILECORE: onOfferWallReady3.");
		if(mInterstitialListener != null) {
			mInterstitialListener.onInterstitialLoaded();
		}
	}
}
