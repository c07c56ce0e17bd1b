/*
 * Saves the text typed in the watermark dialog. Under the busy-flag guard it copies the dialog
 * text into the activity's watermark, the watermark edit text and the waterMark preference, then
 * makes the field's background transparent and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.content.SharedPreferences;
import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

public class WatermarkSaveClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	private final Dialog dialog;
	
	public WatermarkSaveClickListener(SettingsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(!SettingsActivity.isBusy(activity)){
			
			SettingsActivity.setBusy(activity, true);
			v.postDelayed(new WatermarkSaveResetRunnable(this), 1000);
			
			// A single space typed here takes the same untitled path in ThemeCopyTask as a cleared
			// watermark.
			SettingsActivity.setWatermark(activity, SettingsActivity.getDialogEdit(activity).getText().toString());
			if(SettingsActivity.getWatermark(activity).matches(" ")){
				dialog.dismiss();
			}
			if(SettingsActivity.getWatermark(activity) == null)
			{
				SettingsActivity.getWatermarkEdit(activity).setBackgroundDrawable(null);
			}
			
			SettingsActivity.getWatermarkEdit(activity).setText(SettingsActivity.getWatermark(activity));
			SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity).edit();
			editor.putString("waterMark",SettingsActivity.getWatermark(activity));
			// commit writes the preference synchronously on the UI thread before the dialog
			// closes.
			editor.commit();
			
			SettingsActivity.getWatermarkEdit(activity).setBackgroundColor(Color.TRANSPARENT);
			dialog.dismiss();
		}
	}
}
