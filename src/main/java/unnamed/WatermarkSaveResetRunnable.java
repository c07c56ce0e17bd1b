/*
 * Posted one second after an accepted save tap, it resets the settings activity's busy flag so the
 * next tap is handled.
 */
package unnamed;

import com.evnonex.Makemymovie.SettingsActivity;

class WatermarkSaveResetRunnable implements Runnable {
	final WatermarkSaveClickListener clickListener;
	WatermarkSaveResetRunnable(WatermarkSaveClickListener listener) {
		this.clickListener = listener;
	}
	@Override
	public void run() {
		SettingsActivity.setBusy(clickListener.activity, false);
	}
}
