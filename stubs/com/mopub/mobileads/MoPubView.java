// Stand-in for the MoPub SDK (an ad service, not rebuilt): the view that holds MoPub's banners in a
// layout.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
