/*
 * Completion listener that restarts FirstActivity's own media player rather than the mp passed in.
 * count starts at 0 and is raised before each restart, so one instance restarts playback at most
 * 10 times.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.FirstActivity;

public class ResumePlaybackListener implements MediaPlayer.OnCompletionListener {
    final FirstActivity activity;
    int count;
    public ResumePlaybackListener(FirstActivity activity) {
        this.activity = activity;
        this.count = 0;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.count < 10) {
            this.count++;
            FirstActivity.getMediaPlayer(activity).start();
        }
    }
}
