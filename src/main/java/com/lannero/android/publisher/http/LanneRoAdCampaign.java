/*
 * Holds one campaign: whether a new ad should be requested, a rotation effect name and the list of
 * ads. getAds returns the stored list itself, so removals made by LanneRoManager change this
 * campaign's list too.
 */
package com.lannero.android.publisher.http;

import java.util.List;

public class LanneRoAdCampaign {
	private boolean mRequestNewAd;
	private String mRotationEffect;
	private List<LanneRoAdObject> mAds;

	public boolean isRequestNewAd() {
		return mRequestNewAd;
	}

	public void setRequestNewAd(boolean mRequestNewAd) {
		this.mRequestNewAd = mRequestNewAd;
	}

	public String getRotationEffect() {
		return mRotationEffect;
	}

	public void setRotationEffect(String mRotationEffect) {
		this.mRotationEffect = mRotationEffect;
	}

	public List<LanneRoAdObject> getAds() {
		return mAds;
	}

	public void setAds(List<LanneRoAdObject> mAds) {
		this.mAds = mAds;
	}
}
