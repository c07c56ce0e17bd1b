/*
 * Previews a theme's slideshow video and renders that video with the FfmpegAndroid wrapper.
 * onCreate looks for temp/<theme>.mp4 on external storage and shows its thumbnail, or starts
 * CopyThemeTask when no thumbnail can be made. prepareThemeAssets copies slide images and a
 * soundtrack and maps the theme to a base clip and transition. renderSlideshow then overlays three
 * slides on that clip, concatenates the parts through a list file, reads the length and adds
 * audio, writing to the path the preview reads. Static accessors expose private state to the
 * listener classes, and the open methods start the next screen and finish this one.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.CopyThemeTask;
import unnamed.PreviewBackClickListener;
import unnamed.PreviewErrorListener;
import unnamed.PreviewPauseClickListener;
import unnamed.PreviewPlayClickListener;
import unnamed.PreviewToggleClickListener;
import unnamed.ThemeSelectClickListener;

/**
 * This Activity renders slideshow based on the theme selected.
 */
public class PreviewActivity extends Activity implements MediaPlayer.OnCompletionListener {

	private VideoView videoView;

	private String videoPath;

	private Button applyButton;

	private Button backButton;

	private MediaController mediaController;

	private ImageButton playButton;

	private ImageButton pauseButton;
	// Selected theme name.
	private String themeName;

	/**
	 * Rebuilt on every render with three entries in this order: firstSlide.png, themeImage1.png,
	 * themeImage2.png.
	 */
	private List<String> slidePaths;

	/**
	 * Set true in onCreate whenever getIntent returns an intent, whether or not it has a theme
	 * extra.
	 */
	private Boolean hasThemeIntent = false;

	private Boolean fromSettings = false;

	/**
	 * Installed once in onCreate; every overlay, concat and addAudio call in this class goes
	 * through this instance.
	 */
	private FfmpegAndroid ffmpeg;

	private Context context;

	/**
	 * Incremented once per slide loop pass and never reset in this class, so it is 3 after one
	 * render; writeConcatList uses it to decide how many part files to list.
	 */
	private int slideCount = 0;

	private int sdkVersion;

	/**
	 * Read and written only through setPending and isPending.
	 */
	private boolean pending = false;

	/**
	 * The static accessors below give the click and error listener classes access to private
	 * fields of a given instance.
	 */
	public static String getVideoPath(PreviewActivity previewActivity) {

		return previewActivity.videoPath;

	}

	public static String getThemeName(PreviewActivity previewActivity) {

		return previewActivity.themeName;

	}

	public static void setFromSettings(PreviewActivity previewActivity,
			Boolean fromSettings) {
		previewActivity.fromSettings = fromSettings;
	}

	public static Boolean getHasThemeIntent(PreviewActivity previewActivity) {

		return previewActivity.hasThemeIntent;

	}

	public static Boolean isFromSettings(PreviewActivity previewActivity) {

		return previewActivity.fromSettings;

	}

	public static VideoView getVideoView(PreviewActivity previewActivity) {

		return previewActivity.videoView;

	}

	public static ImageButton getPlayButton(PreviewActivity previewActivity) {

		return previewActivity.playButton;

	}

	public static ImageButton getPauseButton(PreviewActivity previewActivity) {

		return previewActivity.pauseButton;

	}

	public static int getSdkVersion(PreviewActivity previewActivity) {

		return previewActivity.sdkVersion;

	}

	public static void setPending(PreviewActivity previewActivity,
			boolean param) {
		previewActivity.pending = param;
	}

	public static boolean isPending(PreviewActivity previewActivity) {
		return previewActivity.pending;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full Screen Display

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_preview);

		context = this;

		// Install FFMPEG package.
		ffmpeg = new FfmpegAndroid();
		// Installation happens before any render method can run, since every render step calls
		// into this instance.
		ffmpeg.installFfmpeg(context);

		sdkVersion = android.os.Build.VERSION.SDK_INT;

		Intent themeIntent = this.getIntent();

		// themeName stays null when the extra is absent, and then no preview path is built below.
		if (themeIntent != null) {

			themeName = themeIntent.getStringExtra("theme");

			hasThemeIntent = true;

			// The boolvalue extra defaults to false and is later handed to ThemeActivity on back.
			fromSettings = themeIntent.getBooleanExtra("boolvalue", false);

		}

		applyButton = (Button) findViewById(R.id.preview_second_button_id);

		videoView = (VideoView) findViewById(R.id.preview_video_view_id);

