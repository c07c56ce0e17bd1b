/*
 * Plays the audio at the launching intent's data URI through a MediaPlayer while a bundled clip
 * plays in a full-screen VideoView, with the intent's songname extra shown as the title. onCreate
 * sets up both players and onPause stops them. onResume rebuilds the audio player and reloads the
 * clip. A back press releases the player and detaches the view tree before finishing. When the
 * audio ends, onCompletion pauses the clip, and the listener classes reach the player through the
 * static getter.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import unnamed.MediaAutoStartListener;
import unnamed.MediaCloseClickListener;
import unnamed.MediaCompletionRestartListener;
import unnamed.MediaErrorSuppressListener;
import unnamed.MediaLoopCompletionListener;
import unnamed.MediaPrepareListener;

public class MediaplayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

    public TextView   textView;
    private Button button;
    private VideoView videoView;
    private MediaPlayer mediaPlayer = null;
    private Uri mediaUri = null;
    private int screenWidth ;
    private int screenHeight;

    /**
     * Static accessor through which the listener classes reach the private player; it returns null
     * after a back press or when create could not open the URI.
     */
    public static MediaPlayer getMediaPlayer(MediaplayerActivity mediaplayerActivity) {
          
    return  mediaplayerActivity.mediaPlayer;
    }
	
    @Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
                // Window features must be requested before setContentView adds content, so this
                // call and the window flags come first.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setContentView(R.layout.activity_mediaplayer);
				// The default display's pixel size drives the clip choice here and again in
				// onResume.
				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				screenHeight = metrics.heightPixels;
				screenWidth = metrics.widthPixels;
				Intent intent = this.getIntent();
				
				mediaUri = getUriFromIntent(intent);
				textView = (TextView) findViewById(R.id.songtextviewid);
                videoView = (VideoView) findViewById(R.id.mediaplayerid);
                textView.setText(intent.getStringExtra("songname"));
                button = (Button) findViewById(R.id.mediaplayerbuttonid);
        		// Both dimensions must fit: a 320 x 480 portrait screen gets the small clip, while
        		// 480 x 320 in landscape or 320 x 640 gets the regular one.
        		if (screenWidth <= 320 && screenHeight <= 480) {
        			videoView.setVideoURI(Uri
        					.parse("android.resource://com.evnonex.Makemymovie/"
        							+ R.raw.download_small));
        		} else {
        			videoView.setVideoURI(Uri
        					.parse("android.resource://com.evnonex.Makemymovie/"
        							+ R.raw.download));
        		}
        		
        		try {
  		    	  // MediaPlayer.create returns null when the URI cannot be opened, which includes
  		    	  // the null URI from an intent without data. Then only the clip plays.
  		    	  mediaPlayer = MediaPlayer.create(MediaplayerActivity.this,mediaUri);
  		    	  if (mediaPlayer != null) {
  		    		  mediaPlayer.setOnCompletionListener(this);
  		    	  }
          
                // onResume runs right after onCreate and replaces these first listeners with its
                // own.
                videoView.setOnPreparedListener(new MediaPrepareListener(this));
                videoView.setOnCompletionListener(new MediaLoopCompletionListener(this));
                if (mediaPlayer != null) {
                	mediaPlayer.start();
                }
                } catch (Exception e) {
                    }
          
                // Cancel Play & Close the player.
                button.setOnClickListener(new MediaCloseClickListener(this));
                // Suppress the error.
                videoView.setOnErrorListener(new MediaErrorSuppressListener(this));

		}
    
        @Override
		public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.media, menu);
				return true;
		}
		/**
		 * Returns the intent's data URI, or null when the intent carries no data.
		 */
		protected Uri getUriFromIntent(Intent intent) {
			Uri uri = null;
			if (intent != null && intent.getData() != null) {
				uri = intent.getData();
			}
			intent.getExtras();

			return uri;
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
			
			 // The player is stopped before it is released and then nulled, so the null checks in
			 // onPause and onResume see no player; any failure in this block is ignored so that
			 // finish still runs.
			 try { 
                 	mediaPlayer.stop();
                 	mediaPlayer.release();
                 	mediaPlayer = null;
                 	
                     releaseView(findViewById(R.id.medialayout));
					  System.gc();
                     
                 } catch (Exception e) {
                 }
                 this.finish();
		}
		
		/**
		 * Walks the tree depth first, clearing each background drawable's callback so the drawable
		 * no longer points back at its view, and removes a group's children only after visiting
		 * them.
		 */
		private void releaseView(View view) {
			if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			releaseView(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
			}
			}
		@Override
	     protected void onResume() {
			 super.onResume();

			 try {

				 // This also runs right after onCreate, so audio that is already playing is not
				 // started twice. The player that onPause stopped is released and replaced; with no
				 // player only the clip is set up.
				 if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

					 mediaPlayer.release();
					 mediaPlayer = MediaPlayer.create(MediaplayerActivity.this,mediaUri);
					 mediaPlayer.start();	
					
				 }

				 // Reloads the clip with the same size rule as onCreate, because onPause stopped
				 // playback.
				 if (screenWidth <= 320 && screenHeight <= 480) {
	        			videoView.setVideoURI(Uri
	        					.parse("android.resource://com.evnonex.Makemymovie/"
	        							+ R.raw.download_small));
	        		} else {
	        			videoView.setVideoURI(Uri
	        					.parse("android.resource://com.evnonex.Makemymovie/"
	        							+ R.raw.download));
	        		}
					videoView.setOnPreparedListener(new MediaAutoStartListener(this));
					videoView.setOnCompletionListener(new MediaCompletionRestartListener(this));
				 
                } catch (Exception e) {
                }
			 }
		@Override
	     protected void onPause() {
			 super.onPause();
			 try {
				     // Stops the audio only while it plays; the stopped player then reports not
				     // playing, which is what makes onResume replace it.
				     if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				     	mediaPlayer.stop(); 
				 	    }

				           videoView.stopPlayback();
               
                } catch (Exception e) {
                }
			 }
		/**
		 * Called when the audio ends; pausing the clip keeps the video from running on alone.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			videoView.pause();
			
		}

}
