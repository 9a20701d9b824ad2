/*
 * Resolves which ad networks and unit IDs the app uses, preferring remote AppBrain settings and
 * falling back to string resources. init must run before the public fields are read. It checks
 * network names against the allowed lists, derives the entry and exit interstitial choices and
 * loads the resource IDs. When the "setids" setting exists, it also replaces each ID with a remote
 * one that passes a CRC32 check. setNetworkId later overwrites single IDs for one placement phase.
 */
package com.draririo.framework;

import android.content.Context;
import android.util.Log;

import app.total.framework.R;

import com.appbrain.AppBrain;

import java.util.zip.CRC32;

public class CustomAdsManager {

	public String defaultBannerNetwork;
	public String defaultExitInterstitial;
	public String defaultInterstitialNetwork;
	public String mopubBannerID;
	public String mopubExitInterstitialID;
	public String mopubInsterstitialID;
	public String leadboltBannerID;
	public String leadboltID;
	public String leadboltExitID;
	public String mobilecoreID;
	public String adMobID;
	public String adMobExitInterstitialID;
	public String adMobInterstitialID;
	public String entryInterstitial;
	public String exitInterstitial;
	public int delayBetweenAds;
	private String hash;

	/**
	 * Network names accepted from remote settings; a value outside these lists, including a
	 * missing one, falls back to the resource default.
	 */
	private String [] allowedBanner = {"admob", "mopub", "revmob", "appbrain", "applovin", "none"};
	private String [] allowedInterstitial = {"admob", "mopub", "appbrain", "applovin", "mobilecore", "leadbolthtml", "revmob", "none"};

	/**
	 * Prefix joined to each remote ID before hashing, so a remote hash matches only if it was
	 * computed over the same prefix plus ID.
	 */
	private static String key = "HASH_KEY_PLACEHOLDER";

	private static String defautDelayBetweenAds = "0";

	public void init(Context context) {
		// A null result never passes contains, because neither allowed list holds null, so an
		// absent setting always selects the resource default.
		String appBrainDefaultBannerNetwork = AppBrain.getSettings().get("ads_banner");
		if(!contains(allowedBanner, appBrainDefaultBannerNetwork)) {
			appBrainDefaultBannerNetwork = context.getResources().getString(R.string.defaultBannerNetwork);
		}

		defaultBannerNetwork = appBrainDefaultBannerNetwork;

		String appBrainDefaultExitInterstitial = AppBrain.getSettings().get("ads_exit");
		if(!contains(allowedInterstitial, appBrainDefaultExitInterstitial)) {
			appBrainDefaultExitInterstitial = context.getResources().getString(R.string.exitInterstitial);
		}

		defaultExitInterstitial = appBrainDefaultExitInterstitial;

		String appBrainDefaultInterstitialNetwork = AppBrain.getSettings().get("inapp");
		if(!contains(allowedInterstitial, appBrainDefaultInterstitialNetwork)) {
			appBrainDefaultInterstitialNetwork = context.getResources().getString(R.string.defaultInterstitialNetwork);
		}

		defaultInterstitialNetwork = appBrainDefaultInterstitialNetwork;
		// exitInterstitial starts as the checked exit network; setNetworkId only logs it and never
		// changes it.
		exitInterstitial = defaultExitInterstitial;

		// "ads_entry" is either the flag "1", meaning reuse the regular interstitial network, or a
		// network name. With the default "0", which is not an allowed name, entryInterstitial ends
		// up empty; with "admob" it becomes "admob".
		String appBrainDefaultEntryInterstitial = AppBrain.getSettings().get("ads_entry", "0");

		if(appBrainDefaultEntryInterstitial.equals("1")) {
			entryInterstitial = defaultInterstitialNetwork;
		} else {
			entryInterstitial = "";
			if(contains(allowedInterstitial, appBrainDefaultEntryInterstitial)) {
				entryInterstitial = appBrainDefaultEntryInterstitial;
			}
		}

		mopubBannerID = context.getResources().getString(R.string.mopubBannerID);
		mopubInsterstitialID = context.getResources().getString(R.string.mopubInterstitialID);
		mopubExitInterstitialID = context.getResources().getString(R.string.mopubExitInterstitialID);
		adMobID = context.getResources().getString(R.string.admobID);
		adMobInterstitialID = context.getResources().getString(R.string.admobInterstitialID);
		adMobExitInterstitialID = context.getResources().getString(R.string.admobExitInterstitialID);
		leadboltExitID = context.getResources().getString(R.string.leadboltExitID);
		mobilecoreID = context.getResources().getString(R.string.mobilecoreID);

		// A missing setting yields "0", so there is no delay; a non-numeric value makes parseInt
		// throw NumberFormatException out of init.
		delayBetweenAds = Integer.parseInt(AppBrain.getSettings().get("delay_between_ads", defautDelayBetweenAds));


		// Remote ID overrides run only when "setids" is present. Each ID is swapped on its own, so
		// some may come from remote settings while others keep their resource values.
		if(AppBrain.getSettings().get("setids") != null) {
			hash = null;

			adMobID = queryHashAppBrain("admob", adMobID);
			adMobExitInterstitialID = queryHashAppBrain("admobexit", adMobExitInterstitialID);
			adMobInterstitialID = queryHashAppBrain("admobinter", adMobInterstitialID);

			mopubBannerID = queryHashAppBrain("mopub", mopubBannerID);
			mopubExitInterstitialID = queryHashAppBrain("mopubexit", mopubExitInterstitialID);
			mopubInsterstitialID = queryHashAppBrain("mopubinter", mopubInsterstitialID);

			leadboltExitID = queryHashAppBrain("leadboltexit", leadboltExitID);

			mobilecoreID = queryHashAppBrain("mobilecore", mobilecoreID);

			AlertMessage.showMessage(context, "", "leadboltExitID: " + leadboltExitID + " mobilecoreID: " + mobilecoreID + " mopubBannerID: " + mopubBannerID + " mopubInsterstitialID: " + mopubInsterstitialID + " mopubExitInterstitialID:" + mopubExitInterstitialID + " leadboltExitID: " + leadboltExitID + " adMobID: " + adMobID + " adMobExitInterstitialID: " + adMobExitInterstitialID + " adMobInterstitialID: " + adMobInterstitialID);
		}
	}

