// Stand-in for the share screen com.facebook.android.Videosharekit; not the real class. Only plays the video.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video whose path is passed in the "filepath" extra.
 */
public class Videosharekit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setVideoPath(getIntent().getStringExtra("filepath"));
		videoView.start();
	}
}
