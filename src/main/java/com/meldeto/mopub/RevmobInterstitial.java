package com.meldeto.mopub;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.util.Map;

/**
 * Wraps a RevMob fullscreen ad as a MoPub interstitial.
 */
public class RevmobInterstitial extends CustomEventTemplate {
	
	private CustomEventInterstitialListener mInterstitialListener;
	private Context mContext;
	private RevMobFullscreen revmobFullscreen;
	RevMob revmob;
	
	/**
	 * Every callback checks the listener because onInvalidate sets it to null, so events after
	 * invalidation are dropped.
	 */
	RevMobAdsListener revmobListener = new RevMobAdsListener() {
		@Override
		public void onRevMobAdClicked() {
			if(mInterstitialListener!= null) {
				mInterstitialListener.onInterstitialClicked();
			}
		}
		@Override
		public void onRevMobAdReceived() {
		}
		@Override
		public void onRevMobAdDisplayed() {
			if(mInterstitialListener!= null) {
				mInterstitialListener.onInterstitialShown();
			}
		}
		
		@Override
		public void onRevMobAdNotReceived(String error) {
			if(mInterstitialListener!= null) {
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
			}
		}
		@Override
		public void onRevMobAdDismiss() {
			if(mInterstitialListener!= null) {
				mInterstitialListener.onInterstitialDismissed();
			}
		}
	};
	
	
	
	
	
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
		// The template call only logs.
		super.loadInterstitial(context, customEventInterstitialListener, localExtras, serverExtras);

		mInterstitialListener = customEventInterstitialListener;
		mContext = context;

		 // Create a RevMob object
		RevMob revmob = RevMob.start((Activity) mContext);
		 
		 // Prepare FullScreen's Ad
        revmobFullscreen = revmob.createFullscreen((Activity) mContext, revmobListener);
        
		// Loaded is reported as soon as the fullscreen ad is created, not when RevMob receives it.
		mInterstitialListener.onInterstitialLoaded();
		
	}

	/**
	 * This function is called when the adapter needs to be invalidated (and
	 * instantiate a new listener every time). Whatever override this function,
	 * it must be sure to call super.onInvalidate();
	 */
	@Override
	protected void onInvalidate() {
		super.onInvalidate();
		mInterstitialListener = null;
		// After this, showInterstitial needs a fresh load, because it dereferences
		// revmobFullscreen.
		revmobFullscreen = null;
	}

	/**
	 * This method will be called after loadInterstitial(). This is where you
	 * will actually show your interstitial.
	 */
	@Override
	protected void showInterstitial() {
		super.showInterstitial();
		revmobFullscreen.show();		 
	}


}
