/*
 * Click handler that leaves SettingsActivity for AlbumActivity. The settings busy flag, cleared by
 * SettingsAlbumDelayRunnable after 1000 ms, drops repeat taps; the intent carries a boolean extra
 * under the key "true", and settings finishes after the album starts.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnonex.Makemymovie.AlbumActivity;
import com.evnonex.Makemymovie.SettingsActivity;

public class SettingsAlbumClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    public SettingsAlbumClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!SettingsActivity.isBusy(activity)) {
            SettingsActivity.setBusy(activity, true);
            v.postDelayed(new SettingsAlbumDelayRunnable(this), 1000);
            Intent albumIntent = new Intent(activity, AlbumActivity.class);
			Bundle keyData = new Bundle();
			keyData.putBoolean("true", true);
			// The watermark goes under "text" only when it is non-null and non-empty, so an empty
			// watermark sends no "text" extra at all.
			if(SettingsActivity.getWatermark(activity) != null) {
				if(SettingsActivity.getWatermark(activity).length() > 0) {
					keyData.putString("text", SettingsActivity.getWatermark(activity));
				}
			}
			albumIntent.putExtras(keyData);
			activity.startActivity(albumIntent);
			activity.finish();
        }
    }
}
