/*
 * Posted by SettingsAlbumClickListener one second after a tap; clears SettingsActivity's busy flag
 * so its buttons accept clicks again.
 */
package unnamed;

import com.evnonex.Makemymovie.SettingsActivity;

class SettingsAlbumDelayRunnable implements Runnable {
    final SettingsAlbumClickListener listener;
    SettingsAlbumDelayRunnable(SettingsAlbumClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        SettingsActivity.setBusy(listener.activity, false);
    }
}
