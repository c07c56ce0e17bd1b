/*
 * Prepared listener that PreviewPlayClickListener sets on the first play; once the video path is
 * prepared it starts the preview's VideoView through the listener's activity.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.PreviewActivity;

class PreviewPreparedStartListener implements MediaPlayer.OnPreparedListener {
    final PreviewPlayClickListener listener;
    PreviewPreparedStartListener(PreviewPlayClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
    	PreviewActivity.getVideoView(listener.activity).start();
    }
}
