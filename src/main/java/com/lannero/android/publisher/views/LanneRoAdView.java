/*
 * Base for pool-backed ad views. loadAds downloads the pool with AdLanneRoLoader on a new thread
 * and then returns to the main thread through mHandler. There the subclass adjusts the campaign in
 * prepareAds, the listener is told, and a new LanneRoManager gets the campaign. The listener is
 * read only when each event is delivered, so replacing it changes who receives later events.
 */
package com.lannero.android.publisher.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lannero.android.publisher.http.AdLanneRoLoader;
import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.service.LanneRoManager;

public abstract class LanneRoAdView extends FrameLayout {
	/**
	 * Bound to the main looper, so work posted from the loader thread runs where views may be
	 * touched.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());
	private String mPoolId;
	private LanneRoAdListener mListener;

	public LanneRoAdView(Context context, String poolId) {
		super(context);
		this.mPoolId = poolId;
	}

	public void setLanneRoAdListener(LanneRoAdListener listener) {
		this.mListener = listener;
	}

	public LanneRoAdListener getAdListener() {
		return mListener;
	}

	// Every event is posted to the main thread, so a listener set right after the load starts gets them all.
	protected void loadAds() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onStartDownloadAds(LanneRoAdView.this);
				}
			}
		});
		new Thread() {
			@Override
			public void run() {
				LanneRoAdCampaign campaign = null;
				String error = null;
				try {
					campaign = new AdLanneRoLoader().loadCampaign(mPoolId);
					// An empty pool counts as a failure, so prepareAds and LanneRoManager never
					// receive a campaign without ads.
					if (campaign.getAds().isEmpty()) {
						error = "No ads in pool " + mPoolId;
					}
				} catch (Exception e) {
					// Any exception, whether I/O or JSON, becomes its toString text for
					// onLoadAdFailed; an error set here takes precedence even if campaign was
					// assigned.
					error = e.toString();
				}
				// Final copies are required because the anonymous Runnable captures them.
				final LanneRoAdCampaign loaded = campaign;
				final String reason = error;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onAdsLoaded(loaded, reason);
					}
				});
			}
		}.start();
	}

	private void onAdsLoaded(LanneRoAdCampaign campaign, String error) {
		if (error != null) {
			if (mListener != null) {
				mListener.onLoadAdFailed(this, error);
			}
			return;
		}
		// Runs before onLoadAdSucceeded, so the listener sees the campaign already trimmed or
		// classified.
		prepareAds(campaign);
		if (mListener != null) {
			mListener.onLoadAdSucceeded(this, campaign);
		}
		// The manager is not stored; this view keeps no reference to it.
		new LanneRoManager(getContext(), campaign, this);
	}

	protected abstract void prepareAds(LanneRoAdCampaign campaign);
}
