/*
 * Completion listener that calls start on the finished player again, so playback begins from the
 * start each time it ends and loops with no limit.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.MediaplayerActivity;

public class MediaCompletionRestartListener implements MediaPlayer.OnCompletionListener {
    final MediaplayerActivity activity;
    public MediaCompletionRestartListener(MediaplayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }
}
