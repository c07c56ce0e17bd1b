/*
 * Lets the user pick images for a movie and shows them in a grid before moving on to theme
 * selection. onCreate creates the Makemymovie temp and video folders on external storage, sets up
 * the shared image loader, the grid and the buttons, and starts loading an interstitial ad. The
 * pick button launches a multiple-pick activity with request code 200. onActivityResult passes the
 * returned paths through addImagePaths into the static selectedImages list and then into the grid
 * adapter. The theme button opens ThemeActivity only when that list holds at least one path, and
 * the back button deletes working files and clears the static selections held here, in
 * ThemeActivity and in AlbumActivity.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.ImageCacheConfig;
import unnamed.ImageDisplayOptions;
import unnamed.ImageDisplayOptionsBuilder;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderConfigBuilder;
import unnamed.SecondResetRunnable;
import unnamed.SecondRefreshRunnable;
import unnamed.GalleryItem;
import unnamed.ImageGridAdapter;
import unnamed.MediaFileHelper;

public class SecondActivity extends Activity implements View.OnClickListener {

	/**
	 * Static and public; onClick checks it for both null and emptiness because onBackPressed sets
	 * it to null while onCreate starts it as an empty list.
	 */
	public static ArrayList<String> selectedImages;

	private ImageGridAdapter gridAdapter;
	private GridView gridView;
	private Button pickButton;
	private Button themeButton;
	private String[] selectedPaths;
	private ViewSwitcher viewSwitcher;
	private int screenWidth;
	private String tempPath;
	private String videoPath;
	private DisplayMetrics displayMetrics;
	private int sdkVersion;
	private ImageLoader imageLoader;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;

	/**
	 * Sets the click guard of the given activity.
	 */
	public static void setBusy(SecondActivity activity, boolean busy) {
		// Writes the guard that onClick sets to true before each button action; while it stays
		// true, further taps on either button are ignored.
		activity.busy = busy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the framework rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.second_activity);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		selectedImages = new ArrayList<String>();
		// mkdirs also creates the missing Makemymovie parent, and an existing folder is left as it
		// is.
		tempPath = Environment.getExternalStorageDirectory().toString()
				+ "/Makemymovie/temp";
		File folderTemp = new File(tempPath);
		if (!folderTemp.exists()) {
			folderTemp.mkdirs();
		}
		videoPath = Environment.getExternalStorageDirectory().toString()
				+ "/Makemymovie/video";
		File folderVideo = new File(videoPath);
		if (!folderVideo.exists()) {
			folderVideo.mkdirs();
		}
		viewSwitcher = (ViewSwitcher) findViewById(R.id.grid_flipper);
		// The padding is chosen from the screen width in pixels, so the switcher has to be looked
		// up first.
		adjustPadding(screenWidth);
		initImageLoader();
		// setupGrid hands imageLoader to the adapter, so initImageLoader must run before it.
		setupGrid();
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}
	
	/**
	 * Configures the process-wide ImageLoader singleton with memory and disk caching and RGB_565
	 * bitmaps, which take two bytes per pixel instead of the four used by ARGB_8888.
	 */
	private void initImageLoader() {
		ImageDisplayOptions options = new ImageDisplayOptionsBuilder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageLoaderConfig config = new ImageLoaderConfigBuilder(this)
				.options(options)
				.imageCache(new ImageCacheConfig())
				.build();
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Set up the image grid.
	 */
	private void setupGrid() {
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setFastScrollEnabled(true);
		gridAdapter = new ImageGridAdapter(getApplicationContext(),imageLoader); 
		gridAdapter.setShowSelection(false);
		gridView.setAdapter(gridAdapter);
		pickButton = (Button) findViewById(R.id.pickbtn );
		themeButton = (Button) findViewById(R.id.themebtn);
		themeButton.setOnClickListener(this);
		pickButton.setOnClickListener(this);
		// Child 1 of the switcher is shown until images arrive; onActivityResult then switches to
		// child 0, which holds the grid.
		viewSwitcher.setDisplayedChild(1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			// Any exception during the file cleanup is printed and swallowed, so the ad and the
			// static resets below still run.
			ImageLoader.getInstance().clearMemoryCache();
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/Makemymovie");
			if (dir.exists()) {
				if (dir.isDirectory()) {
					// Only the names "trans", "mylist1.txt" and "video" are deleted, the folders
					// with their files. Any other entry under Makemymovie is left alone.
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						File f = new File(dir, children[i]);
						if (f.getName().equals("trans")
								|| f.getName().equals("mylist1.txt")
								|| f.getName().equals("video")) {
							String[] files = f.list();
							for (int j = 0; files != null && j < files.length; j++) {
								new File(f, files[j]).delete();
							}
							f.delete();
							new MediaFileHelper().removeFromMediaStore(
									SecondActivity.this, f.getAbsolutePath(), sdkVersion);
						}
					}
				}
				// File.delete removes a directory only when it is empty, so Makemymovie stays
				// while temp or any other entry is still inside it.
				dir.delete();
			}
			clearDirectory(new File(Environment
					.getExternalStorageDirectory()
					+ "/Makemymovie/temp"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ad is shown only if it has finished loading; otherwise back goes on with no ad.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		// These statics carry the selection across activities, and resetting them here means the
		// next session starts with no images, no theme and no album.
		selectedImages = null;
		ThemeActivity.themeResId = 0;
		ThemeActivity.themeName = null;
		AlbumActivity.albumId = 0;
		AlbumActivity.albumArtUri = null;
		AlbumActivity.audioPath = null;
		SecondActivity.this.finish();
	}

	/**
	 * Deletes audio files directly inside dir and passes every other file to the media scanner.
	 * Subfolders are not entered, and the final delete of dir succeeds only if nothing is left in
	 * it.
	 */
	private void clearDirectory(File dir) {
		File file;
		if (dir.exists()) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					file = new File(dir, children[i]);
					String path = file.getAbsolutePath();
					// The match is on the path suffix with no dot, so any name ending in these
					// letters counts as audio. Audio files are deleted and passed to
					// removeFromMediaStore. Every other file is passed to scanMediaFile.
					if (path.endsWith("mp3") || path.endsWith("aac")
							|| path.endsWith("m4a") || path.endsWith("wav")) {
						file.delete();
						new MediaFileHelper().removeFromMediaStore(
								SecondActivity.this, file.getAbsolutePath(), sdkVersion);
					} else {
						new MediaFileHelper().scanMediaFile(
								SecondActivity.this, path, sdkVersion);
					}
				}
			}
			dir.delete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 200 matches the request sent by the pick button, and other codes are ignored.
		switch (requestCode) {
		case 200: {
			if (resultCode == RESULT_OK) {
				selectedPaths = data.getStringArrayExtra("all_path");
				ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
				// addImagePaths appends to selectedImages instead of replacing it, so after a
				// second pick the grid shows the old and new images together, without duplicates.
				addImagePaths(selectedPaths);
				for (int i = 0; i < selectedImages.size(); i++) {
					final GalleryItem item = new GalleryItem();
					item.path = selectedImages.get(i);
					items.add(item);
				}
				viewSwitcher.setDisplayedChild(0);
				gridAdapter.clear();
				gridAdapter.setItems(items);
			}
			break;
		}
		}
	}

	/**
	 * Chooses vertical padding by width band: up to 240, 241 to 320, 321 to 480, 481 to 720, and
	 * above 720. For example, a 600-pixel-wide screen falls in the fourth band and gets 30 at top
	 * and bottom, while a 1080-pixel screen gets 60 at the top and none at the bottom.
	 */
	private void adjustPadding(int screenWidth) {
		if (screenWidth <= 240) {
			viewSwitcher.setPadding(0, 5, 0, 5);
		} else if (screenWidth > 240 && screenWidth <= 320) {
			viewSwitcher.setPadding(0, 10, 0, 10);
		} else if (screenWidth > 320 && screenWidth <= 480) {
			viewSwitcher.setPadding(0, 20, 0, 20);
		} else if (screenWidth > 480 && screenWidth <= 720) {
			viewSwitcher.setPadding(0, 30, 0, 30);
		} else if (screenWidth > 720) {
			viewSwitcher.setPadding(0, 60, 0, 0);
		}
	}

	private boolean busy = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pickbtn:
			if (!busy) {
				busy = true;
				// The runnable posted for one second later receives this activity. busy stays true
				// until setBusy clears it, so a fast double tap does not launch two pickers.
				v.postDelayed(new SecondResetRunnable(this), 1000);
				Intent pickIntent = new Intent(
						"luminous.ACTION_MULTIPLE_PICK");
				// Request code 200 routes the result to the matching case in onActivityResult.
				startActivityForResult(pickIntent, 200);
			}
			break;
		case R.id.themebtn:
			if (!busy) {
				busy = true;
				v.postDelayed(new SecondRefreshRunnable(this), 1000);
				// A null list here means onBackPressed has run; the null case and the empty case
				// show the same prompt.
				if (selectedImages != null) {
					if (selectedImages.size() > 0) {
						startActivity(new Intent(SecondActivity.this,ThemeActivity.class));
					} else {
						Toast.makeText(SecondActivity.this,"Please select some images", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SecondActivity.this,"Please select some images",Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Add image paths that were retrieved from the gallery to the selected
	 * images list.
	 */
	public void addImagePaths(String[] paths) {
		for (String path : paths) {
			if (path != null) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// With inJustDecodeBounds only the header is read and no pixels are allocated.
					// Files that are missing or fail to decode report no width, so they are not added.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, options);

					int imageWidth = options.outWidth;
					int imageHeight = options.outHeight;

					if (imageWidth > 0 && imageHeight > 0) {
						selectedImages.add(path);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A LinkedHashSet removes duplicates and keeps the first-picked order. For example,
		// [a, b, a] becomes [a, b].
		Set<String> uniquePaths = new LinkedHashSet<String>();
		uniquePaths.addAll(selectedImages);
		selectedImages.clear();
		selectedImages.addAll(uniquePaths);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Walks the view tree under gallery_layout to clear background callbacks and remove
			// children; any failure is ignored.
			View view = findViewById(R.id.gallery_layout);
			releaseViews(view);
			System.gc();
		} catch (Exception e) {

		}
	}

	/**
	 * Recurses depth first. It clears each view's background callback and, for a group, handles
	 * every child before removeAllViews empties the group.
	 */
	private void releaseViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				releaseViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}

}
