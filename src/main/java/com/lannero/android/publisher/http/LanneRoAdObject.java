/*
 * Holds one pool ad, filled once by the constructor and read only through getters. AdLanneRoLoader
 * passes empty strings, not null, for fields missing from the JSON, though the constructor itself
 * accepts null.
 */
package com.lannero.android.publisher.http;

public class LanneRoAdObject {
	private String mPackageNameAdvertiser;
	private String mTextAd;
	private String mAppIconURL;
	private String mImageURL;
	private String mCreativePack;

	public LanneRoAdObject(String packageNameAdvertiser, String textAd, String appIconURL, String imageURL, String creativePack) {
		this.mPackageNameAdvertiser = packageNameAdvertiser;
		this.mTextAd = textAd;
		this.mAppIconURL = appIconURL;
		this.mImageURL = imageURL;
		this.mCreativePack = creativePack;
	}

	public String getPackageNameAdvertiser() {
		return mPackageNameAdvertiser;
	}

	public String getTextAd() {
		return mTextAd;
	}

	public String getAppIconURL() {
		return mAppIconURL;
	}

	public String getImageURL() {
		return mImageURL;
	}

	public String getCreativePack() {
		return mCreativePack;
	}
}
