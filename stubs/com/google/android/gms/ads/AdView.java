// Stand-in for the Google Mobile Ads AdView; not the real SDK class. Shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner ad view that stays empty. Can be inflated from a layout.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Requests a banner. No ad is ever filled, so the view stays empty. */
	public void loadAd(AdRequest adRequest) {
	}
}
