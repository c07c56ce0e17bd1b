/*
 * Posted one second after an accepted clear tap, it resets the settings activity's busy flag so
 * the next tap is handled.
 */
package unnamed;

import com.evnonex.Makemymovie.SettingsActivity;

class WatermarkClearResetRunnable implements Runnable {
	final WatermarkClearClickListener clickListener;
	WatermarkClearResetRunnable(WatermarkClearClickListener listener) {
		this.clickListener = listener;
	}
	@Override
	public void run() {
		SettingsActivity.setBusy(clickListener.activity, false);
	}
}
