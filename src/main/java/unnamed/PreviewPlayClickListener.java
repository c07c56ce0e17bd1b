package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewPlayClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    private boolean loaded = false;
    public PreviewPlayClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    	// 8 is GONE and 0 is VISIBLE: play is swapped for pause before loading.
    	PreviewActivity.getPlayButton(activity).setVisibility(8);
    	PreviewActivity.getPauseButton(activity).setVisibility(0);
        if (PreviewActivity.getHasThemeIntent(activity)) {
        	// Once the video is loaded, play resumes it where pause left it (or restarts it after
        	// completion) instead of loading it again.
        	if (loaded) {
        		PreviewActivity.getVideoView(activity).start();
        		return;
        	}
        	loaded = true;
        	// Clears the thumbnail background set by CopyThemeTask so the video itself shows.
        	PreviewActivity.getVideoView(activity).setBackgroundColor(0);
        	PreviewActivity.getVideoView(activity).setVideoPath(PreviewActivity.getVideoPath(activity));
        	PreviewActivity.getVideoView(activity).requestFocus();
        	// Playback waits for the prepared callback, because setVideoPath loads asynchronously.
        	PreviewActivity.getVideoView(activity).setOnPreparedListener(new PreviewPreparedStartListener(this));
            return;
        }
        Toast.makeText(activity, "Please select a video to play", 0).show();
    }
}
