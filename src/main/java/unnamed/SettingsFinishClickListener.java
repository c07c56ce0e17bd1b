package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

/**
 * Opens the watermark dialog instead of finishing the activity directly.
 */
public class SettingsFinishClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	public SettingsFinishClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showWatermarkDialog();
	}
}
