/*
 * Prepares the files for a movie in the background. It processes the selected pictures, then
 * copies the chosen theme's background image, its clip and the optional album track from raw
 * resources into the temp directory; when a watermark is set, it also renders that text onto the
 * background. A progress dialog covers the screen meanwhile. When the work ends, the dialog is
 * dismissed and VideoConvertTask is started, so rendering never begins before the copying has
 * returned. Errors are printed and swallowed, so conversion starts even when a copy fails.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import com.evnonex.Makemymovie.R;
import com.evnonex.Makemymovie.SettingsActivity;

import java.io.IOException;

/**
 * Like any AsyncTask, an instance runs only once; ThemeCopyClickListener creates a new one for
 * each accepted tap and stores it on the activity.
 */
public class ThemeCopyTask extends AsyncTask<Void, Void, Void> {
	final SettingsActivity activity;
	/**
	 * Created in onPreExecute on the UI thread and dismissed in finishCopy; it is null until
	 * execute has been called.
	 */
	private ProgressDialog progressDialog;
	
	ThemeCopyTask(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(SettingsActivity.getContext(activity));
		progressDialog.setTitle("Copying selected theme.");
		progressDialog.setMessage("Please wait.");
		// Cancelling by touching outside and by the back button are both disabled, so the dialog
		// stays until finishCopy dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		// Called outside the try blocks below, so an exception it throws is not caught by them;
		// picture preparation always comes before any theme file is written.
		activity.prepareImages(SettingsActivity.getSelectedPaths(activity)); 
		
		// Exactly one space means no watermark, which is the value WatermarkClearClickListener
		// stores. Any other text, including an empty string or two spaces, takes the titled branch
		// below.
		if(SettingsActivity.getWatermarkEdit(activity).getText().toString().equals(" ")){
			try {
				
				// Theme names are compared case-sensitively; a name that matches none of the ten
				// branches copies nothing, yet the task still returns and conversion starts.
				if(SettingsActivity.getTheme(activity).equals("Beach")){
					// Untitled branch: the theme background is written as image1.png in the temp
					// directory, a fixed name shared by every theme.
					SettingsActivity.copyRawResource(activity, R.raw.big, SettingsActivity.getTempDir(activity)+"/image1.png");
					// copyVideoRaw takes only the resource id, so the destination of the theme
					// clip is chosen by the activity.
					activity.copyVideoRaw(R.raw.beach);
					// An album id of 0 means no built-in track. Any other value is passed to
					// copyRawResource as the raw resource id written to song.mp4.
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Sunny")) {
					// Sunny, Cloudy, Blossom and Bokeh each use their own background resource:
					// big2, big4, big5 and big6.
					SettingsActivity.copyRawResource(activity, R.raw.big2, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.sunny);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Cloudy")) {
					SettingsActivity.copyRawResource(activity, R.raw.big4, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.cloudy);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Blossom")) {
					SettingsActivity.copyRawResource(activity, R.raw.big5, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.blossom);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Bokeh")) {
					SettingsActivity.copyRawResource(activity, R.raw.big6, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.bokeh);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Blurrea")) {
					// Blurrea and the four themes after it share the reddish background and differ
					// only in the clip that is copied.
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.blurrea);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Snow")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.snow);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Fog")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.fog);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Fire")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.fire);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Water")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/image1.png");
					activity.copyVideoRaw(R.raw.water);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}
				
			} catch (IOException e) {
				// IOException is caught before the general catch; both only print the trace, and
				// the task goes on to return null.
				e.printStackTrace();
			} 
			
			catch (Exception e) {
				e.printStackTrace();
			}
         
			
		}else {
			
			// Titled branch: the background is copied to a file named after the theme, then that
			// path is passed with the watermark text to createTitleImage.
			try {
				
				if(SettingsActivity.getTheme(activity).equals("Beach")){
					// The copy comes first so that the file named in the next call exists when
					// createTitleImage receives it.
					SettingsActivity.copyRawResource(activity, R.raw.big, SettingsActivity.getTempDir(activity)+"/beachimage.png");
					// The watermark is read again from the edit text here rather than reusing the
					// value tested above; both reads happen on this background thread.
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/beachimage.png");
					activity.copyVideoRaw(R.raw.beach);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Sunny")) {
					SettingsActivity.copyRawResource(activity, R.raw.big2, SettingsActivity.getTempDir(activity)+"/sunnyimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/sunnyimage.png");
					activity.copyVideoRaw(R.raw.sunny);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Cloudy")) {
					SettingsActivity.copyRawResource(activity, R.raw.big4, SettingsActivity.getTempDir(activity)+"/cloudyimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/cloudyimage.png");
					activity.copyVideoRaw(R.raw.cloudy);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Blossom")) {
					SettingsActivity.copyRawResource(activity, R.raw.big5, SettingsActivity.getTempDir(activity)+"/blossomimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blossomimage.png");
					activity.copyVideoRaw(R.raw.blossom);
					if(SettingsActivity.getAlbumId(activity)!=0){
						// Unlike the other branches, Blossom writes song.mp4 to Makemymovie/temp
						// under external storage rather than to getTempDir; these are the same
						// file only when getTempDir returns that directory.
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), Environment.getExternalStorageDirectory()+"/Makemymovie/temp/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Bokeh")) {
					SettingsActivity.copyRawResource(activity, R.raw.big6, SettingsActivity.getTempDir(activity)+"/bokehimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/bokehimage.png");
					activity.copyVideoRaw(R.raw.bokeh);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Blurrea")) {
					// From Blurrea onward, every theme names the image blurreaimage.png, so Snow,
					// Fog, Fire and Water all write that same file name.
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.copyVideoRaw(R.raw.blurrea);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Snow")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.copyVideoRaw(R.raw.snow);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Fog")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.copyVideoRaw(R.raw.fog);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Fire")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.copyVideoRaw(R.raw.fire);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}else if(SettingsActivity.getTheme(activity).equals("Water")) {
					SettingsActivity.copyRawResource(activity, R.raw.reddish, SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.createTitleImage(SettingsActivity.getWatermarkEdit(activity).getText().toString(), SettingsActivity.getTempDir(activity)+"/blurreaimage.png");
					activity.copyVideoRaw(R.raw.water);
					if(SettingsActivity.getAlbumId(activity)!=0){
						SettingsActivity.copyRawResource(activity, SettingsActivity.getAlbumId(activity), SettingsActivity.getTempDir(activity)+"/song.mp4");
					}
					
				}
				
			} catch (Exception e) {
				// This branch has only a general catch; a failure partway through a branch keeps
				// the files already written and moves on.
				e.printStackTrace();
			}
			
		}
		// This is a Void task, so the result is always null and onPostExecute receives null.
		return null;
	}
	
	/**
	 * Runs on the UI thread after doInBackground returns and hands over to finishCopy.
	 */
	protected void onPostExecute(Void result) {
    	finishCopy(result);
    }
	
	protected void finishCopy(Void result) {
		// Calls the base AsyncTask onPostExecute, which the override above does not call because
		// it delegates here.
		super.onPostExecute(result);
		try {
			// Both calls share one try, so if dismissing throws, the conversion is not started
			// either.
			progressDialog.dismiss();
    		// The conversion task is created and executed on the UI thread, as AsyncTask.execute
    		// requires, and gets the same activity.
    		new VideoConvertTask(activity).execute();
    	}catch (Exception e) {
		}
    }
	
}
