/*
 * Full-screen interstitial: the view is the content of a full-screen Dialog it builds itself,
 * shows one ad image, and closes itself after a set duration. Duration and ad limit should be set
 * before fetchAds, because prepareAds trims the loaded campaign to the first mAdNumber ads before
 * any listener sees it. show opens the dialog and schedules mClose. Every dismissal, timed or by
 * the user, cancels the pending close and reports onAdDisappeared.
 */
package com.lannero.android.publisher.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;

import java.util.LinkedList;

public class LanneRoAdInterstitial extends LanneRoAdView {
	public static String lastInterstitialCreativePack;
	private ImageView mImage;
	private Dialog mDialog;
	private LanneRoAdObject mAd;
	/**
	 * Milliseconds passed to postDelayed; it stays 0 until set, so the dialog would close on the
	 * next main-loop turn.
	 */
	private long mDuration;
	/**
	 * MAX_VALUE means no limit, since no list can be larger.
	 */
	private int mAdNumber = Integer.MAX_VALUE;

	private Runnable mClose = new Runnable() {
		@Override
		public void run() {
			mDialog.dismiss();
		}
	};

	public LanneRoAdInterstitial(Activity activity, String poolId) {
		super(activity, poolId);
		mImage = new ImageView(activity);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getAdListener() != null) {
					getAdListener().onAdClicked(LanneRoAdInterstitial.this, mAd);
				}
			}
		});

		mDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mDialog.setContentView(this);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Removing the callback stops a close scheduled by an earlier show from dismissing
				// a later show early.
				mHandler.removeCallbacks(mClose);
				if (getAdListener() != null) {
					getAdListener().onAdDisappeared(LanneRoAdInterstitial.this);
				}
			}
		});
	}

	public void setInterstitialDuration(long duration) {
		this.mDuration = duration;
	}

	public void setAdNumber(String adNumber) {
		// parseInt throws NumberFormatException on a non-numeric string; e.g. "2" keeps the first
		// two ads of a longer pool.
		this.mAdNumber = Integer.parseInt(adNumber);
	}

	public void fetchAds() {
		loadAds();
	}

	@Override
	protected void prepareAds(LanneRoAdCampaign campaign) {
		if (campaign.getAds().size() > mAdNumber) {
			// A new list is made because subList is only a view on the original list; e.g. with 5
			// ads and mAdNumber 2, ads 0 and 1 remain.
			campaign.setAds(new LinkedList<LanneRoAdObject>(campaign.getAds().subList(0, mAdNumber)));
		}
	}

	public void setImageBitmap(Bitmap bitmap) {
		mImage.setImageBitmap(bitmap);
	}

	public void setAd(LanneRoAdObject ad) {
		this.mAd = ad;
	}

	public void show() {
		mDialog.show();
		mHandler.postDelayed(mClose, mDuration);
	}
}
