/*
 * Lets the user pick a bundled genre track or a local audio file, then hands the choice to the
 * next screen. Tapping an album image stores that track's raw resource id and art URI in static
 * fields and opens SettingsActivity. Tapping a play button opens MediaplayerActivity on the
 * track's resource URI. The load button starts a system audio picker, and onActivityResult turns
 * the returned URI into a file path in the static audioPath; for an mp3 path it shows a dialog
 * with an AlbumDialogClickListener. validateAndOpen, reachable through its static bridge,
 * test-prepares a path with MediaPlayer before passing it on. Each tap sets the busy flag, which
 * shown code clears only through setBusy.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.net.URLDecoder;

import unnamed.AlbumHideRunnable;
import unnamed.AlbumDialogClickListener;
import unnamed.AlbumRefreshRunnable;
import unnamed.AlbumResetRunnable;
import unnamed.AlbumClearRunnable;
import unnamed.AlbumCancelRunnable;
import unnamed.AlbumSyncRunnable;
import unnamed.AlbumLoadRunnable;
import unnamed.AlbumRestoreRunnable;
import unnamed.AudioPathResolver;

public class AlbumActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code used both when starting the picker and when matching the reply in
	 * onActivityResult.
	 */
	protected static final int RESULT_LOAD_SONG = 0;

	private Context context;

	
	
	private int sdkVersion;
	/**
	 * Taken from the launching intent; when true, back opens a new SettingsActivity instead of
	 * just closing.
	 */
	private Boolean returnToSettings = false;
	
	/**
	 * These static fields outlive this instance. validateAndOpen resets albumId to 0 and
	 * albumArtUri to null once a user file replaces a bundled track.
	 */
	static int albumId;
	static Uri albumArtUri;
	public static String audioPath = null;
	Uri selectedUri;
	String genreName = null;
	Uri genreUri = null;
	/**
	 * Set true by every case in onClick before its work runs; no shown method here sets it back
	 * except setBusy.
	 */
	private boolean busy=false;
	
	/**
	 * Static bridge so helper classes outside this package can change the private guard of a given
	 * instance.
	 */
	public static void setBusy(AlbumActivity instance,boolean b){
		instance.busy=b;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.context=this;
		this.sdkVersion=Build.VERSION.SDK_INT;
		setContentView(R.layout.album_activity);

	
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// The key is literally "true"; getBoolean yields false when the key is absent, so such
			// an intent acts like one without extras.
			returnToSettings = extras.getBoolean("true");		
		}else{
			returnToSettings = false;
		}

		// All twelve album images, all twelve play buttons and this button share this activity as
		// listener; onClick tells them apart by view id.
		Button btnLoadSong = (Button) findViewById(R.id.btnLoadSong);
		btnLoadSong.setOnClickListener(this);

		ImageView imgAlbum1 = (ImageView)findViewById(R.id.imgv1);
		imgAlbum1.setOnClickListener(this);
		ImageView imgAlbum2 = (ImageView)findViewById(R.id.imgv2);
		imgAlbum2.setOnClickListener(this);
		ImageView imgAlbum3 = (ImageView)findViewById(R.id.imgv3);
		imgAlbum3.setOnClickListener(this);
		ImageView imgAlbum4 = (ImageView)findViewById(R.id.imgv4);
		imgAlbum4.setOnClickListener(this);
		ImageView imgAlbum5 = (ImageView)findViewById(R.id.imgv5);
		imgAlbum5.setOnClickListener(this);
		ImageView imgAlbum6 = (ImageView)findViewById(R.id.imgv6);
		imgAlbum6.setOnClickListener(this);
		ImageView imgAlbum7 = (ImageView)findViewById(R.id.imgv7);
		imgAlbum7.setOnClickListener(this);
		ImageView imgAlbum8 = (ImageView)findViewById(R.id.imgv8);
		imgAlbum8.setOnClickListener(this);
		ImageView imgAlbum9 = (ImageView)findViewById(R.id.imgv9);
		imgAlbum9.setOnClickListener(this);
		ImageView imgAlbum10 = (ImageView)findViewById(R.id.imgv10);
		imgAlbum10.setOnClickListener(this);
		ImageView imgAlbum11 = (ImageView)findViewById(R.id.imgv11);
		imgAlbum11.setOnClickListener(this);
		ImageView imgAlbum12 = (ImageView)findViewById(R.id.imgv12);
		imgAlbum12.setOnClickListener(this);



		// Visibility is forced here, whatever the layout sets.
		ImageButton imgPlay1 = (ImageButton) findViewById(R.id.imgb1);
		imgPlay1.setOnClickListener(this);
		imgPlay1.setVisibility(View.VISIBLE);

		ImageButton imgPlay2 = (ImageButton) findViewById(R.id.imgb2);
		imgPlay2.setOnClickListener(this);
		imgPlay2.setVisibility(View.VISIBLE);

		ImageButton imgPlay3 = (ImageButton) findViewById(R.id.imgb3);
		imgPlay3.setOnClickListener(this);
		imgPlay3.setVisibility(View.VISIBLE);

		ImageButton imgPlay4 = (ImageButton) findViewById(R.id.imgb4);
		imgPlay4.setOnClickListener(this);
		imgPlay4.setVisibility(View.VISIBLE);

		ImageButton imgPlay5 = (ImageButton) findViewById(R.id.imgb5);
		imgPlay5.setOnClickListener(this);
		imgPlay5.setVisibility(View.VISIBLE);

		ImageButton imgPlay6 = (ImageButton) findViewById(R.id.imgb6);
		imgPlay6.setOnClickListener(this);
		imgPlay6.setVisibility(View.VISIBLE);

		ImageButton imgPlay7 = (ImageButton) findViewById(R.id.imgb7);
		imgPlay7.setOnClickListener(this);
		imgPlay7.setVisibility(View.VISIBLE);

		ImageButton imgPlay8 = (ImageButton) findViewById(R.id.imgb8);
		imgPlay8.setOnClickListener(this);
		imgPlay8.setVisibility(View.VISIBLE);

		ImageButton imgPlay9 = (ImageButton) findViewById(R.id.imgb9);
		imgPlay9.setOnClickListener(this);
		imgPlay9.setVisibility(View.VISIBLE);

		ImageButton imgPlay10 = (ImageButton) findViewById(R.id.imgb10);
		imgPlay10.setOnClickListener(this);
		imgPlay10.setVisibility(View.VISIBLE);

		ImageButton imgPlay11 = (ImageButton) findViewById(R.id.imgb11);
		imgPlay11.setOnClickListener(this);
		imgPlay11.setVisibility(View.VISIBLE);

		ImageButton imgPlay12 = (ImageButton) findViewById(R.id.imgb12);
		imgPlay12.setOnClickListener(this);
		imgPlay12.setVisibility(View.VISIBLE);

	}


	@Override
	public void onClick(View v) {
		// Every case checks and takes the busy guard first, so a double tap starts only one
		// activity. Each imgvN and imgbN pair uses the same track in its resource URI; keep the
		// pairs in step.
		switch(v.getId()){

		case R.id.imgv1:
			if(!busy){
				busy=true;
			// Each case posts a runnable one second later on the tapped view; which runnable class
			// is used differs from case to case.
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
				// The URI joins the package name with the integer resource id, so the resource is
				// located by its numeric id, not by its file name.
				albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_rock);
			// The play button imgb1 uses this same track as its data URI.
			albumId = R.raw.track_rock;
			// openSettings also finishes this activity, so album taps leave this screen while play
			// taps keep it on the back stack.
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb1:	
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			// This is the only play button that builds its intent inline. It also passes "songbg",
			// the art used by imgv1.
			Intent intentRock = new Intent(this, MediaplayerActivity.class);				
			intentRock.setData(Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_rock));
			intentRock.putExtra("songname", "Rock");
			intentRock.putExtra("songbg", R.drawable.album_rock);
			startActivity(intentRock);
			}
			break;

		case R.id.imgv2:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
				albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_jazz);
			albumId = R.raw.track_jazz;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb2:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_jazz);
			genreName = "Jazz";
			// The genre fields are filled first, so after the call they still hold the last track
			// played.
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv3:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_blues);
			albumId = R.raw.track_blues;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb3:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_blues);
			genreName = "Blues";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv4:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumClearRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_punk);
			albumId = R.raw.track_punk;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb4:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_punk);
			genreName = "Punk";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv5:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumCancelRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_jazzer);
			albumId = R.raw.track_jazzer;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb5:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_jazzer);
			genreName = "Jazzer";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv6:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumSyncRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_folk);
			albumId = R.raw.track_folk;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb6:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_folk);
			genreName = "Folk";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv7:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumLoadRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_pop);
			albumId = R.raw.track_pop;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb7:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_pop);
			genreName = "Pop";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv8:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRestoreRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_rap);
			albumId = R.raw.track_rap;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb8:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_rap);
			genreName = "Rap";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv9:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_classic);
			albumId = R.raw.track_classic;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb9:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_classic);
			genreName = "Classic";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv10:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_heavy);
			albumId = R.raw.track_heavy;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb10:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_heavy);
			genreName = "Heavy";
			playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv11:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_wave);
			albumId = R.raw.track_wave;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb11:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumResetRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_wave);
			genreName = "Wave";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.imgv12:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumRefreshRunnable(this), 1000);
			albumArtUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.drawable.album_soul);
			albumId = R.raw.track_soul;
			openSettings(albumId, albumArtUri);
			}
			break;
		case R.id.imgb12:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumHideRunnable(this), 1000);
			genreUri = Uri.parse("android.resource://com.evnonex.Makemymovie/"
					+ R.raw.track_soul);
			genreName = "Soul";
			this.playSong(genreUri,genreName);
			}
			break;

		case R.id.btnLoadSong:
			if(!busy){
				busy=true;
			v.postDelayed(new AlbumLoadRunnable(this), 1000);
			if(sdkVersion<19){

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("audio/*");  
				if(sdkVersion >=11){intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);}
				
				startActivityForResult(intent, RESULT_LOAD_SONG);
			}
			else{
				/* Code for API 19+ */
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("audio/*");
				intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
				startActivityForResult(intent, RESULT_LOAD_SONG);

			}
			}
			break;
		}
	
	}
	
	
	/**
	 * Sends the URI as intent data and the label under "songname"; unlike the imgb1 case it adds
	 * no "songbg" extra.
	 */
	private void playSong(Uri uri,String genreName){
		Intent intent=new Intent(this,MediaplayerActivity.class);
		intent.setData(uri);
		intent.putExtra("songname", genreName);
		startActivity(intent);
	}
	/**
	 * The art URI travels as intent data and the raw track id under "album"; finish() drops this
	 * screen from the back stack.
	 */
	private void openSettings(int albumId,Uri albumArtUri){
	Intent intent=new Intent(this,SettingsActivity.class);
	intent.setData(albumArtUri);
	intent.putExtra("album",albumId);
	startActivity(intent);
	finish();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(returnToSettings){
			startActivity(new Intent(this, SettingsActivity.class));
			finish();
		}else{
			finish();
		}
		
	}	
	


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or another request code falls through with nothing changed, not even
		// audioPath.
		if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_SONG) {
			String uriString = null;
			// Cleared first so any failed step below leaves null, which ends in the "unsupported"
			// toast.
			audioPath = null;
			try {
				if(data!=null){
				   selectedUri = data.getData();

				if (sdkVersion >= 19) {
					// Only URI strings ending in "mp3" or "MP3" are parsed by hand; any other URI
					// goes to AudioPathResolver.
					uriString=selectedUri.toString();
				    if(uriString.endsWith("mp3")||uriString.endsWith("MP3")){
				    	
				    	uriString = URLDecoder.decode(uriString);
						
						// For this one provider the decoded URI already holds an absolute path
						// after the fixed prefix, so swapping the prefix for "/" gives the path.
						if (uriString.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//")) {
							audioPath = uriString.replace(
									"content://eu.lequem.lollipopfileexplorer.documents/document//",
									 "/");
						} else {
						try {
							String[] locationArray = uriString
									.split("//");
							// The text after the first "//"; a string with no "//" throws here,
							// and the catch below sets null.
							String tail = locationArray[1];
							if (tail.startsWith("com.android.externalstorage.documents")) {
								// Continuing the example, tail.split(":")[1] is "Music/a.mp3",
								// giving external storage dir + "/Music/a.mp3". Only text up to a
								// second colon is kept.
								String[] tailArray = tail.split(":");
								audioPath = Environment
										.getExternalStorageDirectory()
										+ "/" + tailArray[1];

							} else {
						
									// Drops the authority up to the first "/" and keeps the rest
									// as a path: the tail "host/storage/a.mp3" gives
									// "/storage/a.mp3". With no "/", indexOf returns -1, so the
									// whole tail is kept.
									audioPath = "/"
											+ tail.substring(tail.indexOf("/") + 1);
								
							}
						} catch (Exception e) {
							audioPath = null;
						}
				}

				    	
				    }else{
				    	
				    	
				    	try {
				    		AudioPathResolver resolver=new AudioPathResolver();
							// The resolver gets context, the result intent and the URI; any
							// exception from it yields null.
							audioPath=resolver.resolve(context, data,selectedUri);
						} catch (Exception e) {
							audioPath=null;
						}

				    }
				    

				}else {
					uriString=selectedUri.toString();
				    // Same as the API 19+ branch, except that the upper-case test here includes
				    // the dot (".MP3"), and non-matching URIs go to a MediaStore query instead.
				    if(uriString.endsWith("mp3")||uriString.endsWith(".MP3")){
				    	
				    	uriString = URLDecoder.decode(uriString);
						
						if (uriString.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//")) {
							audioPath = uriString.replace(
									"content://eu.lequem.lollipopfileexplorer.documents/document//",
									 "/");
						} else {
						try {
							String[] locationArray = uriString
									.split("//");
							String tail = locationArray[1];
							if (tail.startsWith("com.android.externalstorage.documents")) {
								String[] tailArray = tail.split(":");
								audioPath = Environment
										.getExternalStorageDirectory()
										+ "/" + tailArray[1];

							} else {
						
									audioPath = "/"
											+ tail.substring(tail.indexOf("/") + 1);
								
							}
						} catch (Exception e) {
							audioPath = null;
						}
				}

				    	
				    }else{
				    	
				    	
				    	try {
							audioPath=getPathFromUri(selectedUri);
						} catch (Exception e) {
							audioPath=null;
						}

				    }
				    
				
				}
			}
			   
			}catch (Exception ex) {
					// Also covers a result intent with no URI, where selectedUri.toString()
					// throws.
					audioPath = null;

			}
			
// Repeats the extension test on the derived path, since the resolver and MediaStore paths were
// never filtered by extension; null also takes the toast branch.
if (audioPath != null && (audioPath.endsWith("mp3")||audioPath.endsWith("MP3"))) {
				
				
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Song Loaded");
			// Not cancelable, so the dialog closes only through Ok and its listener.
			alertBuilder.setMessage("Click ok ").setCancelable(false)
			.setPositiveButton("Ok",new AlbumDialogClickListener(this));

			AlertDialog alert = alertBuilder.create();
			alert.show();

				
				
			} else {
				Toast.makeText(context, "unsupported audio file",
						Toast.LENGTH_SHORT).show();
			}
			
		}
	
	}	
	
	
	/**
	 * Reads the DATA column of the first row. try-with-resources closes the cursor. A null cursor,
	 * a missing column or an empty result (moveToFirst false, then getString throws) each end in
	 * the catch and return null.
	 */
	private String getPathFromUri(Uri uri) {
	String[] projection = { MediaStore.Audio.Media.DATA };
	try (Cursor cursor = getContentResolver().query(uri, projection,
				null, null, null)) {
		int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}catch(Exception ex){
		return null;
	}
}	
	
	
	
	/**
	 * Static bridge to the private overload, for helper classes holding an instance.
	 */
	public static void validateAndOpen(AlbumActivity instance,String path){
		instance.validateAndOpen(path);
	}
	
	
	 /**
	  * prepare() runs synchronously, so an unreadable or unsupported file throws here. It then
	  * releases the player, clears audioPath, shows a toast and keeps this screen open.
	  */
	 private void validateAndOpen(String path){
		MediaPlayer tempPlayer=new MediaPlayer();
		try{
			tempPlayer.setDataSource(path);
			tempPlayer.prepare();
		}catch(Exception ex){
			tempPlayer.release();
			audioPath=null;
			ex.printStackTrace();
			Toast.makeText(context, "Unsupported audio file..", Toast.LENGTH_SHORT).show();
			return;
		}
		   tempPlayer.release();
		   Intent intent=new Intent(this,SettingsActivity.class);
		   intent.putExtra("audioPath", path);
		   // Clearing the static album selection means SettingsActivity sees only the user file,
		   // not a bundled track chosen earlier.
		   albumId=0;
		   albumArtUri=null;
		   startActivity(intent);
		   finish();
	   }
	
}