	/**
	 * Returns the remote "id_<id>" value only when both it and "hash_<id>" exist and the hash
	 * verifies; every other case keeps defaultId.
	 */
	private String queryHashAppBrain(String id, String defaultId) {

		if(AppBrain.getSettings().get("id_" + id) != null && AppBrain.getSettings().get("hash_" + id) != null) {
			if(checkHashAppBrain("id_" + id, "hash_" + id)) {
				return AppBrain.getSettings().get("id_" + id);
			} else {
				return defaultId;
			}
		}

		return defaultId;
	}

	/**
	 * Both arguments are setting keys, not values. The method hashes key plus the remote ID with
	 * getHash and compares the result to the remote hash after stripping its leading zeros, since
	 * Long.toHexString never emits them. The regex keeps one zero for an all-zero string, so "000"
	 * becomes "0" and "00a1" becomes "a1". The comparison is case-sensitive, so the stored hash
	 * must be lowercase hex.
	 */
	private boolean checkHashAppBrain(String id, String hash) {
		String contentIn = key + AppBrain.getSettings().get(id);
		String expectedHashNormal = AppBrain.getSettings().get(hash);

		// If necessary strip leading zeros
		String normalHash = getHash(contentIn);
		String compaireHashNormal = expectedHashNormal.replaceFirst("^0+(?!$)", "");

		return normalHash.equals(compaireHashNormal);
	}

	/**
	 * phase selects the placement: 0 sets banner IDs, 1 sets interstitial IDs and 2 sets
	 * exit-interstitial IDs. An empty id, an unknown phase or an unmatched network changes
	 * nothing. "leadbolthtml" writes leadboltExitID in both phase 1 and phase 2.
	 */
	public void setNetworkId(String network, String id, int phase) {
		Log.w("CustomAdsManager", "Change: " + network + " for " + phase);
		Log.w("CustomAdsManager", "ExitInterstitial is now: " + exitInterstitial);

		if(id.length() > 0) {
			switch(phase) {
				case 0:
					if(network.equals("mopub"))
						mopubBannerID = id;
					if(network.equals("leadbolt"))
						leadboltBannerID = id;
					break;
				case 1:
					if(network.equals("mopub"))
						mopubInsterstitialID = id;
					else if(network.equals("admob"))
						adMobInterstitialID = id;
					else if(network.equals("mobilecore"))
						mobilecoreID = id;
					else if(network.equals("leadbolt"))
						leadboltID = id;
					else if(network.equals("leadbolthtml"))
						leadboltExitID = id;

					break;
				case 2:
					if(network.equals("mopub"))
						mopubExitInterstitialID = id;
					else if(network.equals("mobilecore"))
						mobilecoreID = id;
					else if(network.equals("admob"))
						adMobExitInterstitialID = id;
					else if(network.equals("leadbolt"))
						leadboltID = id;
					else if(network.equals("leadbolthtml"))
						leadboltExitID = id;
					break;
			}
		}
	}

    /**
     * Null-aware membership test: == catches identical references and a null item matching a null
     * element, and equals handles the rest. An empty array returns false.
     */
    public static <T> boolean contains( T[] arr, T item ) {
        for ( T n : arr ) {
            if ( item==n || item!=null && item.equals(n) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes CRC32 over the string's bytes in the platform default charset and returns it as
     * lowercase hex without leading zeros, so a checksum of 0x0000ABCD gives "abcd".
     */
    public String getHash(String contentIn) {

		  // Get a 32 bit crc instance
		  CRC32 crc = new CRC32();

		  crc.update(contentIn.getBytes());

		  // read the received value
		  long receivedCheckVal = crc.getValue();

		  // Return the value as a lowercase hex number without leading zeros
		 return Long.toHexString(receivedCheckVal);
	}

}
