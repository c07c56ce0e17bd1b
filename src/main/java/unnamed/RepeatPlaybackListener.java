package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.FirstActivity;

public class RepeatPlaybackListener implements MediaPlayer.OnCompletionListener {
    final FirstActivity activity;
    int n;
    public RepeatPlaybackListener(FirstActivity activity) {
        this.activity = activity;
        this.n = 0;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the activity's own player, not mp, each time it completes while n is below 10.
        if (this.n < 10) {
            this.n++;
            FirstActivity.getMediaPlayer(activity).start();
        }
    }
}
