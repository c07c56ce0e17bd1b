/*
 * Click handler that stops a playing media player without releasing it and then opens
 * SecondActivity from FirstActivity. The activity's busy flag turns away further taps until
 * FirstStartDelayRunnable clears it, so a burst of taps starts only one SecondActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnonex.Makemymovie.FirstActivity;
import com.evnonex.Makemymovie.SecondActivity;

public class FirstStartClickListener implements View.OnClickListener {
    final FirstActivity activity;
    public FirstStartClickListener(FirstActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!FirstActivity.isBusy(activity)) {
            FirstActivity.setBusy(activity, true);
            // Blocks repeated clicks for one second.
            v.postDelayed(new FirstStartDelayRunnable(this), 1000);
            if(FirstActivity.getMediaPlayer(activity).isPlaying()) {FirstActivity.getMediaPlayer(activity).stop();}
            Intent in = new Intent(activity, SecondActivity.class);
            activity.startActivity(in);
        }
    }
}
