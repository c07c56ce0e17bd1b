package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewPauseClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public PreviewPauseClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    	// The reverse of the play click: play shows (0), pause is GONE (8), and the video pauses
    	// without being released.
    	PreviewActivity.getPlayButton(activity).setVisibility(0);
    	PreviewActivity.getPauseButton(activity).setVisibility(8);
    	PreviewActivity.getVideoView(activity).pause();
    }
}
