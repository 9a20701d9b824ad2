// Stand-in for the RevMob SDK (an ad service, not rebuilt): a banner view that posts
// onRevMobAdReceived to the main looper; a click on it gives onRevMobAdClicked.
package com.revmob.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.revmob.RevMobAdsListener;

public class RevMobBanner extends FrameLayout {

	public RevMobBanner(Activity activity, RevMobAdsListener listener) {
		super(activity);
		setBackgroundColor(Color.rgb(0, 90, 160));
		setOnClickListener(v -> listener.onRevMobAdClicked());
		new Handler(Looper.getMainLooper()).post(listener::onRevMobAdReceived);
	}
}
