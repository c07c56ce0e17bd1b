package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

/**
 * Opens the watermark dialog when the title field is tapped.
 */
public class WatermarkEditClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	public WatermarkEditClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showWatermarkDialog();
	}
}
