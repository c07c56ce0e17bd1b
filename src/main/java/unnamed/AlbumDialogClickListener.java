/*
 * Dialog click handler that passes the static AlbumActivity.audioPath to
 * AlbumActivity.validateAndOpen for the held activity, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.evnonex.Makemymovie.AlbumActivity;

public class AlbumDialogClickListener implements DialogInterface.OnClickListener {
    final AlbumActivity activity;
    public AlbumDialogClickListener(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlbumActivity.validateAndOpen(activity, AlbumActivity.audioPath);
    }
}
