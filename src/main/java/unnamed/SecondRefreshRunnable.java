/*
 * Runnable that clears SecondActivity's busy flag by calling SecondActivity.setBusy(activity,
 * false) whenever it runs.
 */
package unnamed;

import com.evnonex.Makemymovie.SecondActivity;

public class SecondRefreshRunnable implements Runnable {
    final SecondActivity activity;
    public SecondRefreshRunnable(SecondActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        SecondActivity.setBusy(activity, false);
    }
}
