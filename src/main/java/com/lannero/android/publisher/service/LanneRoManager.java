/*
 * Rotates through a campaign's ads in a LanneRo banner or interstitial view. The constructor drops
 * ads for apps already installed, then starts a background thread. That thread advances to the
 * next ad, fetches its image through a URL-keyed cache and posts a runnable to the Handler, which
 * updates the view and notifies the ad listener. The thread and the runnables share mCurrentIndex
 * and adImage, and the runnables read them only when they run. Each startManager call shows one
 * more ad.
 */
package com.lannero.android.publisher.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;

import com.lannero.android.publisher.http.AdLanneRoLoader;
import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;
import com.lannero.android.publisher.http.LanneRoImageCache;
import com.lannero.android.publisher.views.LanneRoAdBanner;
import com.lannero.android.publisher.views.LanneRoAdInterstitial;
import com.lannero.android.publisher.views.LanneRoAdView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LanneRoManager {
	public final static String MOB_PARTNER_TAG = "LanneRo";
	/**
	 * Filtering out installed apps is skipped if it would leave fewer than this many ads.
	 */
	private final int MINIMAL_AD_POOL = 2;
	private Context mContext;
	private List<LanneRoAdObject> mList = new LinkedList<LanneRoAdObject>();
	private LanneRoAdView mAd;
	public LanneRoThread thread;
	/**
	 * Starts at -1 so the first run advances to index 0.
	 */
	private int mCurrentIndex = -1;
	private boolean isPaused = false;
	private LanneRoImageCache mCache = new LanneRoImageCache();
	private Bitmap adImage = null;
	private Set<String> installedPackages = new HashSet<String>();
	/**
	 * A no-argument Handler binds to the looper of the constructing thread. The constructor must
	 * therefore run on a thread with a looper, and the posted runnables execute on that thread.
	 */
	private Handler mHandler = new Handler();

	public LanneRoManager(Context context, LanneRoAdCampaign list, LanneRoAdView ad) {
		this.mContext = context;
		this.mList = list.getAds();
		this.mAd = ad;

		if (this.mList != null) {
			List<ApplicationInfo> packages = mContext.getPackageManager().getInstalledApplications(0);
			for (ApplicationInfo applicationInfo : packages) {
				// Null or empty package names are skipped.
				if (applicationInfo.packageName != null && applicationInfo.packageName.length() > 0) {
					this.installedPackages.add(applicationInfo.packageName);
				}
			}

			// Remove packages already installed
			// - checking if there are at least MINIMAL_AD_POOL of ad left; if not, skip this process
			List<LanneRoAdObject> removeAds = new LinkedList<LanneRoAdObject>();
			for (LanneRoAdObject adObject : this.mList) {
				if (this.installedPackages.contains(adObject.getPackageNameAdvertiser())) {
					removeAds.add(adObject);
				}
			}

			// With 3 ads of which 2 are installed, only 1 would remain, so all 3 are kept; with 4
			// ads and 2 installed, those 2 are removed.
			if ((this.mList.size() - removeAds.size() >= this.MINIMAL_AD_POOL)) {
				this.mList.removeAll(removeAds);
			}

			// Reached only with a non-null list; a null list leaves the manager with no thread.
			startManager();
		}
	}

	public void startManager() {
		thread = new LanneRoThread();
		thread.start();
	}

	private class LanneRoRunnableBanner implements Runnable {
		@Override
		public void run() {
			if (!isPaused) {
				LanneRoAdBanner adBanner = (LanneRoAdBanner) mAd;
				// Image banners show only the bitmap. Text banners show the ad text with the icon
				// and add a "Download" label only when an advertiser package is set.
				if (adBanner.isImageBanner) {
					adBanner.setImageBitmap(adImage);
				} else {
					final LanneRoAdObject ad = mList.get(mCurrentIndex);
					adBanner.setText(ad.getTextAd(), adImage, (ad.getPackageNameAdvertiser() != null && ad.getPackageNameAdvertiser().length() > 0) ? "Download" : null);
				}
				// The view's tag holds the ad object currently displayed.
				adBanner.setTag(mList.get(mCurrentIndex));
				if (mAd.getAdListener() != null) {
					mAd.getAdListener().onAdChanged(mAd, mList.get(mCurrentIndex));
				}
			}
		}
	}

	private class LanneRoRunnableInterstitial implements Runnable {
		@Override
		public void run() {
			if (!isPaused) {
				LanneRoAdInterstitial adInterstitial = (LanneRoAdInterstitial) mAd;
				adInterstitial.setImageBitmap(adImage);
				adInterstitial.setAd(mList.get(mCurrentIndex));

				if (mAd.getAdListener() != null) {
					mAd.getAdListener().onAdChanged(mAd, mList.get(mCurrentIndex));
				}
			}
		}
	}

	public class LanneRoThread extends Thread {
		@Override
		public void run() {
			super.run();
			if (mList != null && !mList.isEmpty()) {
				// Round-robin: at the last index the counter wraps to 0, so with 3 ads it goes 0,
				// 1, 2, 0.
				if (mCurrentIndex < mList.size() - 1) {
					mCurrentIndex++;
				} else {
					mCurrentIndex = 0;
				}

				// Icon-Title-Description banner
				if (mAd instanceof LanneRoAdBanner && ((LanneRoAdBanner) mAd).isImageBanner == false) {
					final String url = mList.get(mCurrentIndex).getAppIconURL();
					if (url != null && url.length() > 0) {
						adImage = getImageAdLanneRo(url);
					} else {
						adImage = null;
					}
					mHandler.post(new LanneRoRunnableBanner());
				} else {
					final String url = mList.get(mCurrentIndex).getImageURL();
					adImage = getImageAdLanneRo(url);

					// if successfully download
					if (adImage != null) {
						Runnable run = null;
						if (mAd instanceof LanneRoAdBanner) {
							run = new LanneRoRunnableBanner();
						} else if (mAd instanceof LanneRoAdInterstitial) {
							run = new LanneRoRunnableInterstitial();
							// Stored in a static field shared by all interstitial instances, set
							// on the background thread before the posted runnable runs.
							LanneRoAdInterstitial.lastInterstitialCreativePack = mList.get(mCurrentIndex).getCreativePack();
						}
						mHandler.post(run);
					}

				}
			}
		}

		/**
		 * Runs on the background thread, so a download blocks only that thread. The cache is
		 * checked by URL first; on a miss the loaded result is put into mCache under the same URL.
		 */
		private Bitmap getImageAdLanneRo(String url) {
			Bitmap bitmap;
			if (mCache.getByKey(url) != null) {
				bitmap = mCache.getByKey(url);
			} else {
				bitmap = new AdLanneRoLoader().loadImageBitmap(url);
				mCache.put(url, bitmap);
			}

			return bitmap;
		}
	}
}