		// Playback completion resets the play and pause buttons through onCompletion.
		videoView.setOnCompletionListener(this);

		mediaController = new MediaController(PreviewActivity.this);

		mediaController.setAnchorView(videoView);

		mediaController.setMediaPlayer(videoView);

		backButton = (Button) findViewById(R.id.preview_first_button_id);

		playButton = (ImageButton) findViewById(R.id.preview_play_button_id);

		pauseButton = (ImageButton) findViewById(R.id.preview_pause_button_id);

		if (themeName != null) {
			// This is the same path the render methods write to; for example, theme Beach gives
			// Makemymovie/temp/Beach.mp4.
			videoPath = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/" + themeName + ".mp4";
			// createVideoThumbnail returns null when it cannot read a frame, for instance when the
			// file does not exist yet.
			Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
			if (thumbnail != null) {
				BitmapDrawable drawable = new BitmapDrawable(this.getResources(), thumbnail);
				videoView.setBackgroundDrawable(drawable);
			} else {

				// With no thumbnail, CopyThemeTask is started instead of setting a background.
				new CopyThemeTask(this).execute();

			}
		}

		videoView.setOnClickListener(new PreviewToggleClickListener(this));

		videoView.setOnErrorListener(new PreviewErrorListener(this));

		playButton.setOnClickListener(new PreviewPlayClickListener(this));

		pauseButton.setOnClickListener(new PreviewPauseClickListener(this));

		backButton.setOnClickListener(new PreviewBackClickListener(this));

