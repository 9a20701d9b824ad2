/*
 * Banner view that stacks an image above a row holding an icon, text and an optional button, and
 * loads its pool through LanneRoAdView. A click on the whole view or on the button reports the
 * LanneRoAdObject stored as the view's tag, so whoever shows an ad must set that tag. After a
 * load, prepareAds decides whether the pool is image-only, and setImageBitmap and setText fill the
 * child views.
 */
package com.lannero.android.publisher.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannero.android.publisher.http.LanneRoAdCampaign;
import com.lannero.android.publisher.http.LanneRoAdObject;

public class LanneRoAdBanner extends LanneRoAdView {
	public boolean isImageBanner = false;
	private ImageView mImage;
	private ImageView mIcon;
	private TextView mText;
	private Button mButton;

	public LanneRoAdBanner(Activity activity, String poolId) {
		super(activity, poolId);
		mImage = new ImageView(activity);
		mIcon = new ImageView(activity);
		mText = new TextView(activity);
		mButton = new Button(activity);
		// Hidden until setText receives a label, so a text ad without one shows no empty button.
		mButton.setVisibility(GONE);

		LinearLayout textAd = new LinearLayout(activity);
		textAd.setGravity(Gravity.CENTER_VERTICAL);
		textAd.addView(mIcon);
		// Width 0 with weight 1 gives the text all the width the icon and button leave.
		textAd.addView(mText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		textAd.addView(mButton);
		addView(mImage);
		addView(textAd);

		OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getAdListener() != null) {
					// Before any ad has set the tag it is null, so the listener can receive a null
					// ad.
					getAdListener().onAdClicked(LanneRoAdBanner.this, (LanneRoAdObject) getTag());
				}
			}
		};
		setOnClickListener(click);
		mButton.setOnClickListener(click);
	}

	public void getLanneRoAd() {
		loadAds();
	}

	// Ads without text are image banners.
	@Override
	protected void prepareAds(LanneRoAdCampaign campaign) {
		isImageBanner = true;
		// One ad with non-empty text makes the whole banner a text banner, e.g. an image-only ad
		// plus a text ad gives false; an empty pool never gets here because loadAds reports it as
		// a failure.
		for (LanneRoAdObject ad : campaign.getAds()) {
			if (ad.getTextAd() != null && ad.getTextAd().length() > 0) {
				isImageBanner = false;
			}
		}
	}

	public void setImageBitmap(Bitmap bitmap) {
		mImage.setImageBitmap(bitmap);
	}

	public void setText(String text, Bitmap icon, String buttonLabel) {
		mIcon.setImageBitmap(icon);
		mText.setText(text);
		mButton.setText(buttonLabel);
		// A null label hides the button again, so a text ad without a label does not keep the
		// previous ad's button.
		mButton.setVisibility(buttonLabel != null ? VISIBLE : GONE);
	}
}
