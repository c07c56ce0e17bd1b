/*
 * Lets the user choose one of ten themes, either by tapping its picture or its preview button, and
 * then routes to the next screen. The choice is kept in the static fields themeResId and
 * themeName, which SecondActivity resets to 0 and null on its back press. A flag read from the
 * intent extra keyed "true" decides the route. Picture taps go to SettingsActivity when the flag
 * is set and to AlbumActivity otherwise, while preview taps always go to PreviewActivity with the
 * flag passed along. Every route finishes this activity, so it does not stay on the back stack.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;

public class ThemeActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Drawable id of the chosen theme. Only picture taps set it; preview taps leave it as it was.
	 */
	public static int themeResId;
	/**
	 * Package-private display name of the chosen theme, set by both picture taps and preview taps.
	 */
	static String themeName;
	
	/**
	 * A boxed Boolean that is never null here, because it starts false and onCreate assigns it a
	 * primitive from getBoolean.
	 */
	private Boolean fromSettings = false;
	private String tempPath;
	private String themeVideoPath;
	private String themeImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //to keep the screen always on
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //make the activity full screen
		setContentView(R.layout.theme_activity);
		final Bundle extras = getIntent().getExtras();
		if(extras !=null){
		    // getBoolean returns false when the key is absent, so a launch without that extra
		    // takes the normal route.
		    fromSettings = extras.getBoolean("true");
		    //from what activity we came, from settings?
		}
		else {
			fromSettings = false;
		}
		// Holds the themeimages and themevideos subfolders used below. mkdirs creates only the
		// folder itself, not the files the paths point to.
		tempPath = Environment.getExternalStorageDirectory().toString()+ "/Makemymovie/temp"; //temp folder path
		File tempDir = new File(tempPath); //temp directory
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		((ImageView) this.findViewById(R.id.themeImage1)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage2)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage3)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage4)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage5)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage6)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage7)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage8)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage9)).setOnClickListener(this);
		((ImageView) this.findViewById(R.id.themeImage10)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay1)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay2)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay3)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay4)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay5)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay6)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay7)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay8)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay9)).setOnClickListener(this);
		((ImageButton) this.findViewById(R.id.themePlay10)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each theme number N pairs a picture tap and a preview tap under the same name. Image N
		// is at temp/themeimages/themeimageN.png and video N is at
		// temp/themevideos/themevideoN.mp4; for example, themeImage4 and themePlay4 both mean
		// Blossom.
		switch (v.getId()) {
		case R.id.themeImage1:
			// The statics are set before either route, so the choice is recorded whether settings
			// or the album screen comes next.
			themeResId = R.drawable.themebeach;
			themeName = "Beach";
			// In settings mode only the statics carry the choice; the image path is built and sent
			// only on the album route.
			if(fromSettings){
				openSettings();			
			}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage1.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage2:
			themeResId = R.drawable.themesun;
			themeName = "Sunny";
			if(fromSettings){
				openSettings();
			}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage2.png";
				openAlbum(themeName,themeImagePath);
				}
			break;
		case R.id.themeImage3:
			themeResId = R.drawable.themecloud;
			themeName = "Cloudy";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage3.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage4:
			themeResId = R.drawable.themeflower;
			themeName = "Blossom";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage4.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage5:
			themeResId = R.drawable.themebokeh;
			themeName = "Bokeh";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage5.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage6:
			themeResId = R.drawable.themeblur;
			themeName = "Blurrea";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage6.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage7:
			themeResId = R.drawable.themesnow;
			themeName = "Snow";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage7.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage8:
			themeResId = R.drawable.themefog;
			themeName = "Fog";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage8.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage9:
			themeResId = R.drawable.themefire;
			themeName = "Fire";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage9.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		case R.id.themeImage10:
			themeResId = R.drawable.themewater;
			themeName = "Water";
			if(fromSettings){
				openSettings();}
			else{
				themeImagePath = tempPath+"/themeimages/themeimage10.png";
				openAlbum(themeName,themeImagePath);
			}
			break;
		// Preview taps never change themeResId. They pass the name, the video path and the current
		// flag to PreviewActivity.
		case R.id.themePlay1:
			themeVideoPath = tempPath+"/themevideos/themevideo1.mp4";
			themeName = "Beach";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			else{
				// This branch runs only when the flag is already false, so the assignment leaves
				// it unchanged and both branches make the same call.
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay2:
			themeVideoPath = tempPath+"/themevideos/themevideo2.mp4";
			themeName = "Sunny";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay3:
			themeVideoPath = tempPath+"/themevideos/themevideo3.mp4";
			themeName = "Cloudy";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				// Unlike the other preview cases this branch does not reassign the flag, with the
				// same outcome because it is false here.
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay4:
			themeVideoPath = tempPath+"/themevideos/themevideo4.mp4";
			themeName = "Blossom";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay5:
			themeVideoPath = tempPath+"/themevideos/themevideo5.mp4";
			themeName = "Bokeh";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay6:
			themeVideoPath = tempPath+"/themevideos/themevideo6.mp4";
			themeName = "Blurrea";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay7:
			themeVideoPath = tempPath+"/themevideos/themevideo7.mp4";
			themeName = "Snow";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay8:
			themeVideoPath = tempPath+"/themevideos/themevideo8.mp4";
			themeName = "Fog";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay9:
			themeVideoPath = tempPath+"/themevideos/themevideo9.mp4";
			themeName = "Fire";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		case R.id.themePlay10:
			themeVideoPath = tempPath+"/themevideos/themevideo10.mp4";
			themeName = "Water";
			if(fromSettings){
				openPreview(fromSettings,themeName,themeVideoPath);}
			else{
				fromSettings = false;
				openPreview(fromSettings,themeName,themeVideoPath);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The parameters shadow the fields of the same names, so the extras carry exactly the values
	 * passed in, under the keys "boolvalue", "theme" and "filepath".
	 */
	private void openPreview(Boolean fromSettings,String themeName,String themeVideoPath){
		Intent previewIntent = new Intent(ThemeActivity.this,PreviewActivity.class);
		previewIntent.putExtra("boolvalue", fromSettings);
		previewIntent.putExtra("theme", themeName);
		previewIntent.putExtra("filepath", themeVideoPath);
		startActivity(previewIntent);
		// Finishing right after startActivity removes this screen from the back stack, so back
		// from the preview does not return here.
		this.finish();
	}

	private void openSettings() {
		// Starts a new SettingsActivity with no extras, so the choice travels only through the
		// static fields.
		startActivity(new Intent(ThemeActivity.this,SettingsActivity.class));
		this.finish();
	}
	
	private void openAlbum(String themeName,String themeImagePath){
		// Sends the theme name under "theme" and the image path under "filethemepath", then
		// finishes.
		Intent albumIntent = new Intent(ThemeActivity.this, AlbumActivity.class);
		albumIntent.putExtra("theme", themeName);
		albumIntent.putExtra("filethemepath", themeImagePath);
		startActivity(albumIntent);
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity, but the code below still runs; in
		// settings mode a fresh SettingsActivity is started before the view cleanup.
		super.onBackPressed();
		if (fromSettings) {
			startActivity(new Intent(ThemeActivity.this, SettingsActivity.class));
			this.finish();
		}
		else {
			this.finish();
		}	
		try {
			// finish only schedules destruction, so the content view is still there for this
			// cleanup; any exception is swallowed.
			View view = findViewById(R.id.theme_layout); 
			// hooking onto the top parent layout
			releaseViews(view);
			System.gc();
		} catch (Exception e) {

		}
	}
	/**
	 * Clears each view's background callback, handles the children of a group depth first, then
	 * empties the group with removeAllViews.
	 */
	private void releaseViews(View v) {
		if(v.getBackground()!= null) {
			v.getBackground().setCallback(null);}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					releaseViews(((ViewGroup) v).getChildAt(i));}
				((ViewGroup) v).removeAllViews();}
			}
}