		applyButton.setOnClickListener(new ThemeSelectClickListener(this));

	}

	/**
	 * Sets the theme both in ThemeActivity's static field and as an extra, then finishes so the
	 * preview is not left on the back stack.
	 */
	public void openAlbum(String themevalue) {
		ThemeActivity.themeName = themevalue;
		Intent album = new Intent(PreviewActivity.this, AlbumActivity.class);
		album.putExtra("theme", themevalue);
		startActivity(album);
		finish();

	}

	public void openSettings(String themevalue) {
		ThemeActivity.themeName = themevalue;
		Intent settings = new Intent(PreviewActivity.this,
				SettingsActivity.class);
		settings.putExtra("theme", themevalue);
		startActivity(settings);
		finish();
	}

	/**
	 * ThemeActivity receives the flag in a Bundle under the key "true".
	 */
	public void openThemeActivity(Boolean fromSettings) {
		Intent themeOptions = new Intent(PreviewActivity.this,
				ThemeActivity.class);
		Bundle options = new Bundle();
		options.putBoolean("true", fromSettings);
		themeOptions.putExtras(options);
		startActivity(themeOptions);
		finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playButton.setVisibility(View.VISIBLE);
		pauseButton.setVisibility(View.GONE);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Both branches open ThemeActivity; the else branch is reached only when fromSettings is
		// already false, so it passes false.
		if (fromSettings) {

			openThemeActivity(fromSettings);

		} else {
			fromSettings = false;
			openThemeActivity(fromSettings);

		}

	}

	/**
	 * FileOutputStream does not create missing directories, so the Makemymovie folders must
	 * already exist. The loop copies in 1 KB chunks until read returns -1. Both streams are closed
	 * whatever fails.
	 */
	private void copyRawResource(int resId, String path) throws IOException {
		byte[] buff = new byte[1024];
		int read = 0;
		try (InputStream in = getResources().openRawResource(resId);
				FileOutputStream out = new FileOutputStream(path)) {
			while ((read = in.read(buff)) > 0) {
				out.write(buff, 0, read);
			}
		}
	}

	/**
	 * Copies two theme images and the soundtrack into temp, then dispatches on the theme name. An
	 * IOException skips the remaining copies, but the dispatch still runs. A name outside the ten
	 * listed renders nothing.
	 */
	public void prepareThemeAssets() {
		try {
			// Copies the theme background assets to external storage.
			copyRawResource(R.drawable.firstms, Environment
					.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage1.png");

			copyRawResource(R.drawable.secondms, Environment
					.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage2.png");

			copyRawResource(R.raw.froyo, Environment
					.getExternalStorageDirectory()
					+ "/Makemymovie/temp/song.mp4");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Checks the selected theme name and apply theme accordingly.
		if (themeName.equals("Beach")) {
			// Beach uses right, Sunny left, Cloudy top, Blossom bottom and Bokeh all; the five
			// particle themes use simple.
			applyThemeTransition(R.raw.beach, "right");
		} else if (themeName.equals("Sunny")) {
			applyThemeTransition(R.raw.sunny, "left");
		} else if (themeName.equals("Cloudy")) {
			applyThemeTransition(R.raw.cloudy, "top");
		} else if (themeName.equals("Blossom")) {
			applyThemeTransition(R.raw.blossom, "bottom");
		} else if (themeName.equals("Bokeh")) {
			applyThemeTransition(R.raw.bokeh, "all");
		} else if (themeName.equals("Blurrea")) {
			applyThemeTransition(R.raw.blurrea, "simple");
		} else if (themeName.equals("Snow")) {
			applyThemeTransition(R.raw.snow, "simple");
		} else if (themeName.equals("Fog")) {
			applyThemeTransition(R.raw.fog, "simple");
		} else if (themeName.equals("Fire")) {
			applyThemeTransition(R.raw.fire, "simple");
		} else if (themeName.equals("Water")) {
			applyThemeTransition(R.raw.water, "simple");
		}
	}

	/**
	 * The clip is copied to video/1.mp4, the base that every overlay reads, and the slideshow is
	 * then rendered with temp/song.mp4 as its audio.
	 */
	private void applyThemeTransition(int clipId, String transition) {
		try {
			copyRawResource(clipId, Environment.getExternalStorageDirectory()
					+ "/Makemymovie/video/1.mp4");
		} catch (IOException e) {
			e.printStackTrace();
		}
		renderSlideshow(transition, Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/song.mp4");
	}

	/**
	 * Renders slideshow using Ffmpeg media package(Installed earlier).
	 */
	public void renderSlideshow(String transition, String audio) {

		// Only Bokeh reaches this branch, which is why its output below is named Bokeh.mp4.
		if (transition.equals("all")) {
			// Slides enter in turn from the right, left, top and bottom.
			try {

				copyRawResource(R.raw.b1, Environment
						.getExternalStorageDirectory()
						+ "/Makemymovie/temp/firstSlide.png");

			} catch (IOException e) {

				e.printStackTrace();

			}

			slidePaths = new ArrayList<String>();

			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/firstSlide.png");
			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage1.png");
			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage2.png");

			// The direction advances after each slide: i=0 enters from the right, i=1 from the
			// left, i=2 from the top; bottom would only come with a fourth slide.
			String currentAnimation = "right";

			String videoPath = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/video/1.mp4";

			// Each pass writes temp/finaltrans<i>.mp4, giving finaltrans0 to finaltrans2 for three
			// slides.
			for (int i = 0; i < slidePaths.size(); i++) {
				slideCount++;
				if (currentAnimation.equals("right")) {

					ffmpeg.overlayFromRight(
							context,
							videoPath,
							slidePaths.get(i),
							Environment.getExternalStorageDirectory()
									+ "/Makemymovie/temp/finaltrans" + i
									+ ".mp4");
				} else if (currentAnimation.equals("left")) {
					ffmpeg.overlayFromLeft(
							context,
							videoPath,
							slidePaths.get(i),
							Environment.getExternalStorageDirectory()
									+ "/Makemymovie/temp/finaltrans" + i
									+ ".mp4");
				} else if (currentAnimation.equals("top")) {
					ffmpeg.overlayFromTop(
							context,
							videoPath,
							slidePaths.get(i),
							Environment.getExternalStorageDirectory()
									+ "/Makemymovie/temp/finaltrans" + i
									+ ".mp4");
				} else if (currentAnimation.equals("bottom")) {
					ffmpeg.overlayFromBottom(
							context,
							videoPath,
							slidePaths.get(i),
							Environment.getExternalStorageDirectory()
									+ "/Makemymovie/temp/finaltrans" + i
									+ ".mp4");
				}

				if (currentAnimation.equals("right")) {
					currentAnimation = "left";
				} else if (currentAnimation.equals("left")) {
					currentAnimation = "top";
				} else if (currentAnimation.equals("top")) {
					currentAnimation = "bottom";
				} else if (currentAnimation.equals("bottom")) {
					currentAnimation = "right";
				}
			}

			String concatTrans = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/finaltrans.mp4";
			String inputTrans = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/finaltrans0.mp4";

			// Only the first list line is built here; writeConcatList appends the remaining parts
			// from finaltrans1 on.
			String concatTransStr = "file '" + inputTrans + "'";

			writeConcatList(concatTransStr, context, "mylist2.txt");

			// The list file written just above is concatenated into temp/finaltrans.mp4, whose
			// length then sets the audio duration.
			ffmpeg.concatVideos(context,
					Environment.getExternalStorageDirectory()
							+ "/Makemymovie/mylist2.txt", concatTrans);
			String finalTrans = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/Bokeh.mp4";
			// The duration is converted from milliseconds to whole seconds by truncation, so 14750
			// ms gives 14; it stays 0 if reading the metadata fails, and in this branch addAudio
			// still runs with that 0.
			int duration = 0;
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(concatTrans);
				String time = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				duration = Integer.parseInt(time) / 1000;
				retriever.release();
			} catch (Exception e) {
			}

			ffmpeg.addAudio(context, duration, audio, concatTrans, finalTrans);

		} else if (transition.equals("simple")) {
			try {

				// The simple transition starts with the a1 image and overlays every slide without
				// any direction.
				copyRawResource(R.raw.a1, Environment
						.getExternalStorageDirectory()
						+ "/Makemymovie/temp/firstSlide.png");

			} catch (IOException e) {

				e.printStackTrace();

			}

			slidePaths = new ArrayList<String>();

			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/firstSlide.png");
			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage1.png");
			slidePaths.add(Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/themeImage2.png");

			String videoPath = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/video/1.mp4";

			for (int i = 0; i < slidePaths.size(); i++) {
				slideCount++;

				ffmpeg.overlayVideos(
						context,
						videoPath,
						slidePaths.get(i),
						Environment.getExternalStorageDirectory()
								+ "/Makemymovie/temp/finaltrans" + i + ".mp4");
			}

			String concatTrans = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/finaltrans.mp4";
			String inputTrans = Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/finaltrans0.mp4";

			String concatTransStr = "file '" + inputTrans + "'";

			writeConcatList(concatTransStr, context, "mylist2.txt");

			ffmpeg.concatVideos(context,
					Environment.getExternalStorageDirectory()
							+ "/Makemymovie/mylist2.txt", concatTrans);

			// selects particle effect based on selected particle theme
			String selectedParticle = null;
			// The output is named after the theme; prepareThemeAssets sends only these five names
			// to the simple transition, so one of them matches.
			if (themeName.equals("Water")) {
				selectedParticle = Environment.getExternalStorageDirectory()
						+ "/Makemymovie/temp/Water.mp4";
			} else if (themeName.equals("Fire")) {
				selectedParticle = Environment.getExternalStorageDirectory()
						+ "/Makemymovie/temp/Fire.mp4";
			} else if (themeName.equals("Snow")) {
				selectedParticle = Environment.getExternalStorageDirectory()
						+ "/Makemymovie/temp/Snow.mp4";
			} else if (themeName.equals("Fog")) {
				selectedParticle = Environment.getExternalStorageDirectory()
						+ "/Makemymovie/temp/Fog.mp4";
			} else if (themeName.equals("Blurrea")) {
				selectedParticle = Environment.getExternalStorageDirectory()
						+ "/Makemymovie/temp/Blurrea.mp4";
			}

			// flag becomes true only after the duration has been read; otherwise the audio step is
			// skipped and no theme file is written.
			Boolean flag = false;
			int duration = 0;
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(concatTrans);
				String time = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				duration = Integer.parseInt(time) / 1000;
				retriever.release();
				flag = true;
			} catch (Exception e) {
			}
			if (flag) {
				ffmpeg.addAudio(context, duration, audio, concatTrans,
						selectedParticle);
			}

		} else if (transition.equals("left")) {
			// Each directional transition has its own first-slide image and output name, matching
			// the theme that prepareThemeAssets maps to it.
			renderThemedSlideshow(R.raw.a8, audio, "Sunny", transition);

		} else if (transition.equals("right")) {

			renderThemedSlideshow(R.raw.a2, audio, "Beach", transition);

		} else if (transition.equals("top")) {

			renderThemedSlideshow(R.raw.a4, audio, "Cloudy", transition);

		} else if (transition.equals("bottom")) {

			renderThemedSlideshow(R.raw.a6, audio, "Blossom", transition);

		}
	}

	/**
	 * Copies the given image to firstSlide.png, overlays all three slides with the one direction,
	 * then runs the same concat, duration and audio steps as renderSlideshow.
	 */
	private void renderThemedSlideshow(int bg, String audio, String outputName,
			String transition) {
		try {

			copyRawResource(bg, Environment.getExternalStorageDirectory()
					+ "/Makemymovie/temp/firstSlide.png");

		} catch (IOException e) {

			e.printStackTrace();

		}

		slidePaths = new ArrayList<String>();

		slidePaths.add(Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/firstSlide.png");
		slidePaths.add(Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/themeImage1.png");
		slidePaths.add(Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/themeImage2.png");

		String videoPath = Environment.getExternalStorageDirectory()
				+ "/Makemymovie/video/1.mp4";

		for (int i = 0; i < slidePaths.size(); i++) {
			slideCount++;
			// For a transition outside the four directions no part file is written, but slideCount
			// still grows.
			if (transition.equals("top")) {
				ffmpeg.overlayFromTop(context, videoPath, slidePaths.get(i),
						Environment.getExternalStorageDirectory()
								+ "/Makemymovie/temp/finaltrans" + i + ".mp4");
			} else if (transition.equals("left")) {
				ffmpeg.overlayFromLeft(context, videoPath, slidePaths.get(i),
						Environment.getExternalStorageDirectory()
								+ "/Makemymovie/temp/finaltrans" + i + ".mp4");
			} else if (transition.equals("right")) {
				ffmpeg.overlayFromRight(context, videoPath, slidePaths.get(i),
						Environment.getExternalStorageDirectory()
								+ "/Makemymovie/temp/finaltrans" + i + ".mp4");
			} else if (transition.equals("bottom")) {
				ffmpeg.overlayFromBottom(context, videoPath, slidePaths.get(i),
						Environment.getExternalStorageDirectory()
								+ "/Makemymovie/temp/finaltrans" + i + ".mp4");
			}
		}
		String concatTrans = Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/finaltrans.mp4";
		String inputTrans = Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/finaltrans0.mp4";
		String concatTransStr = "file '" + inputTrans + "'";

		writeConcatList(concatTransStr, context, "mylist2.txt");
		ffmpeg.concatVideos(context, Environment.getExternalStorageDirectory()
				+ "/Makemymovie/mylist2.txt", concatTrans);
		// The outputName argument names the output file, for example Beach gives temp/Beach.mp4.
		String finalTrans = Environment.getExternalStorageDirectory()
				+ "/Makemymovie/temp/" + outputName + ".mp4";

		Boolean flag = false;
		int duration = 0;
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(concatTrans);
			String time = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			duration = Integer.parseInt(time) / 1000;
			retriever.release();
			flag = true;
		} catch (Exception e) {
		}
		if (flag) {
			ffmpeg.addAudio(context, duration, audio, concatTrans, finalTrans);
		}

	}

	/**
	 * Writes an ffmpeg concat list with one "file '<path>'" line per part. The caller supplies the
	 * first line, and the loop adds finaltrans1 up to finaltrans(slideCount-1), so a slideCount of
	 * 3 gives three lines. Nothing is written unless storage is mounted, and any failure is
	 * swallowed.
	 */
	public void writeConcatList(String concatTrans, Context ctx, String fileName) {
		try {
			if (isExternalStorageReadable()) {
				// Creates an OutputWriter to write the concat list to sd card.
				File root = Environment.getExternalStorageDirectory();
				String path = root.getAbsolutePath();
				// Creates Makemymovie/mylist2.txt, the same file the render methods pass to
				// concatVideos.
				File file = new File(path + File.separator + "/Makemymovie/"
						+ fileName);
				FileOutputStream fOut = new FileOutputStream(file);
				OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				myOutWriter.append(concatTrans);
				myOutWriter.append('\n');

				for (int i = 1; i < slideCount; i++) {

					concatTrans = Environment.getExternalStorageDirectory()
							+ "/Makemymovie/temp/finaltrans" + i + ".mp4";

					String concatTransStr = "file '" + concatTrans + "'";
					myOutWriter.append(concatTransStr);
					myOutWriter.append('\n');
				}
				// The writer is closed before the stream so that its buffered characters reach the
				// file.
				myOutWriter.close();
				fOut.close();
			}
		} catch (Exception e) {
		}

	}

	/* Checks if external storage is available for read */
	public boolean isExternalStorageReadable() {
		// Returns true for a mounted or read-only mounted state, and false for any other state or
		// exception.
		boolean mExternalStorageAvailable = false;

		try {
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)
					|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

				try {
					mExternalStorageAvailable = true;
					Log.i("isSdReadable", "External storage card is readable.");
				} catch (Exception ex) {

				}

			} else {
				mExternalStorageAvailable = false;
			}
		} catch (Exception e) {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		try {
			// Detaches drawables and children from the whole layout when the activity is
			// destroyed; any failure is ignored.
			releaseView(findViewById(R.id.make_preview_id));
			System.gc();
		} catch (Exception e) {
		}
	}

	/**
	 * Same depth-first walk as in the media player screen: it clears each background's callback,
	 * then removes a group's children after visiting them.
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

}
