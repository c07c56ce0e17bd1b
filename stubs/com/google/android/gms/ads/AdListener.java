// Stand-in for the Google Mobile Ads AdListener; not the real SDK class.
package com.google.android.gms.ads;

/**
 * Receives ad events. Subclasses override the callbacks they need.
 */
public abstract class AdListener {

	/** Called when an ad has finished loading. Does nothing by default. */
	public void onAdLoaded() {
	}
}
