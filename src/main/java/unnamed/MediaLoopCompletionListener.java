/*
 * Completion listener that restarts the player that just finished, so the media repeats from the
 * beginning each time it ends.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.MediaplayerActivity;

public class MediaLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaplayerActivity activity;
    public MediaLoopCompletionListener(MediaplayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }
}
