/*
 * Turns the prepared pictures into the movie in the background, then finishes up on the UI thread.
 * doInBackground picks a direction word from the theme and passes it to startRender. Afterwards,
 * when isImageSaved is true, the working files under Makemymovie are removed or rescanned. The
 * output path is then probed with MediaMetadataRetriever: a readable file leads to an interstitial
 * ad request and the share screen, while an unreadable one clears the path and shows an error.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.facebook.android.Videosharekit;
import com.evnonex.Makemymovie.SettingsActivity;

import java.io.File;

public class VideoConvertTask extends AsyncTask<Void, Void, Void> {
	final SettingsActivity activity;
	/**
	 * Shown from onPreExecute and dismissed first thing in finishConversion.
	 */
	private ProgressDialog progressDialog;
	
	VideoConvertTask(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(SettingsActivity.getContext(activity));
		progressDialog.setTitle("Converting pics to video.");
		progressDialog.setMessage("Please wait.");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// Each theme maps to one argument: Beach right, Sunny left, Cloudy top, Blossom bottom,
		// Bokeh all, and the last group of themes simple; any other name renders nothing.
		if(SettingsActivity.getTheme(activity).equals("Beach")) {
			activity.startRender("right");
		} else if(SettingsActivity.getTheme(activity).equals("Sunny")) {
			activity.startRender("left");
		} else if(SettingsActivity.getTheme(activity).equals("Cloudy")) {
			activity.startRender("top");
		} else if(SettingsActivity.getTheme(activity).equals("Blossom")) {
			activity.startRender("bottom");
		} else if(SettingsActivity.getTheme(activity).equals("Bokeh")) {
			activity.startRender("all");
		} else if(SettingsActivity.getTheme(activity).equals("Blurrea") || 
				SettingsActivity.getTheme(activity).equals("Snow") ||
				SettingsActivity.getTheme(activity).equals("Fog") ||
				SettingsActivity.getTheme(activity).equals("Fire") ||
				SettingsActivity.getTheme(activity).equals("Water") ||
				SettingsActivity.getTheme(activity).equals("Snow")) {
			activity.startRender("simple");
		}
		return null;
	}
	
	protected void onPostExecute(Void result) {
    	finishConversion(result);
    }
	
	/**
	 * Cleanup, then the probe, then the result handling run in that order, so the probe checks the
	 * output after the cleanup has run.
	 */
	protected void finishConversion(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if(SettingsActivity.isImageSaved(activity)){
			try {
		        File dir = new File(Environment.getExternalStorageDirectory()+"/Makemymovie");
		        
		        if (dir.exists()) 
		          {
		            if (dir.isDirectory())
		              {
		                // If list() returns null the loop throws, and the catch below ends the
		                // cleanup before it reaches the temp directory.
		                String[] children = dir.list();

		                for (int i = 0; i < children.length; i++)
		                {
		                  File file = new File(dir, children[i]);

		                  // Only these four names are touched; every other entry in Makemymovie
		                  // stays in place.
		                  if(file.getName().equals("trans") || 
		                		  file.getName().equals("mylist1.txt") || 
		                		  file.getName().equals("mylist2.txt") || 
		                		  file.getName().equals("video"))
		                  {
		                	  file.delete();
		                	  MediaFileHelper mediaFileHelper = new MediaFileHelper();
		                	  mediaFileHelper.removeFromMediaStore(activity, file.getAbsolutePath(), SettingsActivity.getSdkVersion(activity));
		                	  
		                	  // Deleting a non-empty directory fails, so a directory's children
		                	  // are deleted and unregistered one by one after the attempt, and
		                	  // then the emptied directory.
		                	  String[] files = file.list();
		                	  
		                	  if (files != null && files.length != 0)
		                	    {
		                	        for (int j = 0; j < files.length; j++)
		                	        {
		                	        	File child = new File(file, files[j]);
		                	        	
		                	        	child.delete();
		                	        	mediaFileHelper.removeFromMediaStore(activity, child.getAbsolutePath(), SettingsActivity.getSdkVersion(activity));
		                	        	
		                	        }
		                	        file.delete();
		                	    }
		                	        
		                  }
		                }
		              }
		            // File.delete fails on a non-empty directory, so Makemymovie itself is removed
		            // only when nothing else remains in it.
		            dir.delete();
		          }
		        
		        // If Makemymovie was removed above, temp no longer exists and cleanDirectory
		        // returns at once.
		        cleanDirectory(new File(Environment.getExternalStorageDirectory()+"/Makemymovie/temp"));
		      }
		      catch (Exception e){
		    	  e.printStackTrace();
		      }
			
			try {
				MediaFileHelper mediaFileHelper = new MediaFileHelper();
				// Removes the output file's media store entry; the empty catch keeps a failure
				// here from stopping the result handling.
				mediaFileHelper.removeFromMediaStore(activity, SettingsActivity.getOutputPath(activity), SettingsActivity.getSdkVersion(activity));
			} catch (Exception e) {
				
			}
			
		}
		try{
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			// setDataSource throws when the path is null or cannot be opened, so a missing or
			// unreadable output ends with a null path.
			retriever.setDataSource(SettingsActivity.getOutputPath(activity));
			retriever.release();
		} catch (Exception e) {
			SettingsActivity.setOutputPath(activity, null);
		}
		
		if(SettingsActivity.getOutputPath(activity) != null){
			
			// The ad loads asynchronously, so the listener set on the next line still receives
			// onAdLoaded and shows the ad when it is ready.
			SettingsActivity.getInterstitialAd(activity).loadAd(SettingsActivity.getAdRequest(activity));
			SettingsActivity.getInterstitialAd(activity).setAdListener(new ConvertedVideoAdListener(this));
			
			Intent i = new Intent(activity, Videosharekit.class);
          	Bundle bundle = new Bundle();
          	
          	// The movie path is passed to Videosharekit under the filepath key.
          	bundle.putString("filepath", SettingsActivity.getOutputPath(activity));
          	i.putExtras(bundle);
          	activity.startActivity(i);
			
		}else{
			// A finishing activity gets a short toast; otherwise the out-of-space message goes
			// through showMessage.
			if(((Activity)SettingsActivity.getContext(activity)).isFinishing()){
				Toast.makeText(activity.getApplicationContext(), "Sorry!,Problem while making making movie...", Toast.LENGTH_SHORT).show();
			} else {
				SettingsActivity.showMessage(activity, "No space left on device!\nFree some sdcard memory and try again.");
			}
			
		}
	}
	
	 // Audio files are deleted, everything else is handed to the media scanner
	 private void cleanDirectory(File dir) 
	 {
		 // Delete results are not checked, and media store changes use the SDK version that the
		 // activity reports.
		 if (dir.exists()) 
	      {
	        if (dir.isDirectory())
	        {
	          String[] children = dir.list();
	          
	          for (int i = 0; i < children.length; i++)
	          {
	            File file = new File(dir, children[i]);
	            
	            String path = file.getAbsolutePath();
	            
	            // The suffix check is case-sensitive and needs no dot: song.MP3 is scanned, while
	            // a file named clipmp3 is deleted.
	            if((path.endsWith("mp3")) || (path.endsWith("aac")) || (path.endsWith("m4a")) || (path.endsWith("wav"))){
	            	file.delete();
		              
	              	MediaFileHelper mediaFileHelper = new MediaFileHelper();
	              	mediaFileHelper.removeFromMediaStore(activity, file.getAbsolutePath(), SettingsActivity.getSdkVersion(activity));
	              	
				} else {
					
					MediaFileHelper mediaFileHelper = new MediaFileHelper();
                	mediaFileHelper.scanMediaFile(activity, path, SettingsActivity.getSdkVersion(activity));
                	
				}
	          }
	        }
	        // Non-audio files are kept, so the directory is removed only if it held nothing but
	        // audio files, or nothing at all.
	        dir.delete();
	      }
	 }
}
