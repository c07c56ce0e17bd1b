package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewToggleClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public PreviewToggleClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // With a theme intent, resume and hide play (4 is INVISIBLE); otherwise show play (0 is
        // VISIBLE).
        if (PreviewActivity.getHasThemeIntent(activity)) {
        	PreviewActivity.getVideoView(activity).start();
        	PreviewActivity.getPlayButton(activity).setVisibility(4);
        }
        else {
        	PreviewActivity.getPlayButton(activity).setVisibility(0);
        }
    }
}
