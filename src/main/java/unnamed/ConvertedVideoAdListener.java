/*
 * Shows the settings screen's interstitial ad once it finishes loading, checking isLoaded first;
 * VideoConvertTask attaches this listener after requesting the ad.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.Makemymovie.SettingsActivity;

class ConvertedVideoAdListener extends AdListener {
	final VideoConvertTask conversionTask;
	ConvertedVideoAdListener(VideoConvertTask conversionTask) {
		this.conversionTask = conversionTask;
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (SettingsActivity.getInterstitialAd(conversionTask.activity).isLoaded()) {
			SettingsActivity.getInterstitialAd(conversionTask.activity).show();
		}
	}
}
