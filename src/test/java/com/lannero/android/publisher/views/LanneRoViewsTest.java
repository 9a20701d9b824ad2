/*
 * Robolectric tests of the LanneRo banner and interstitial views against pools read from file
 * URLs. server either points lannero.server at the stubs/lannero folder or writes a single pool
 * JSON into a temporary folder. loadBanner starts a load, attaches a recording listener and waits
 * for an ad change or a failure. The asserts pin the callback order, which ad a banner shows, and
 * how an interstitial trims its pool, reports clicks and closes.
 */
package com.lannero.android.publisher.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.draririo.framework.MainActivity;
import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.total.framework.Callbacks;

@RunWith(RobolectricTestRunner.class)
public class LanneRoViewsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final Callbacks events = new Callbacks();

	/** Serves the pool from the sample folder of the LanneRo server stand-in, or writes it there as given. */
	private void server(String poolId, String... ads) throws Exception {
		File root = new File("stubs/lannero");
		if (ads.length > 0) {
			root = folder.getRoot();
			// ICON is replaced by the file URL of a real PNG, so icons and images decode.
			String icon = new File("stubs/lannero/icon-green.png").toURI().toString();
			String json = "{\"ads\": [" + String.join(",", ads) + "]}";
			Files.write(new File(root, poolId + ".json").toPath(), Arrays.asList(json.replace("ICON", icon)));
		}
		// The URI of an existing directory ends in a slash, so AdLanneRoLoader resolves the pool
		// file inside it instead of replacing the last path segment.
		System.setProperty("lannero.server", root.toURI().toString());
	}

	@After
	public void clearServer() {
		System.clearProperty("lannero.server");
	}

	private LanneRoAdBanner loadBanner(String poolId) throws Exception {
		LanneRoAdBanner banner = new LanneRoAdBanner(activity, poolId);
		banner.getLanneRoAd();
		// The listener is attached only after the load has started, which exercises the posted
		// start event.
		banner.setLanneRoAdListener(events.listener(LanneRoAdListener.class));
		// Checking the args key catches a failure whatever its error text, which the recorded
		// names would include.
		Callbacks.idleUntil(() -> events.got("onAdChanged") || events.args.containsKey("onLoadAdFailed"));
		return banner;
	}

	@Test
	public void bannerLoadsPoolAndShowsFirstAd() throws Exception {
		server("demo");
		LanneRoAdBanner banner = loadBanner("demo");
		// No other callback may arrive between start and the first ad change.
		assertEquals(Arrays.asList("onStartDownloadAds", "onLoadAdSucceeded", "onAdChanged"), events.names);
		LanneRoAdObject ad = (LanneRoAdObject) banner.getTag();
		assertSame(ad, events.args.get("onAdChanged")[1]);
		assertEquals("com.example.puzzle", ad.getPackageNameAdvertiser());
		// innerText joins the visible texts, so the Download button label is expected to show for
		// this ad.
		assertEquals("Puzzle Days: a new puzzle every day Download", shadowOf(banner).innerText());

		banner.performClick();
		assertSame(ad, events.args.get("onAdClicked")[1]);
	}

	@Test
	public void installedAppsAreLeftOutWhileTwoAdsStay() throws Exception {
		String installed = "{\"packageName\": \"app.total.framework\", \"text\": \"installed\", \"iconUrl\": \"ICON\"}";
		String site = "{\"text\": \"site\", \"iconUrl\": \"ICON\"}";
		// With three ads, the ad for this app's own package is expected to be dropped, and the ad
		// without a package shows first with no button, so only "site" is visible.
		server("three", installed, site, "{\"packageName\": \"com.other\", \"text\": \"other\"}");
		assertEquals("site", shadowOf(loadBanner("three")).innerText());

		server("two", installed, site);
		// Clearing is required because idleUntil tests got("onAdChanged"), which the first load
		// already satisfied.
		events.names.clear();
		// With only two ads nothing is dropped, so the installed app's ad shows with its button.
		assertEquals("installed Download", shadowOf(loadBanner("two")).innerText());
	}

	@Test
	public void bannerOfImageAdsShowsTheImage() throws Exception {
		// Ads with only an imageUrl have empty text, so prepareAds marks the banner as image-only.
		server("images", "{\"imageUrl\": \"ICON\"}", "{\"imageUrl\": \"ICON\"}");
		LanneRoAdBanner banner = loadBanner("images");
		assertTrue(banner.isImageBanner);
		assertTrue(events.got("onAdChanged"));
	}

	@Test
	public void unknownPoolFailsToLoad() throws Exception {
		server("demo");
		// The pool file does not exist, so only the start event and one failure may be recorded.
		loadBanner("nothing");
		assertEquals("onStartDownloadAds", events.names.get(0));
		assertTrue(events.names.get(1), events.names.get(1).startsWith("onLoadAdFailed"));
		assertEquals(2, events.names.size());
	}

	@Test
	public void interstitialShowsAtMostItsAdNumberAndCloses() throws Exception {
		server("demo");
		LanneRoAdInterstitial interstitial = new LanneRoAdInterstitial(activity, "demo");
		interstitial.setLanneRoAdListener(events.listener(LanneRoAdListener.class));
		interstitial.setInterstitialDuration(1000);
		// The size of 2 asserted below shows prepareAds trimmed the campaign before
		// onLoadAdSucceeded.
		interstitial.setAdNumber("2");
		interstitial.fetchAds();
		Callbacks.idleUntil(() -> events.got("onAdChanged"));
		assertEquals(2, ((LanneRoAdCampaign) events.args.get("onLoadAdSucceeded")[1]).getAds().size());
		// The static creative pack is expected to be set by the time the first ad change has
		// arrived.
		assertEquals("puzzle-1", LanneRoAdInterstitial.lastInterstitialCreativePack);

		interstitial.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		interstitial.performClick();
		// The click reports the same ad object that the last ad change announced.
		assertSame(events.args.get("onAdChanged")[1], events.args.get("onAdClicked")[1]);
		// Advancing the clock by the set duration runs mClose, which dismisses the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(dialog.isShowing());
		assertTrue(events.got("onAdDisappeared"));

		events.names.clear();
		interstitial.show();
		// Closing by back must also report onAdDisappeared, exactly once, and the dismiss listener
		// removes the close that this show scheduled.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("onAdDisappeared"), events.names);
	}
}
