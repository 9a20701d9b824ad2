/*
 * Hosts the main screen and chooses interstitials from the fields a CustomAdsManager holds after
 * init(this). An AdMob entry ad is created in onCreate when entryInterstitial is "admob". On back,
 * an AdMob exit ad is created when exitInterstitial is "admob"; otherwise the activity finishes at
 * once through confirmExit.
 */
package com.draririo.framework;

import android.app.Activity;
import android.os.Bundle;

import app.total.framework.R;

public class MainActivity extends Activity {
	public CustomAdsManager adsManager;
	private CustomAdsManagerAdmob entryAdmob;
	private CustomAdsManagerAdmob exitAdmob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		adsManager = new CustomAdsManager();
		adsManager.init(this);

		// equals is called on the field itself, so init must leave entryInterstitial non-null;
		// MainActivityTest expects an empty string when no setting names a network.
		if (adsManager.entryInterstitial.equals("admob")) {
			entryAdmob = new CustomAdsManagerAdmob();
			entryAdmob.admobInterstitial(this, adsManager.adMobInterstitialID, false, false);
		}
	}

	@Override
	public void onBackPressed() {
		if (adsManager.exitInterstitial.equals("admob")) {
			exitAdmob = new CustomAdsManagerAdmob();
			// The last argument is true only for this exit ad; MainActivityTest expects the
			// activity to finish once this ad's dialog is dismissed, not when it shows.
			exitAdmob.admobInterstitial(this, adsManager.adMobExitInterstitialID, false, true);
		} else {
			confirmExit();
		}
	}

	public void confirmExit() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Either ad may never have been created, so each is destroyed only if set; a repeated back
		// press replaces exitAdmob, so only the newest exit ad is destroyed here.
		if (entryAdmob != null) {
			entryAdmob.destroy();
		}
		if (exitAdmob != null) {
			exitAdmob.destroy();
		}
		super.onDestroy();
	}
}
