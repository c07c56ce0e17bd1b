/*
 * Posted by FirstStartClickListener one second after a tap; clears FirstActivity's busy flag so
 * the start button responds again.
 */
package unnamed;

import com.evnonex.Makemymovie.FirstActivity;

class FirstStartDelayRunnable implements Runnable {
    final FirstStartClickListener listener;
    FirstStartDelayRunnable(FirstStartClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        FirstActivity.setBusy(listener.activity, false);
    }
}
