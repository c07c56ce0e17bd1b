/*
 * Clears the settings activity's busy flag when run; ThemeCopyClickListener posts it with a
 * one-second delay.
 */
package unnamed;

import com.evnonex.Makemymovie.SettingsActivity;

class ThemeCopyResetRunnable implements Runnable {
	final ThemeCopyClickListener clickListener;
	ThemeCopyResetRunnable(ThemeCopyClickListener listener) {
		this.clickListener = listener;
	}
	@Override
	public void run() {
		SettingsActivity.setBusy(clickListener.activity, false);
	}
}
