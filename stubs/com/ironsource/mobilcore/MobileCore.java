// Stand-in for the MobileCore SDK (an ad service, not rebuilt): once init has run, each offer wall
// ready listener gets onOfferWallReady, posted to the main looper; the offer wall shows as a plain
// Dialog, and closing it gives onConfirmation.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MobileCore {
	private static final List<IOnOfferwallReadyListener> sReadyListeners = new ArrayList<>();
	private static boolean sInitialized;

	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String appId, LOG_TYPE logType) {
		sInitialized = true;
		notifyReady();
	}

	public static void addOfferWallReadyListener(IOnOfferwallReadyListener listener) {
		sReadyListeners.add(listener);
		notifyReady();
	}

	private static void notifyReady() {
		if (sInitialized) {
			for (IOnOfferwallReadyListener listener : sReadyListeners) {
				new Handler(Looper.getMainLooper()).post(listener::onOfferWallReady);
			}
			sReadyListeners.clear();
		}
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		showOfferWall(activity, callback, false);
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback, boolean showToast) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("MobileCore offer wall");
		dialog.setOnDismissListener(d -> callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED));
		dialog.show();
	}
}
