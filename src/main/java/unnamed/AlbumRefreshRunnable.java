/*
 * Runnable that clears the album activity's busy flag by calling AlbumActivity.setBusy with false
 * when run.
 */
package unnamed;

import com.evnonex.Makemymovie.AlbumActivity;

public class AlbumRefreshRunnable implements Runnable {
    final AlbumActivity activity;
    public AlbumRefreshRunnable(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AlbumActivity.setBusy(activity, false);
    }
}
