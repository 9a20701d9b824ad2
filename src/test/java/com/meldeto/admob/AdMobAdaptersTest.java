/*
 * Robolectric tests of the AdMob custom-event adapters. Each interstitial is requested with a
 * recording listener, shown, closed by dismissing the latest dialog and destroyed, and the
 * recorded callback names are compared. The LanneRo adapters read pools from stubs/lannero through
 * lannero.server, and the banner test sends unusable parameters next to a good one.
 */
package com.meldeto.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.draririo.framework.MainActivity;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.lannero.android.publisher.views.LanneRoAdBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import app.total.framework.Callbacks;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final Callbacks events = new Callbacks();

	@After
	public void clearServer() {
		System.clearProperty("lannero.server");
	}

	private void lanneRoServer() {
		System.setProperty("lannero.server", new File("stubs/lannero").toURI().toString());
	}

	/** Requests, shows and closes an interstitial as AdMob mediation does. */
	private void requestShowAndClose(CustomEventInterstitial adapter, String serverParameter) throws Exception {
		// The LanneRo tests pass a comma list here whose first entry is the pool.
		adapter.requestInterstitialAd(events.listener(CustomEventInterstitialListener.class), activity, "label",
				serverParameter, new MediationAdRequest(), null);
		// Waits because LanneRo loads run on a worker thread; for the others, the first looper
		// round already delivers the callback.
		Callbacks.idleUntil(() -> events.got("onReceivedAd"));
		adapter.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		// The shown ad is expected to have opened a Dialog; getLatestDialog would be null
		// otherwise.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		adapter.destroy();
	}

	@Test
	public void appLovinInterstitial() throws Exception {
		requestShowAndClose(new AppLovinAdMobMediationInterEvent(), "");
		// Of these adapters, only the AppLovin one is expected to report onPresentScreen.
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen", "onDismissScreen"), events.names);
	}

	@Test
	public void mobileCoreOfferWallAsInterstitial() throws Exception {
		requestShowAndClose(new MobileCoreAdmobInterstitial(), "app-1");
		assertEquals(Arrays.asList("onReceivedAd", "onDismissScreen"), events.names);
	}

	@Test
	public void lanneRoInterstitial() throws Exception {
		lanneRoServer();
		// A request with a null parameter uses the same recording listener; the final list shows
		// it adds no callback, not even a failure.
		new LanneRoAdmobInterstitial().requestInterstitialAd(events.listener(CustomEventInterstitialListener.class), activity,
				"label", null, new MediationAdRequest(), null);
		requestShowAndClose(new LanneRoAdmobInterstitial(), "demo,x");
		assertEquals(Arrays.asList("onReceivedAd", "onDismissScreen"), events.names);
	}

	@Test
	public void lanneRoBannerTakesThePoolOfItsFirstParameter() throws Exception {
		lanneRoServer();
		CustomEventBannerListener listener = events.listener(CustomEventBannerListener.class);
		// Of ",", null and "demo,x" only the last produces a callback, so requests with an empty
		// or missing pool stay silent.
		new LanneRoAdmobBanner().requestBannerAd(listener, activity, "label", ",", new AdSize(), new MediationAdRequest(), null);
		new LanneRoAdmobBanner().requestBannerAd(listener, activity, "label", null, new AdSize(), new MediationAdRequest(), null);
		new LanneRoAdmobBanner().requestBannerAd(listener, activity, "label", "demo,x", new AdSize(), new MediationAdRequest(), null);
		Callbacks.idleUntil(() -> events.got("onReceivedAd"));
		assertEquals(Arrays.asList("onReceivedAd"), events.names);
		// The banner view handed to the mediation is a LanneRoAdBanner.
		assertTrue(events.args.get("onReceivedAd")[0] instanceof LanneRoAdBanner);
	}
}
