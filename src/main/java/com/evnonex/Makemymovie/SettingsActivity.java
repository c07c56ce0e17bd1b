/*
 * Prepares a photo slideshow with a soundtrack and renders it to an MP4 through the FfmpegAndroid
 * wrapper. onCreate reads the chosen theme, photos and audio from static fields of other
 * activities, shows a preview and round icons, and hands clicks to listener objects that reach
 * back in through the static accessors. Rendering relies on order: copyVideoRaw places the base
 * clip, createTitleImage and prepareImages write PNGs into the temp folder, renderVideo overlays
 * each listed image on the clip, and buildFinalVideo joins the results and adds the audio. The
 * list imagePaths ties these steps together, since its indexes name the transition files and the
 * concat list.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CacheCleanExitClickListener;
import unnamed.CropMode;
import unnamed.ImageUtils;
import unnamed.SettingsAlbumClickListener;
import unnamed.WatermarkEditClickListener;
import unnamed.SettingsThemeClickListener;
import unnamed.ThemeCopyClickListener;
import unnamed.ThemeCopyTask;
import unnamed.WatermarkClearClickListener;
import unnamed.WatermarkSaveClickListener;

public class SettingsActivity extends Activity {
	/**
	 * rotation is overwritten per photo by getExifRotation; cornerRadius is read only by
	 * frameBitmap and is never assigned in this class, so it keeps its default of 0.
	 */
	private float rotation, cornerRadius;
	private ImageButton themeButton, albumButton;
	private Context context;
	/**
	 * Static, so every instance shares the last size measured in onCreate; toCircle, prepareImages
	 * and the preview all scale against it.
	 */
	private static int screenHeight, screenWidth = 0;
	private Button makeButton;
	private EditText watermarkEdit, dialogEdit;
	private ImageView previewImage;
	private File imageFile;
	private String mediaPath;
	private String watermark = null;
	/**
	 * Static accessors like this one let the listener and task classes, which are constructed with
	 * this activity, read and change its private state.
	 */
	public static String getWatermark(SettingsActivity activity) {
		return activity.watermark;
	}
	public static void setWatermark(SettingsActivity activity, String watermark) {
		activity.watermark = watermark;
	}

	public static EditText getWatermarkEdit(SettingsActivity activity) {
		return activity.watermarkEdit;
	}

	public static EditText getDialogEdit(SettingsActivity activity) {
		return activity.dialogEdit;
	}

	private String themeName, outputPath;

	public static String getTheme(SettingsActivity activity) {
		return activity.themeName;
	}
	public static String getOutputPath(SettingsActivity activity) {
		return activity.outputPath;
	}
	public static void setOutputPath(SettingsActivity activity, String outputPath) {
		activity.outputPath = outputPath;
	}
	
	
	private ArrayList<String> selectedPaths;

	public static ArrayList<String> getSelectedPaths(SettingsActivity activity) {
		return activity.selectedPaths;
	}

	private int themeResId, albumId;

	public static int getAlbumId(SettingsActivity activity) {
		return activity.albumId;
	}
	/**
	 * The working folders are fixed under external storage when the activity is constructed;
	 * ensureDirectories creates them and the render steps use fixed file names inside them.
	 */
	private String tempDir =  Environment.getExternalStorageDirectory()+"/Makemymovie/temp";
	private FfmpegAndroid ffmpeg;
	public static String getTempDir(SettingsActivity activity) {
		return activity.tempDir;
	}
	private String transDir =  Environment.getExternalStorageDirectory()+"/Makemymovie/trans";
	private String videoDir =  Environment.getExternalStorageDirectory()+"/Makemymovie/video";


	public static Context getContext(SettingsActivity activity) {
		return activity.context;
	}
	/**
	 * Rebuilt by prepareImages; entry i is overlaid into transition file finaltrans i, and its
	 * size sets how many lines the concat list gets.
	 */
	private List<String> imagePaths;
	private Uri imageUri;
	/**
	 * Cleared by saveBitmap when writing a PNG fails; it is reset to true at the start of each
	 * save, so it reflects only the latest file.
	 */
	private boolean imageSaved = true;

	public static boolean isImageSaved(SettingsActivity activity) {
		return activity.imageSaved;
	}

	/**
	 * Side length for the first downscale of each photo; prepareImages lowers it on small screens,
	 * and the new value stays for later calls.
	 */
	private int imageSize = 500;
	private ThemeCopyTask renderTask;

	public static void setRenderTask(SettingsActivity activity, ThemeCopyTask renderTask) {
		activity.renderTask = renderTask;
	}

	public static ThemeCopyTask getRenderTask(SettingsActivity activity) {
		return activity.renderTask;
	}

	/**
	 * Only stored and exposed here; no method in this class reads it.
	 */
	private boolean busy = false;

	public static boolean isBusy(SettingsActivity activity) {
		return activity.busy;
	}

	public static void setBusy(SettingsActivity activity, boolean busy) {
		activity.busy = busy;
	}

	private SharedPreferences prefs;

	public static SharedPreferences getPrefs(SettingsActivity activity) {
		return activity.prefs;
	}


	private InterstitialAd interstitialAd;

	public static InterstitialAd getInterstitialAd(SettingsActivity activity) {
		return activity.interstitialAd;
	}

	private AdRequest adRequest;

	public static AdRequest getAdRequest(SettingsActivity activity) {
		return activity.adRequest;
	}

	private int sdkVersion;

	public static int getSdkVersion(SettingsActivity activity) {
		return activity.sdkVersion;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this call has to stay ahead
		// of the layout inflation below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings);

		context = this;
		/* Load ffmpeg binaries */
		ffmpeg = new FfmpegAndroid();
		// The ffmpeg binaries are installed once at creation, before any overlay, concat or audio
		// call can run.
		ffmpeg.installFfmpeg(context);

		/* Get the current sdk version */
		this.sdkVersion = android.os.Build.VERSION.SDK_INT;

		/* Load the ads */
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// Creates the working folders before anything in this activity writes into them.
		ensureDirectories();

		// Get preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Measured in pixels; the values go into static fields that are used to size thumbnails,
		// previews and frames.
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		if (getIntent() != null) {
			// The selections come from static fields of the earlier screens rather than from
			// intent extras, so they hold whatever those screens last stored.
			themeResId = ThemeActivity.themeResId;
			themeName = ThemeActivity.themeName;
			selectedPaths = SecondActivity.selectedImages;
			albumId = AlbumActivity.albumId;
			imageUri = AlbumActivity.albumArtUri;
			// audio path 
			if (albumId == 0) {
				mediaPath = AlbumActivity.audioPath;

				// Turn file:// and content://com... uris into a plain file path
				if (mediaPath != null) {
					if (mediaPath.startsWith("content") || mediaPath.startsWith("file")) {
						if (!mediaPath.startsWith("content://media")) {
							if (mediaPath.startsWith("content://com") || mediaPath.startsWith("file://")) {
								String[] parts = mediaPath.split("//");
								mediaPath = "/" + parts[1].substring(parts[1].indexOf("/") + 1);
							}
						}
					}
				}
			}
		}

		/* Setup the views */
		watermarkEdit = (EditText) findViewById(R.id.watermark_edit);
		
		// A saved watermark overrides the field; when none is stored the null default is kept and
		// the text box stays empty.
		watermark = prefs.getString("waterMark", watermark);
		if(watermark!=null){
			watermarkEdit.setText(watermark);
		}
		makeButton = (Button) findViewById(R.id.make_button);
		previewImage = (ImageView) findViewById(R.id.floatImageView);
		themeButton = (ImageButton) findViewById(R.id.theme_first);
		albumButton = (ImageButton) findViewById(R.id.photo_first);


		/* Handle view's logic */
		if (selectedPaths != null) {
			// Preview the first photo
			try {
				// The whole preview is guarded by one catch, so an empty list, a failed decode or
				// an unreadable file leaves the preview blank without an error.
				Bitmap smallBitmap = ImageUtils.loadScaledBitmap(selectedPaths.get(0), imageSize,imageSize, CropMode.CROP);
				rotation = getExifRotation(selectedPaths.get(0));
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);

				Bitmap scaledBitmap = Bitmap.createBitmap(smallBitmap, 0, 0, smallBitmap.getWidth(), smallBitmap.getHeight(), matrix, true);
				Bitmap defaultBitmap = ImageUtils.scaleBitmap(scaledBitmap, screenWidth, screenHeight, CropMode.CROP);

				previewImage.setImageBitmap(defaultBitmap);

				if (smallBitmap != null && !smallBitmap.isRecycled()) {
					smallBitmap.recycle();
					smallBitmap = null;
				}
				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
					scaledBitmap.recycle();
					scaledBitmap = null;
				}
			} catch (Exception e) {   
			}

			// Show the icon of the selected theme
			if (themeResId != 0) {
				// toCircle draws into a new bitmap, so the decoded icon can be recycled right
				// after the round copy is made.
				Bitmap icon = BitmapFactory.decodeResource(context.getResources(), themeResId);
				Bitmap roundBitmap  = toCircle(icon); 
				themeButton.setImageBitmap(roundBitmap);
				if (icon != null && !icon.isRecycled()) {
					icon.recycle();
					icon = null;
				}

			}  

			themeButton.setOnClickListener(new SettingsThemeClickListener(this));

			// Display custom album art or use default if not set
			if (imageUri != null) {
				Bitmap icon = null;

				// The try-with-resources closes the stream even when decoding fails; a null result
				// leaves the button's existing image in place.
				try (InputStream in = getContentResolver().openInputStream(imageUri)) {
					icon = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (icon != null) {
					Bitmap roundBitmap  = toCircle(icon); 
					albumButton.setImageBitmap(roundBitmap);
				}
				if (icon != null && !icon.isRecycled()) {
					icon.recycle();
					icon = null;
				}
			} else {
				/* Show the embedded cover art of the audio file */
				Bitmap coverArt = this.loadCoverArt(mediaPath);	
				// A null result means loadCoverArt already set the default round icon on the
				// button itself.
				if (coverArt != null) {
					Bitmap roundBitmap  = toCircle(coverArt);
					albumButton.setImageBitmap(roundBitmap);
				
				}

				if (coverArt != null && !coverArt.isRecycled()) {
					coverArt.recycle();
					coverArt = null;
				}
			}

			// Click handlers are attached only when a photo list exists, so without one the
			// buttons and watermark box do nothing.
			albumButton.setOnClickListener(new SettingsAlbumClickListener(this));
			watermarkEdit.setOnClickListener(new WatermarkEditClickListener(this));
			makeButton.setOnClickListener(new ThemeCopyClickListener(this));
		}
	}
	/**
	 * The edit box is kept in a field so the save and clear listeners can read it through
	 * getDialogEdit; it starts with the current watermark.
	 */
	public void showWatermarkDialog()
	{
		 Dialog dialog = new Dialog(this);
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 dialog.setContentView(R.layout.watermark_dialog);
		dialogEdit = (EditText) dialog.findViewById(R.id.dialog_edit);
		dialogEdit.setText(watermark);
		LinearLayout saveButton = (LinearLayout) dialog.findViewById(R.id.save_Layout);
		saveButton.setOnClickListener(new WatermarkSaveClickListener(this,dialog));
		LinearLayout clearButton = (LinearLayout) dialog.findViewById(R.id.clear_Layout);
		clearButton.setOnClickListener(new WatermarkClearClickListener(this,dialog));
		
		dialog.show();
	}
	// Save the prepared photos to the SDcard
	protected String saveBitmap(Bitmap finalBitmap, int photoCount) {  
		// Writes the bitmap to tempDir as image<photoCount>.png and returns that path even when
		// writing fails; failure is reported only through imageSaved. A null bitmap leaves an
		// empty file and imageSaved stays true.
		imageSaved = true;
		imageFile = new File(tempDir + "/image" + photoCount + ".png");

		try {  
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		} 

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (finalBitmap != null) {
			// PNG is lossless and ignores the quality value, so 20 has no effect on the output.
			finalBitmap.compress(Bitmap.CompressFormat.PNG, 20, bos);
			byte[] bitmapdata = bos.toByteArray();

			try (FileOutputStream fos = new FileOutputStream(imageFile)) {
				fos.write(bitmapdata);
				fos.flush();

				bos.flush();
				bos.close();

				// The input bitmap is recycled after a successful write, so callers must not draw
				// it again.
				if (finalBitmap != null && !finalBitmap.isRecycled()) {
					finalBitmap.recycle();
					finalBitmap = null;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				imageSaved = false;
			} catch (IOException e) {
				e.printStackTrace();
				imageSaved = false;
			}
		}

		return imageFile.getAbsolutePath();
	}
	/**
	 * Maps the EXIF orientation tag to degrees of clockwise rotation; mirrored orientations, a
	 * missing tag and read errors all give 0.
	 */
	private float getExifRotation(String path) {
		float rotation = 0;
		try {
			ExifInterface ei = new ExifInterface(path);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotation = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotation = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotation = 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotation;
	}
	// Slap a border around the photos
	protected Bitmap frameBitmap(Bitmap bitmap) {
		// Returns a new bitmap of the same size: white background, then the source copied into the
		// area inset by 20 px on each side, which leaves a 20 px white border. The source bitmap
		// is recycled, so the caller's reference is dead afterwards.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(20, 20, bitmap.getWidth() - 20, bitmap.getHeight() - 20);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(255, 255, 255, 255);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
		canvas.drawBitmap(bitmap, rect, rect, paint);

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}

		return output;
	}
	private Bitmap loadCoverArt(String filePath) {
		// read the embedded cover art, or show the default icon when there is none
		Resources res = getBaseContext().getResources();
		Bitmap bitmap = null;

		android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever(); 
		if (filePath == null) {
			// no audio file (none chosen, or the chosen one was refused): the default icon
		} else if (filePath.startsWith("file://")) {
			String[] parts = filePath.split("//");
			retriever.setDataSource(parts[1]);
		} else if (filePath.startsWith("content://")) {
			String[] parts = filePath.split("//");
			if (!parts[1].startsWith("com.")) {
				retriever.setDataSource(filePath);
			} else {
				String subPath = parts[1].substring(parts[1].indexOf("/") + 1);
				System.out.println(subPath);
				retriever.setDataSource("/" + subPath);
			}
		} else {
			// a plain path, as onCreate leaves file:// and content://com... uris
			retriever.setDataSource(filePath);
		}

		// When a picture is embedded it is decoded and returned; otherwise the default round icon
		// is set on albumButton here and null is returned.
		if (retriever.getEmbeddedPicture() != null) {
			// if embedded art exists
			ByteArrayInputStream bais = new ByteArrayInputStream(retriever.getEmbeddedPicture());
			bitmap = BitmapFactory.decodeStream(bais);
		} else {  
			// if embedded art doesnt exist
			Bitmap rawDefaultBitmap = BitmapFactory.decodeResource(res, R.drawable.music_grey);
			Bitmap roundBitmap  = toCircle(rawDefaultBitmap);
			BitmapDrawable defaultAlbum = new BitmapDrawable(getResources(), roundBitmap);
			albumButton.setImageDrawable(defaultAlbum);
		}
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	public static void showMessage(SettingsActivity settingsActivity,
			String string) {
		settingsActivity.showMessageDialog(string);
		
	}
	private void showMessageDialog(String string)
	{
		 // The OK button's listener receives both this activity and the dialog, so dismissing and
		 // any cleanup happen there.
		 Dialog dialog = new Dialog(context);	
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 dialog.setContentView(R.layout.message_dialog);
			dialog.show();
		 TextView message=(TextView) dialog.findViewById(R.id.message);
		 ImageButton messageOKButton = (ImageButton) dialog.findViewById(R.id.message_ok_button);
			message.setText(string);
			messageOKButton.setOnClickListener(new CacheCleanExitClickListener(this,dialog));
	}
	/**
	 * A non-zero albumId selects song.mp4 in the temp folder, which must already exist; otherwise
	 * the audio path resolved in onCreate is used.
	 */
	public void startRender(String transitionMode) {
		// determine which audio to use
		if (albumId != 0){
			renderVideo(transitionMode, tempDir + "/song.mp4");
        } else {
			// With no built-in track and no audio path, nothing is rendered and no error is shown.
			if (mediaPath != null) {
				renderVideo(transitionMode, mediaPath);
			}
        }
    }
	// Prepare photos for image transition rendering
	public void prepareImages(ArrayList<String> selectedPaths) {
		// The first entry is always image1.png, the title image written by createTitleImage, so it
		// must be created before rendering for the first transition to have an input.
		imagePaths = new ArrayList<String>();
		imagePaths.add(tempDir + "/image1.png");

		try {
			// Screens up to 320 px wide use 200 px and up to 480 px use 400 px; wider screens keep
			// the current value, 500 unless an earlier call lowered it.
			if (screenWidth <= 320) {
				imageSize = 200;
			} else if (screenWidth > 320 && screenWidth <= 480) {
				imageSize = 400;
			} 
			// The counter rises only for photos that decode, so names stay gapless: with three
			// photos where the second fails, files are image2.png and image3.png.
			int photoCount = 1;
			for (int i = 0; i < selectedPaths.size(); i++) {
				Bitmap smallBitmap = ImageUtils.loadScaledBitmap(selectedPaths.get(i), imageSize, imageSize, CropMode.CROP);
				if (smallBitmap == null) {
					// a photo that no longer decodes is left out; the ones after it still follow
					continue;
				}
				rotation = getExifRotation(selectedPaths.get(i));

				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);

				// Rotating here applies the EXIF orientation before scaling to the screen, so
				// portrait shots are cropped in their upright form.
				Bitmap scaledBitmap = Bitmap.createBitmap(smallBitmap, 0, 0, smallBitmap.getWidth(), smallBitmap.getHeight(), matrix, true);
				Bitmap cropBitmap = ImageUtils.scaleBitmap(scaledBitmap, screenWidth, screenHeight, CropMode.CROP);
				Bitmap framedBitmap = frameBitmap(cropBitmap);

				photoCount++;
				if (framedBitmap != null) {
					imagePaths.add(saveBitmap(framedBitmap, photoCount));
				}

				if (framedBitmap != null && !framedBitmap.isRecycled()) {
					framedBitmap.recycle();
					framedBitmap = null;
				}
				if (smallBitmap != null && !smallBitmap.isRecycled()) {
					smallBitmap.recycle();
					smallBitmap = null;
				}
				if (cropBitmap != null && !cropBitmap.isRecycled()) {
					cropBitmap.recycle();
					cropBitmap = null;
				}
				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
					scaledBitmap.recycle();
					scaledBitmap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Create circular thumbnails for photos
	public Bitmap toCircle(Bitmap bitmap) {
		// The thumbnail size depends only on screen width: up to 240 px gives 40, up to 320 gives
		// 60, up to 480 gives 95, up to 720 gives 140, and wider gives 180. For example, a 1080 px
		// wide screen gets a 180 by 180 icon.
		int width = 0, height = 0;
		if (screenWidth <= 240) {
			width = 40;
			height = 40;
		} else if (screenWidth > 240 && screenWidth <= 320) {
			width = 60;
			height = 60;
		} else if (screenWidth > 320 && screenWidth <= 480) {
			width = 95;
			height = 95;
		} else if (screenWidth > 480 && screenWidth <= 720) {
			width = 140;
			height = 140;
		}  else if (screenWidth > 720){
			width = 180;
			height = 180;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		Path path = new Path();		
		// The clip circle fills the square, centred at (width-1)/2; for 180 px that is a 90 px
		// radius at 89.5.
		path.addCircle(( width - 1.0f ) / 2.0f, ( height - 1.0f ) / 2.0f, Math.min( (float) width, (float) height ) / 2.0f, Path.Direction.CCW);

		canvas.clipPath(path);
		// The whole source is drawn into the square, so a non-square source is stretched rather
		// than cropped.
		canvas.drawBitmap(bitmap, rect, new Rect(0, 0, width, height), null);

		return output;
	}
	/**
	 * Static entry point used by outside classes to copy a raw resource through this activity's
	 * resources.
	 */
	public static void copyRawResource(SettingsActivity activity,int resId,String pathToFile)throws IOException
	{
		activity.copyRaw(resId, pathToFile);
	}

	// Copy a raw resource to the given path
	private void copyRaw(int resId, String pathToFile) throws IOException {
		int size = -1;
		byte[] buffer = new byte[1024];

		try (InputStream in = getResources().openRawResource(resId);
				FileOutputStream out = new FileOutputStream(pathToFile)) {
			// read returns -1 at end of stream. The loop also stops on 0. Both streams are closed
			// even when opening the output or copying fails.
			while ((size = in.read(buffer)) > 0) {  
				out.write(buffer, 0, size);  
			}
		}
	}
	// Copy the transition that has been selected to be processed
	public void copyVideoRaw(int resId) {
		try {
			// Every render mode overlays images on videoDir/1.mp4, so this copy has to run before
			// renderVideo.
			copyRaw(resId, videoDir + "/1.mp4");
		} catch (IOException e) {      
			e.printStackTrace();
		}
	}

	// Recreate folders for application use
	public void ensureDirectories() {  
		// mkdirs also creates any missing parent folders, and each call does nothing for a folder
		// that already exists.
		File tmp = new File(tempDir);
		if (!tmp.exists()) {
			tmp.mkdirs();
		}

		File trans = new File(transDir);
		if (!trans.exists()) {
			trans.mkdirs();
		}

		File video = new File(videoDir);
		if (!video.exists()) {
			video.mkdirs();
		}
	}
	public void renderVideo(String transitionMode, String audioPath) {
		// Each mode writes one transition clip per imagePaths entry, named finaltrans0.mp4 onward,
		// then builds the final video. A mode string that matches none of the branches renders
		// nothing. imagePaths must already be filled by prepareImages.
		if (transitionMode.equals("all")) {
			// The all mode rotates the direction per image: index 0 right, 1 left, 2 top, 3
			// bottom, 4 right again.
			String currentTransition = "right";
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				if (currentTransition.equals("right")) {
					ffmpeg.overlayFromRight(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
				} else if (currentTransition.equals("left")) {
					ffmpeg.overlayFromLeft(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
				} else if (currentTransition.equals("top")) {
					ffmpeg.overlayFromTop(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
				} else if (currentTransition.equals("bottom")) {
					ffmpeg.overlayFromBottom(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
				} 

				// Cycle through the transitions
				if (currentTransition.equals("right")) {
					currentTransition = "left";
				} else if (currentTransition.equals("left")) {
					currentTransition = "top";
				} else if (currentTransition.equals("top")) {
					currentTransition = "bottom";
				} else if (currentTransition.equals("bottom")) {
					currentTransition = "right";
				} 
			}

			buildFinalVideo(audioPath);

		} else if (transitionMode.equals("simple")){
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				ffmpeg.overlayVideos(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
			}

			buildFinalVideo(audioPath);
		} else if (transitionMode.equals("left")){
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				ffmpeg.overlayFromLeft(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
			}

			buildFinalVideo(audioPath);
		} else if (transitionMode.equals("right")){
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				ffmpeg.overlayFromRight(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
			}

			buildFinalVideo(audioPath);
		} else if (transitionMode.equals("top")){
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				ffmpeg.overlayFromTop(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
			}

			buildFinalVideo(audioPath);
		} else if (transitionMode.equals("bottom")){
			String clip = videoDir + "/1.mp4";
			for (int i = 0; i < imagePaths.size(); i++) {
				ffmpeg.overlayFromBottom(context, clip, imagePaths.get(i), transDir + "/finaltrans" + i + ".mp4");
			}
			
			buildFinalVideo(audioPath);
		}
	}

	// Merge the joined transition clips and apply the audio
	private void buildFinalVideo(String audioPath) {
		// The first concat line is built here and writeConcatList adds the rest, so the list names
		// finaltrans0 to finaltrans n-1 for n images.
		String finalTrans = transDir + "/finaltrans.mp4";

		// Create a list of all the transition movies
		String data = "file '" + transDir + "/finaltrans0.mp4'";
		writeConcatList(data, context, "mylist1.txt");

		ffmpeg.concatVideos(context, Environment.getExternalStorageDirectory()+"/Makemymovie/mylist1.txt", finalTrans);

		// The name joins numeric date and time stamps, so two renders in the same second share one
		// output path.
		setOutputPath(this, Environment.getExternalStorageDirectory()+"/Makemymovie/VID_" + getDateStamp() + "_" + getTimeStamp() + ".mp4");
		// The duration is read from the joined clip after concatVideos returns and is passed in
		// whole seconds to addAudio.
		int videoDuration = getDurationSeconds(finalTrans);
		ffmpeg.addAudio(context, videoDuration, audioPath, finalTrans, getOutputPath(this));
	}

	// Obtain duration of input in seconds for audio processing
	private int getDurationSeconds(String videoPath) {
		int videoDuration = 0;
		if (videoPath != null) {
			MediaPlayer player = null;
			try {
				player = new MediaPlayer();
				// A probe that throws falls back to 10000 ms in the catch below.
				player.setDataSource(videoPath);
				player.prepare();

				videoDuration = player.getDuration();
			} catch (Exception e) {
				videoDuration = 10000;
			} finally {
				player.release();
			}
		}

		double secondDuration = videoDuration / 1000.0;
		// Rounds milliseconds to whole seconds, with exactly .5 rounding down. For example, 12600
		// ms gives 13 and 12500 ms gives 12. A failed probe falls back to 10 seconds, and a null
		// path yields 0.
		if ((secondDuration - (long) secondDuration) > 0.5) {      
			videoDuration = (videoDuration / 1000) + 1;
		} else {
			videoDuration = (videoDuration / 1000);
		}

		return videoDuration;
	}

	public File createTitleImage(String titleText, String destPath) {
		// load the origial Bitmap
		File from = new File(destPath);
		// destPath supplies the background image; decoding happens before any null check, so the
		// file must exist and decode.
		Bitmap tempBitmap = BitmapFactory.decodeFile(from.getAbsolutePath());
		Bitmap.Config config = tempBitmap.getConfig();

		if (config == null) {
			config = Bitmap.Config.ARGB_8888;
		}

		// The copy is made mutable because a Canvas can draw only onto a mutable bitmap; a null
		// config falls back to ARGB_8888.
		Bitmap bitmap = tempBitmap.copy(config, true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		// Each known theme sets a text colour and asset font; any other theme keeps the default
		// paint, and a null themeName throws here.
		if (themeName.equals("Beach")){
			paint.setColor(Color.GREEN);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Shardee.ttf");
			paint.setTypeface(tf);
		} else if (themeName.equals("Sunny")){
			paint.setColor(Color.WHITE);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DroidSansMono.ttf");
			paint.setTypeface(tf);
		} else if (themeName.equals("Cloudy")) {
			paint.setColor(Color.RED);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DroidSerif.ttf");
			paint.setTypeface(tf);
		} else if (themeName.equals("Blossom")) {
			paint.setColor(Color.BLUE);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/GearedSlab.ttf");
			paint.setTypeface(tf);
		} else if (themeName.equals("Bokeh")) {
			paint.setColor(Color.GREEN);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Shardee.ttf");
			paint.setTypeface(tf);
		} else if (themeName.equals("Blurrea")) {
			paint.setColor(Color.MAGENTA);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DroidSansMono.ttf");
			paint.setTypeface(tf);
		}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(25);

		int xPos = (canvas.getWidth() / 2);     
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// to centre the glyphs. For example, ascent -23 and descent 6 give 8.5, putting the
		// baseline 8 px below the middle.
		int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)); 

		canvas.drawText(titleText, xPos, yPos, paint);

		// The title is always written to temp/image1.png, the first entry prepareImages puts in
		// imagePaths, whatever destPath was.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Makemymovie/temp/image1.png");
		try {
			if (!mediaStorageDir.exists()) {
				mediaStorageDir.createNewFile();
			} else {
				mediaStorageDir.delete();   
				mediaStorageDir.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();

		try (FileOutputStream fos = new FileOutputStream(mediaStorageDir)) {
			fos.write(bitmapdata);
			fos.flush();

			bos.flush();
			bos.close();

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The file is returned even if writing failed, so callers cannot tell from the result
		// alone.
		return mediaStorageDir;    
	}

	// Create a file containing a list of the concat files for the file option
	public void writeConcatList(String data, Context context, String fileName) {

		FileOutputStream outputStream;

		try {
			// Writes only when storage is mounted; any failure, including opening the file, is
			// silently swallowed and leaves no list.
			if (isExternalReadable()) {
				String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

				File file = new File( sdcard + File.separator + "/Makemymovie/" + fileName );
				outputStream = new FileOutputStream( file );

				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream); 

				outputStreamWriter.append(data);
				outputStreamWriter.append('\n');
				// Starts at 1 because the caller's data line already covers index 0; with one
				// image only that line is written.
				for (int i = 1; i < imagePaths.size(); i++) {
					data = "file '" + transDir + "/finaltrans" + i + ".mp4'";

					outputStreamWriter.append(data);
					outputStreamWriter.append('\n');
				}

				outputStreamWriter.close(); 
				outputStream.close();

			}
		} catch (Exception e) { 

		} 
	}

	// Check if external storage is readable
	public boolean isExternalReadable() {
		// Returns true for both read-write and read-only mounted storage, and false for any other
		// state or if the query throws.
		boolean state = false;

		try {
			String extStorageState = Environment.getExternalStorageState();  
			if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
				state = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
				Log.i("isSdReadable", "External storage card is readable.");
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		try {
			Log.i("isSdReadable", "External storage card is readable.");
		} catch (Exception e) {
			return state;
		}

		return state;
	}

	private String getDateStamp() {
		Calendar cal = Calendar.getInstance();
		// Builds a number as year times 10000 plus month times 100 plus day, so month and day take
		// two digits each without separators.
		int year = cal.get(Calendar.YEAR) * 10000;

		int month = (cal.get(Calendar.MONTH) + 1) * 100;
		int day = (cal.get(Calendar.DAY_OF_MONTH));

		int date = year + month + day;
		Log.w("DATE:", String.valueOf(date));

		return String.valueOf(date);
	}

	private String getTimeStamp() {
		Calendar cal = Calendar.getInstance();
		// Packed the same way as the date but not zero-padded: 9:05:03 gives 90503, only five
		// digits.
		int hour = cal.get(Calendar.HOUR_OF_DAY) * 10000;

		int minute = cal.get(Calendar.MINUTE) * 100;
		int second = (cal.get(Calendar.SECOND));

		int time = hour + minute + second;
		Log.w("TIME:", String.valueOf(time));

		return String.valueOf(time);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// One try covers all the steps; any exception, such as from a renderTask that was
			// never set, silently skips the steps after it.
			if (renderTask.getStatus() == AsyncTask.Status.RUNNING) {
				renderTask.cancel(true);
			}
			View view = findViewById(R.id.settings_page);
			recycleViews(view);
			System.gc();
		} catch (Exception e) { }
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// putString with null removes the key, so the next onCreate starts with no watermark.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("waterMark",null);
		editor.commit();
	}

	private void recycleViews(View view) {
		// Clears background drawable callbacks depth first, visiting children before
		// removeAllViews detaches them from their parent.
		if (view.getBackground() != null) { 
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				recycleViews(((ViewGroup) view).getChildAt(i));

			} 

			((ViewGroup) view).removeAllViews();
		}	
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The working folders are recreated on every resume in case they were removed while
			// the activity was in the background.
			ensureDirectories();
		} catch (Exception e) {
		}
	}
}
