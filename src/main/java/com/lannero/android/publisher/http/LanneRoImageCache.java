/*
 * Maps image URLs to decoded bitmaps in an unbounded HashMap; getByKey returns null for a URL
 * never put.
 */
package com.lannero.android.publisher.http;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class LanneRoImageCache {
	private Map<String, Bitmap> mImages = new HashMap<String, Bitmap>();

	public Bitmap getByKey(String url) {
		return mImages.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		mImages.put(url, bitmap);
	}
}
