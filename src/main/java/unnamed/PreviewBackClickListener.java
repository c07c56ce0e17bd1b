/*
 * Back handler for PreviewActivity that returns to the theme screen through openThemeActivity. It
 * uses the pending flag it shares with ThemeSelectClickListener, which PreviewBackDelayRunnable
 * clears, so back and theme select cannot both fire from quick taps.
 */
package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewBackClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public PreviewBackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!PreviewActivity.isPending(activity)) {
            PreviewActivity.setPending(activity, true);
            // Blocks repeated clicks for one second.
            v.postDelayed(new PreviewBackDelayRunnable(this), 1000);
            // Either branch passes openThemeActivity the flag as read here: true in the first
            // branch, and false, just written, in the second.
            if (PreviewActivity.isFromSettings(activity)) {
            	activity.openThemeActivity(PreviewActivity.isFromSettings(activity));
            }
            else {
            	PreviewActivity.setFromSettings(activity, false);
            	activity.openThemeActivity(PreviewActivity.isFromSettings(activity));
            }
        }
    }
}
