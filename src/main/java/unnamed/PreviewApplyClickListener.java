package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewApplyClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public PreviewApplyClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The pending flag is shared with the theme select click, so either button blocks both for
        // one second.
        if (!PreviewActivity.isPending(activity)) {
            PreviewActivity.setPending(activity, true);
            // Blocks repeated clicks for one second.
            v.postDelayed(new PreviewApplyDelayRunnable(this), 1000);
            // Both branches open the theme activity with the activity's current flag value.
            if (PreviewActivity.getBoolValue(activity)) {
            	activity.openThemeActivity(PreviewActivity.getBoolValue(activity));
            }
            else {
            	PreviewActivity.setBoolValue(activity, false);
            	activity.openThemeActivity(PreviewActivity.getBoolValue(activity));
            }
        }
    }
}
