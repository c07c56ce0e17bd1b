/*
 * Clears the watermark from the dialog: under the busy-flag guard it stores a single space as the
 * watermark and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

public class WatermarkClearClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	private final Dialog dialog;
	
	public WatermarkClearClickListener(SettingsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		if(!SettingsActivity.isBusy(activity)){
			
			SettingsActivity.setBusy(activity, true);
			v.postDelayed(new WatermarkClearResetRunnable(this), 1000);
			
			// The activity field, the watermark edit text (which make reads) and preferences all
			// take the value.
			SettingsActivity.setWatermark(activity, " ");
			// ThemeCopyTask compares this text with a single space to choose the untitled path, so
			// the exact value matters.
			SettingsActivity.getWatermarkEdit(activity).setText(" ");
			SettingsActivity.getPrefs(activity).edit().putString("waterMark", " ").commit();
			dialog.dismiss();
		}
	}
}
