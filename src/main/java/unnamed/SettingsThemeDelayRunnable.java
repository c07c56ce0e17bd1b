/*
 * Posted by SettingsThemeClickListener one second after a tap; sets SettingsActivity's busy flag
 * back to false so clicks are accepted.
 */
package unnamed;

import com.evnonex.Makemymovie.SettingsActivity;

class SettingsThemeDelayRunnable implements Runnable {
    final SettingsThemeClickListener listener;
    SettingsThemeDelayRunnable(SettingsThemeClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        SettingsActivity.setBusy(listener.activity, false);
    }
}
