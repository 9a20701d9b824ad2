/*
 * Fetches an ad pool as JSON and turns it into a LanneRoAdCampaign, and downloads single images as
 * bitmaps. loadCampaign resolves the pool against the server named by the lannero.server system
 * property, or DEFAULT_SERVER, and reads the whole body as UTF-8. It builds one LanneRoAdObject
 * per entry of "ads", with icon and image URLs made absolute against the pool URL, and then copies
 * requestNewAd and rotationEffect. Both methods block on network or file I/O; LanneRoAdView calls
 * loadCampaign on a worker thread.
 */
package com.lannero.android.publisher.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lannero.android.publisher.service.LanneRoManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

public class AdLanneRoLoader {
	public final static String DEFAULT_SERVER = "http://localhost:8089/";

	// A pool is <server><poolId>.json; the image URLs in it may be relative to it.
	public LanneRoAdCampaign loadCampaign(String poolId) throws IOException, JSONException {
		URL pool = new URL(new URL(System.getProperty("lannero.server", DEFAULT_SERVER)), poolId + ".json");
		JSONObject json;
		try (InputStream in = pool.openStream()) {
			json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}

		List<LanneRoAdObject> ads = new LinkedList<LanneRoAdObject>();
		// getJSONArray throws JSONException when "ads" is missing, while each per-ad field uses
		// optString, which gives an empty string when absent.
		JSONArray array = json.getJSONArray("ads");
		for (int i = 0; i < array.length(); i++) {
			JSONObject ad = array.getJSONObject(i);
			ads.add(new LanneRoAdObject(ad.optString("packageName"), ad.optString("text"),
					getURL(pool, ad.optString("iconUrl")), getURL(pool, ad.optString("imageUrl")), ad.optString("creativePack")));
		}

		LanneRoAdCampaign campaign = new LanneRoAdCampaign();
		campaign.setRequestNewAd(json.optBoolean("requestNewAd"));
		campaign.setRotationEffect(json.optString("rotationEffect"));
		campaign.setAds(ads);
		return campaign;
	}

	/**
	 * Resolves url against the pool URL, e.g. "img/a.png" against <server>demo.json gives
	 * <server>img/a.png; an empty url stays empty instead of resolving to the pool file itself.
	 */
	private String getURL(URL pool, String url) throws IOException {
		return url.length() > 0 ? new URL(pool, url).toString() : url;
	}

	/**
	 * Returns null both when the stream cannot be opened and when BitmapFactory cannot decode the
	 * data as an image.
	 */
	public Bitmap loadImageBitmap(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.w(LanneRoManager.MOB_PARTNER_TAG, "Image not loaded: " + e);
			return null;
		}
	}
}
