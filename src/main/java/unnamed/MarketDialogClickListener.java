/*
 * Dialog handler that opens a market search through an ACTION_VIEW intent and then shuts
 * FirstActivity down: a playing player is stopped, released and nulled, cleanUp and recycleViewFor
 * free the main image view, a garbage collection is hinted and the activity finishes. Cleanup
 * exceptions are ignored so finish still runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evnonex.Makemymovie.FirstActivity;
import com.evnonex.Makemymovie.R;

public class MarketDialogClickListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;
    public MarketDialogClickListener(FirstActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=pub:Sample Studio"));
        // The market screen is launched before the try block, so it opens even if the later
        // cleanup throws.
        activity.startActivityForResult(i, 5);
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
