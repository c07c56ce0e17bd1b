/*
 * Prepared listener for MediaplayerActivity that starts the player the moment preparation
 * completes, so playback begins without a separate start call.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.Makemymovie.MediaplayerActivity;

public class MediaAutoStartListener implements MediaPlayer.OnPreparedListener {
    final MediaplayerActivity activity;
    public MediaAutoStartListener(MediaplayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
