/*
 * Ad listener that shows FirstActivity's interstitial as soon as loading completes, checking
 * isLoaded again so show is only called on a ready ad.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.Makemymovie.FirstActivity;

public class InterstitialAdLoadListener extends AdListener {
    final FirstActivity activity;
    public InterstitialAdLoadListener(FirstActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded() {
        if (FirstActivity.getInterstitialAd(activity).isLoaded()) {
            FirstActivity.getInterstitialAd(activity).show();
        }
    }
}
