/*
 * Error listener that returns true for every MediaPlayer error, marking it handled so the player
 * does not go on to call its completion listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.MediaplayerActivity;

public class MediaErrorSuppressListener implements MediaPlayer.OnErrorListener {
    final MediaplayerActivity activity;
    public MediaErrorSuppressListener(MediaplayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
