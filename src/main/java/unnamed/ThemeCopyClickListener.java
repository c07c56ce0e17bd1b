/*
 * Starts the theme copy task from a settings tap, guarded by the activity's busy flag so that taps
 * within a second of an accepted one are ignored.
 */
package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.SettingsActivity;

public class ThemeCopyClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	public ThemeCopyClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!SettingsActivity.isBusy(activity)){
			SettingsActivity.setBusy(activity, true);
			// The flag clears after 1000 ms whatever the task is doing: taps at 0 and 400 ms start
			// one task, and a tap at 1100 ms starts another.
			v.postDelayed(new ThemeCopyResetRunnable(this), 1000);
			
			try{
	    		SettingsActivity.setRenderTask(activity, new ThemeCopyTask(activity)); 
	    		SettingsActivity.getRenderTask(activity).execute(new Void[0]);
	    	}catch (Exception e) {
	    		
			}
		}
	}
}
