/*
 * Error listener for the preview video: on any player error it shows a short unsupported-format
 * toast and finishes PreviewActivity, and returning true marks the error handled so no completion
 * callback follows.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    final PreviewActivity activity;
    public PreviewErrorListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, "Sorry, this video format is not supported.", Toast.LENGTH_SHORT).show();
        activity.finish();
        return true;
    }
}
