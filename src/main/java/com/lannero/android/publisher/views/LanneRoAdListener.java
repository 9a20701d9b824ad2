/*
 * Callbacks a LanneRoAdView delivers on the main thread: the download start, then either success
 * with the campaign or failure with an error text, followed by ad changes, clicks and the view's
 * disappearance.
 */
package com.lannero.android.publisher.views;

import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;

public interface LanneRoAdListener {
	void onStartDownloadAds(LanneRoAdView lanneRoAdView);

	void onLoadAdSucceeded(LanneRoAdView lanneRoAdView, LanneRoAdCampaign lanneRoAdCampaign);

	void onLoadAdFailed(LanneRoAdView lanneRoAdView, String error);

	void onAdChanged(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject);

	void onAdClicked(LanneRoAdView lanneRoAdView, LanneRoAdObject lanneRoAdObject);

	void onAdDisappeared(LanneRoAdView lanneRoAdView);
}
