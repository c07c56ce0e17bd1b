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
    	// The reverse of the play click: play shows, pause is gone, and the video pauses without
    	// being released.
    	PreviewActivity.getPlayButton(activity).setVisibility(View.VISIBLE);
    	PreviewActivity.getPauseButton(activity).setVisibility(View.GONE);
    	PreviewActivity.getVideoView(activity).pause();
    }
}
