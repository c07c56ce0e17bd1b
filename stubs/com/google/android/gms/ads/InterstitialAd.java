// Stand-in for the Google Mobile Ads InterstitialAd; not the real SDK class. No ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad that never loads: {@link #isLoaded()} is always false, the listener's
 * {@link AdListener#onAdLoaded()} is never called and {@link #show()} does nothing.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/** Accepts the ad unit id; it is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Requests an ad. No ad is ever filled, so nothing happens. */
	public void loadAd(AdRequest adRequest) {
	}

	/** Accepts the listener; it is never called, since no ad ever loads. */
	public void setAdListener(AdListener adListener) {
	}

	/** Always false: no ad is ever loaded. */
	public boolean isLoaded() {
		return false;
	}

	/** Does nothing, since there is no loaded ad to show. */
	public void show() {
	}
}
