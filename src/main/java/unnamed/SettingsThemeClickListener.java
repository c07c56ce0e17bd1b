/*
 * Click handler that leaves SettingsActivity for ThemeActivity. It shares the settings busy flag
 * with the album button, so for 1000 ms until SettingsThemeDelayRunnable clears it, taps on either
 * are ignored; the intent carries only a boolean extra under "true", and settings then finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;
import com.evnonex.Makemymovie.ThemeActivity;

public class SettingsThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    public SettingsThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!SettingsActivity.isBusy(activity)) {
            SettingsActivity.setBusy(activity, true);
            v.postDelayed(new SettingsThemeDelayRunnable(this), 1000);
            Intent themeIntent = new Intent(activity, ThemeActivity.class);
			Bundle keyData = new Bundle();
			keyData.putBoolean("true", true);
			themeIntent.putExtras(keyData);
			activity.startActivity(themeIntent);
			activity.finish();
        }
    }
}
