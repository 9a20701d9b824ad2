/*
 * Runs MainActivity under Robolectric, then either drives the app alone or plays a mediation SDK
 * for one ad adapter. Without -Dadapter it dismisses the app's dialogs, presses back and reports
 * whether the activity finishes. With -Dadapter, start() builds the adapter by reflection, picks
 * its custom event type by instanceof, and hands it a listener from the shared events object,
 * which records each callback. loaded() judges the first recorded callback; the ad is then shown
 * or attached, and the adapter destroyed or invalidated. The main looper is idled by hand between
 * these steps so that posted callbacks run before results are read.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draririo.framework.MainActivity;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import app.total.framework.Callbacks;

/**
 * The start (mvn -q test -Dtest=StartApp): runs the app under Robolectric, its host, or with -Dadapter=<class>
 * plays the AdMob (-Dparam=...) or MoPub (-Dextras=key=value,...) mediation SDK's part for that adapter.
 * It sits in MoPub's package to call MoPub's protected custom event methods as MoPub does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * Shared by every branch: each adapter gets its listener from it, and loaded() and the banner
	 * branches read what it recorded.
	 */
	private final Callbacks events = new Callbacks(true);

	private static void say(String step) {
		System.out.println("StartApp: " + step);
	}

	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to stdout, so adapter logs appear among the StartApp
		// lines.
		ShadowLog.stream = System.out;
		say("starting MainActivity");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String adapter = System.getProperty("adapter");
		if (adapter == null) {
			// The second call below catches dialogs that the back press itself opens.
			closeShownDialogs();
			say("pressing back");
			activity.onBackPressed();
			closeShownDialogs();
			say("activity finished: " + activity.isFinishing());
			return;
		}

		say("creating " + adapter);
		Object ad = Class.forName(adapter).getDeclaredConstructor().newInstance();
		String param = System.getProperty("param", "");
		Map<String, String> extras = new HashMap<String, String>();
		// Splits at the first '=', so "a=1,b=x=y" gives a=1 and b=x=y. Entries without '=' are
		// skipped, such as the single empty entry from a missing property, and a repeated key
		// keeps its last value.
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				extras.put(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		say("requesting an ad");
		// Checked in this order: a class that is none of the first three is cast to MoPub's
		// CustomEventBanner, so any other type fails the run with a ClassCastException.
		if (ad instanceof com.google.ads.mediation.customevent.CustomEventInterstitial) {
			com.google.ads.mediation.customevent.CustomEventInterstitial interstitial = (com.google.ads.mediation.customevent.CustomEventInterstitial) ad;
			interstitial.requestInterstitialAd(events.listener(CustomEventInterstitialListener.class), activity, "StartApp", param, new MediationAdRequest(), null);
			if (loaded()) {
				say("showing the interstitial");
				interstitial.showInterstitial();
				closeShownDialogs();
			}
			say("destroying the adapter");
			interstitial.destroy();
		} else if (ad instanceof com.google.ads.mediation.customevent.CustomEventBanner) {
			com.google.ads.mediation.customevent.CustomEventBanner banner = (com.google.ads.mediation.customevent.CustomEventBanner) ad;
			banner.requestBannerAd(events.listener(CustomEventBannerListener.class), activity, "StartApp", param, new AdSize(), new MediationAdRequest(), null);
			if (loaded()) {
				// The banner view is the first argument of the recorded onReceivedAd call.
				addBanner(activity, (View) events.args.get("onReceivedAd")[0]);
			}
			say("destroying the adapter");
			banner.destroy();
		} else if (ad instanceof CustomEventInterstitial) {
			CustomEventInterstitial interstitial = (CustomEventInterstitial) ad;
			interstitial.loadInterstitial(activity, events.listener(CustomEventInterstitial.CustomEventInterstitialListener.class), new HashMap<String, Object>(), extras);
			if (loaded()) {
				say("showing the interstitial");
				interstitial.showInterstitial();
				closeShownDialogs();
			}
			say("invalidating the adapter");
			interstitial.onInvalidate();
		} else {
			CustomEventBanner banner = (CustomEventBanner) ad;
			banner.loadBanner(activity, events.listener(CustomEventBanner.CustomEventBannerListener.class), new HashMap<String, Object>(), extras);
			if (loaded()) {
				addBanner(activity, (View) events.args.get("onBannerLoaded")[0]);
			}
			say("invalidating the adapter");
			banner.onInvalidate();
		}
		// Lets callbacks posted during destroy or invalidate run and be logged before the test
		// ends.
		idleFor(20);
	}

	/** Waits for the first callback of the load, then for its ad (LanneRo's image) to arrive. */
	private boolean loaded() throws InterruptedException {
		Callbacks.idleUntil(() -> !events.names.isEmpty());
		// The list is checked again so that an empty list counts as no ad instead of failing in
		// get(0). Only the first callback decides: onInterstitialLoaded or onBannerLoaded count as
		// loaded, onBannerFailed does not.
		boolean loaded = !events.names.isEmpty() && events.names.get(0).matches("onReceivedAd|on\\w+Loaded");
		say(loaded ? "the ad loaded" : "no ad loaded");
		idleFor(50);
		return loaded;
	}

	/**
	 * Each round runs what is queued on the main looper, then sleeps 10 ms so other threads can
	 * post more; 20 rounds thus take at least 200 ms.
	 */
	private static void idleFor(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static void addBanner(MainActivity activity, View banner) throws InterruptedException {
		activity.addContentView(banner, banner.getLayoutParams());
		idleFor(50);
		say("banner added to the activity: " + banner.getClass().getSimpleName() + " \"" + shadowOf(banner).innerText() + "\"");
	}

	private static void closeShownDialogs() throws InterruptedException {
		idleFor(20);
		// getShownDialogs also lists dialogs already dismissed, hence the isShowing check.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				String message = dialog instanceof AlertDialog ? " " + shadowOf((AlertDialog) dialog).getMessage() : "";
				// The child is null when nothing was added to the content frame, which the message
				// below allows for.
				View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
				say("dialog shown: \"" + shadowOf(dialog).getTitle() + "\"" + message + (content != null ? " showing " + content.getClass().getSimpleName() : ""));
				say("closing it");
				dialog.dismiss();
				// Dialog delivers its dismiss listener through a message on its looper, so idling
				// lets the ad's dismiss callback run before the next dialog.
				idleFor(20);
			}
		}
	}
}
