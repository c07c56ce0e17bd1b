/*
 * Close handler for MediaplayerActivity: when a media player exists it is stopped and released,
 * then the activity finishes; a null player goes straight to finish.
 */
package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.MediaplayerActivity;

public class MediaCloseClickListener implements View.OnClickListener {
    final MediaplayerActivity activity;
    public MediaCloseClickListener(MediaplayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	if (MediaplayerActivity.getMediaPlayer(activity) != null) {
    		MediaplayerActivity.getMediaPlayer(activity).stop();
    		MediaplayerActivity.getMediaPlayer(activity).release();
    	}
        activity.finish();
    }
}
