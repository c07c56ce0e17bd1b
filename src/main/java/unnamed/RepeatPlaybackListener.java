package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.FirstActivity;

public class RepeatPlaybackListener implements MediaPlayer.OnCompletionListener {
    final FirstActivity activity;
    int count;
    public RepeatPlaybackListener(FirstActivity activity) {
        this.activity = activity;
        this.count = 0;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the activity's own player, not mp, each time it completes while count is below 10.
        if (this.count < 10) {
            this.count++;
            FirstActivity.getMediaPlayer(activity).start();
        }
    }
}
