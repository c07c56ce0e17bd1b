/*
 * TimerTask that, each time the timer fires, posts the stored Runnable to the given Handler, so
 * the work runs on the handler's thread instead of the timer's background thread.
 */
package unnamed;

import android.os.Handler;

import com.evnonex.Makemymovie.FirstActivity;

import java.util.TimerTask;

public class PostDelayedTask extends TimerTask {
    final FirstActivity activity;
    private final Handler handler;
    private final Runnable runnable;
    public PostDelayedTask(FirstActivity activity, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }
    @Override
    public void run() {
        this.handler.post(this.runnable);
    }
}
