/*
 * Handles a button in a settings-screen dialog: it closes the dialog, tries to delete the ffmpeg
 * file in the app cache directory, then finishes the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

import java.io.File;

public class CacheCleanExitClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	private final Dialog dialog;
	
	public CacheCleanExitClickListener(SettingsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try{ 
			File ffmpegFile = new File(activity.getApplicationContext().getCacheDir(),"ffmpeg");
			// A failed delete returns false and leaves the file, and the empty catch lets the
			// activity finish either way.
			ffmpegFile.delete();
			
		}catch (Exception e) {

		}
		activity.finish();
	}
}
