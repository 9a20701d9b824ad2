/*
 * Robolectric tests of the MoPub custom-event adapters. Each is driven with a HashMap of local
 * extras and string server extras built by extras, and is judged by the ordered callback names
 * recorded through shared banner and interstitial listeners. Failures are recorded with their
 * error code, e.g. "onBannerFailed NETWORK_NO_FILL".
 */
package com.meldeto.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draririo.framework.MainActivity;
import com.lannero.android.publisher.views.LanneRoAdBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.revmob.ads.banner.RevMobBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.total.framework.Callbacks;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdaptersTest {
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final Callbacks events = new Callbacks();
	private final CustomEventBannerListener bannerListener = events.listener(CustomEventBannerListener.class);
	private final CustomEventInterstitialListener interstitialListener = events.listener(CustomEventInterstitialListener.class);

	/**
	 * Pairs keys and values from a flat list, e.g. ("poolID", "demo") gives {poolID=demo}; an odd
	 * count throws ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, String> extras(String... keyValues) {
		Map<String, String> extras = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			extras.put(keyValues[i], keyValues[i + 1]);
		}
		return extras;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Closes through the latest Dialog, so it needs an ad that opened one.
	 */
	private void closeShownAd() {
		ShadowDialog.getLatestDialog().dismiss();
		idle();
	}

	@After
	public void clearServer() {
		System.clearProperty("lannero.server");
	}

	@Test
	public void lanneRoBannerLoadsItsPool() throws Exception {
		System.setProperty("lannero.server", new File("stubs/lannero").toURI().toString());
		// Without poolID the adapter is expected to fail at once as a configuration error, while
		// an unknown pool fails as no fill only after its load.
		new LanneRoBanners().loadBanner(activity, bannerListener, new HashMap<String, Object>(), extras());
		new LanneRoBanners().loadBanner(activity, bannerListener, new HashMap<String, Object>(), extras("poolID", "nothing"));
		// Waiting for both failures before requesting demo keeps the expected order of the three
		// callbacks.
		Callbacks.idleUntil(() -> events.names.size() == 2);
		new LanneRoBanners().loadBanner(activity, bannerListener, new HashMap<String, Object>(), extras("poolID", "demo"));
		Callbacks.idleUntil(() -> events.got("onBannerLoaded"));
		assertEquals(Arrays.asList("onBannerFailed ADAPTER_CONFIGURATION_ERROR", "onBannerFailed NETWORK_NO_FILL", "onBannerLoaded"),
				events.names);
		assertTrue(events.args.get("onBannerLoaded")[0] instanceof LanneRoAdBanner);
	}

	@Test
	public void lanneRoInterstitialLoadsShowsAndCloses() throws Exception {
		System.setProperty("lannero.server", new File("stubs/lannero").toURI().toString());
		LanneRoInterstitial adapter = new LanneRoInterstitial();
		adapter.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), extras("poolID", "nothing"));
		// The unknown pool must fail first so its NO_FILL precedes the next load's events.
		Callbacks.idleUntil(() -> events.names.size() == 1);
		adapter.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), extras("poolID", "demo"));
		Callbacks.idleUntil(() -> events.got("onInterstitialLoaded"));
		adapter.showInterstitial();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		closeShownAd();
		assertEquals(Arrays.asList("onInterstitialFailed NO_FILL", "onInterstitialLoaded", "onInterstitialClicked",
				"onInterstitialDismissed"), events.names);
	}

	@Test
	public void mobileCoreOfferWallIsAnInterstitial() {
		MobileCoreInterstitial adapter = new MobileCoreInterstitial();
		adapter.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), extras("appID", "app-1"));
		idle();
		adapter.showInterstitial();
		closeShownAd();
		// With an appID the offer wall loads, shows and is dismissed.
		assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"), events.names);

		events.names.clear();
		// Without an appID nothing is reported as loaded, yet showing still reports shown, and
		// after onInvalidate the dismissal reports nothing.
		adapter.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), extras());
		adapter.showInterstitial();
		adapter.onInvalidate();
		closeShownAd();
		assertEquals(Arrays.asList("onInterstitialShown"), events.names);
	}

	@Test
	public void revMobBannerIsFiftyDpHighAndReportsClicks() {
		RevMobBannerClass adapter = new RevMobBannerClass();
		// An application context instead of an Activity is expected to fail with INTERNAL_ERROR;
		// only the activity load succeeds.
		adapter.loadBanner(RuntimeEnvironment.getApplication(), bannerListener, new HashMap<String, Object>(), extras());
		adapter.loadBanner(activity, bannerListener, new HashMap<String, Object>(), extras());
		idle();
		View banner = (View) events.args.get("onBannerLoaded")[0];
		assertTrue(banner instanceof RevMobBanner);
		float density = activity.getResources().getDisplayMetrics().density;
		// 50 dp times the screen density, rounded, e.g. 100 px at density 2.0.
		assertEquals(Math.round(50 * density), banner.getLayoutParams().height);
		banner.performClick();
		assertEquals(Arrays.asList("onBannerFailed INTERNAL_ERROR", "onBannerLoaded", "onBannerClicked"), events.names);
	}

	@Test
	public void revMobFullscreenIsAnInterstitial() {
		RevmobInterstitial adapter = new RevmobInterstitial();
		adapter.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), extras());
		idle();
		// Loaded is reported during the load itself, before any show.
		assertEquals(Arrays.asList("onInterstitialLoaded"), events.names);
		adapter.showInterstitial();
		idle();
		closeShownAd();
		// Showing and closing add shown and dismissed, in that order.
		assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"), events.names);
	}
}
