package unnamed;

import android.graphics.Color;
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
    	// Play is swapped for pause before loading.
    	PreviewActivity.getPlayButton(activity).setVisibility(View.GONE);
    	PreviewActivity.getPauseButton(activity).setVisibility(View.VISIBLE);
        if (PreviewActivity.getHasThemeIntent(activity)) {
        	// Once the video is loaded, play resumes it where pause left it (or restarts it after
        	// completion) instead of loading it again.
        	if (loaded) {
        		PreviewActivity.getVideoView(activity).start();
        		return;
        	}
        	loaded = true;
        	// Clears the thumbnail background set by CopyThemeTask so the video itself shows.
        	PreviewActivity.getVideoView(activity).setBackgroundColor(Color.TRANSPARENT);
        	PreviewActivity.getVideoView(activity).setVideoPath(PreviewActivity.getVideoPath(activity));
        	PreviewActivity.getVideoView(activity).requestFocus();
        	// Playback waits for the prepared callback, because setVideoPath loads asynchronously.
        	PreviewActivity.getVideoView(activity).setOnPreparedListener(new PreviewPreparedStartListener(this));
            return;
        }
        Toast.makeText(activity, "Please select a video to play", Toast.LENGTH_SHORT).show();
    }
}
