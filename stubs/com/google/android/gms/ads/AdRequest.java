// Stand-in for the Google Mobile Ads AdRequest; not the real SDK class. Carries no targeting data.
package com.google.android.gms.ads;

/**
 * An empty ad request. Built only through {@link Builder}.
 */
public class AdRequest {

	private AdRequest() {
	}

	/**
	 * Builds an {@link AdRequest}.
	 */
	public static class Builder {

		/** Returns a new, empty request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
