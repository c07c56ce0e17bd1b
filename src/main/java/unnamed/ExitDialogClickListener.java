/*
 * Dialog handler that shuts FirstActivity down: a player that is playing is stopped, released and
 * nulled, then cleanUp and recycleViewFor free the main image view before a garbage-collection
 * hint. Any exception in that cleanup is ignored, so finish is always reached.
 */
package unnamed;

import android.content.DialogInterface;

import com.evnonex.Makemymovie.FirstActivity;
import com.evnonex.Makemymovie.R;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;
    public ExitDialogClickListener(FirstActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (FirstActivity.getMediaPlayer(activity).isPlaying()) {
            	FirstActivity.getMediaPlayer(activity).stop();
            	FirstActivity.getMediaPlayer(activity).release();
            	FirstActivity.setMediaPlayer(activity, null);
            }
        	FirstActivity.cleanUp(activity);
            FirstActivity.recycleViewFor(activity, activity.findViewById(R.id.ImageViewMain));
            System.gc();
        } catch (Exception e) {
        }
        activity.finish();
    }
}
