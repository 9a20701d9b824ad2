/*
 * Robolectric tests of MainActivity and the CustomAdsManager it creates. start writes one settings
 * line per argument to a temporary file, points the appbrain.settings property at it, builds the
 * activity and drains the main looper. The asserts show how settings combine with defaults, when
 * signed IDs are accepted, how setNetworkId maps phases to fields, and which interstitial dialogs
 * the entry and back paths show.
 */
package com.draririo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.mopub.mobileads.MoPubView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

import app.total.framework.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts the app with these remote AppBrain settings. */
	private MainActivity start(String... settings) throws Exception {
		File file = folder.newFile();
		// Each argument becomes its own line, e.g. "ads_entry=admob".
		Files.write(file.toPath(), Arrays.asList(settings));
		System.setProperty("appbrain.settings", file.getPath());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains work posted during creation, so dialogs opened then are already showing when
		// asserts run.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@After
	public void clearSettings() {
		// System properties are shared by the whole JVM, so clearing this one keeps later tests
		// from reading these settings.
		System.clearProperty("appbrain.settings");
	}

	private static String shownTitle() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog exists or the latest one is closed; otherwise the title of the shown
		// dialog.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
	}

	@Test
	public void startShowsMainLayoutAndAdmobEntryInterstitial() throws Exception {
		MainActivity activity = start("ads_entry=admob");
		assertTrue(activity.findViewById(R.id.adview) instanceof MoPubView);
		// The expected title names an AdMob interstitial with the entry ID, so the entry ad was
		// created from adMobInterstitialID.
		assertEquals("AdMob interstitial admob-interstitial", shownTitle());
	}

	@Test
	public void startWithoutRemoteSettingsShowsNoInterstitial() throws Exception {
		MainActivity activity = start();
		// With no settings entryInterstitial is empty rather than null, which onCreate needs for
		// its equals call.
		assertEquals("", activity.adsManager.entryInterstitial);
		assertNull(shownTitle());
	}

	@Test
	public void remoteSettingsWinWhenAllowed() throws Exception {
		// Expected: ads_exit=leadbolt is refused so exit stays admob, while ads_entry=1 takes the
		// inapp network, making entry mobilecore.
		CustomAdsManager ads = start("ads_banner=revmob", "ads_exit=leadbolt", "inapp=mobilecore", "ads_entry=1",
				"delay_between_ads=30").adsManager;
		assertEquals("revmob", ads.defaultBannerNetwork);
		assertEquals("admob", ads.exitInterstitial);
		assertEquals("mobilecore", ads.defaultInterstitialNetwork);
		assertEquals("mobilecore", ads.entryInterstitial);
		assertEquals(30, ads.delayBetweenAds);

		// A second start overwrites the settings file path; an unrecognized banner value falls
		// back to mopub, leadbolt leaves entry empty and the delay returns to 0.
		ads = start("ads_banner=banner", "ads_entry=leadbolt").adsManager;
		assertEquals("mopub", ads.defaultBannerNetwork);
		assertEquals("", ads.entryInterstitial);
		assertEquals(0, ads.delayBetweenAds);
	}

	@Test
	public void signedIdsAreTakenOnlyWithTheirHash() throws Exception {
		// The expected hash is the hex CRC32 of the bytes of the string below.
		CRC32 crc = new CRC32();
		crc.update("HASH_KEY_PLACEHOLDER1234/5678".getBytes());
		String hash = Long.toHexString(crc.getValue());
		// The admob hash is accepted despite its two leading zeros, while the mopubinter hash was
		// computed for the admob ID, so mopubInsterstitialID keeps its default.
		CustomAdsManager ads = start("setids=1", "id_admob=1234/5678", "hash_admob=00" + hash,
				"id_mopubinter=999", "hash_mopubinter=" + hash).adsManager;
		assertEquals("1234/5678", ads.adMobID);
		assertEquals("mopub-interstitial", ads.mopubInsterstitialID);

		// With setids=1 an alert listing the resulting IDs is expected as well.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(alert).getMessage().toString();
		assertTrue(message, message.contains("adMobID: 1234/5678"));
		assertTrue(message, message.contains("mopubInsterstitialID: mopub-interstitial"));
	}

	@Test
	public void setNetworkIdSetsTheIdOfEachPhase() throws Exception {
		CustomAdsManager ads = start().adsManager;
		// As the asserts show, phase 0 is the banner, 1 the entry interstitial and 2 the exit
		// interstitial; for mobilecore the network name itself becomes the ID and the empty ID
		// argument is not used.
		ads.setNetworkId("mopub", "banner-2", 0);
		ads.setNetworkId("admob", "inter-2", 1);
		ads.setNetworkId("admob", "exit-2", 2);
		ads.setNetworkId("mopub", "exit-3", 2);
		ads.setNetworkId("mobilecore", "", 1);
		assertEquals("banner-2", ads.mopubBannerID);
		assertEquals("inter-2", ads.adMobInterstitialID);
		assertEquals("exit-2", ads.adMobExitInterstitialID);
		assertEquals("exit-3", ads.mopubExitInterstitialID);
		assertEquals("mobilecore", ads.mobilecoreID);
	}

	@Test
	public void backShowsExitInterstitialAndClosingItExits() throws Exception {
		MainActivity activity = start();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// With default settings the exit ad is AdMob with the exit ID; the activity must not be
		// finishing while that dialog shows.
		assertEquals("AdMob interstitial admob-exit-interstitial", shownTitle());
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing the exit ad is what finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithoutAnAdExitsAtOnce() throws Exception {
		MainActivity activity = start();
		// An empty exit ID makes back finish at once even though exitInterstitial is still admob.
		activity.adsManager.adMobExitInterstitialID = "";
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// A non-admob exit network takes the confirmExit branch: the activity finishes without a
		// looper idle and no dialog appears.
		activity = start("ads_exit=mopub");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(shownTitle());
	}
}
