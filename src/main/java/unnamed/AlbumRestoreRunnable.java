/*
 * Runnable that releases the album screen's busy state by calling AlbumActivity.setBusy(activity,
 * false) each time it runs.
 */
package unnamed;

import com.evnonex.Makemymovie.AlbumActivity;

public class AlbumRestoreRunnable implements Runnable {
    final AlbumActivity activity;
    public AlbumRestoreRunnable(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AlbumActivity.setBusy(activity, false);
    }
}
