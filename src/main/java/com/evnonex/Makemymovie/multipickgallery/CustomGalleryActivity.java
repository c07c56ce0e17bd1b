package com.evnonex.Makemymovie.multipickgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.evnonex.Makemymovie.R;

import java.util.ArrayList;

import unnamed.GalleryItem;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryResultClickListener;
import unnamed.ImageDisplayOptionsBuilder;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfigBuilder;

/**
 * Grid of the device's images, newest first. Started with luminous.ACTION_MULTIPLE_PICK, taps
 * toggle images and Done returns their paths in the String[] extra "all_path". Started with
 * luminous.ACTION_PICK, a tap sets the "single_path" result, which is delivered when the screen
 * is left.
 */
public class CustomGalleryActivity extends Activity implements View.OnClickListener {

	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public static final String ACTION_PICK = "luminous.ACTION_PICK";

	/** Read by the click listeners to reach the tapped item. */
	public ImageGridAdapter adapter;

	private GridView gridView;
	private Button doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);

		ImageLoader imageLoader = ImageLoader.getInstance();
		// SecondActivity normally sets the loader up; this covers a start from anywhere else.
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfigBuilder(this)
					.options(new ImageDisplayOptionsBuilder()
							.cacheInMemory(true)
							.cacheOnDisk(true)
							.considerExifParams(true)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build())
					.build());
		}
		adapter = new ImageGridAdapter(getApplicationContext(), imageLoader);

		gridView = (GridView) findViewById(R.id.gallery_grid);
		doneButton = (Button) findViewById(R.id.gallery_done);
		if (ACTION_MULTIPLE_PICK.equals(getIntent().getAction())) {
			adapter.setShowSelection(true);
			gridView.setOnItemClickListener(new GalleryItemClickListener(this));
			doneButton.setOnClickListener(this);
		} else {
			adapter.setShowSelection(false);
			gridView.setOnItemClickListener(new GalleryResultClickListener(this));
			doneButton.setVisibility(View.GONE);
		}
		gridView.setAdapter(adapter);
		adapter.setItems(queryImages());
	}

	/**
	 * Done in multi-pick mode: returns the selected paths and closes.
	 */
	@Override
	public void onClick(View v) {
		ArrayList<String> selected = adapter.getSelected();
		Intent result = new Intent().putExtra("all_path", selected.toArray(new String[selected.size()]));
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * Paths of all images in the media store, newest row first.
	 */
	private ArrayList<GalleryItem> queryImages() {
		ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media._ID + " DESC");
		if (cursor == null) {
			return items;
		}
		try {
			int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				GalleryItem item = new GalleryItem();
				item.path = cursor.getString(dataColumn);
				items.add(item);
			}
		} finally {
			cursor.close();
		}
		return items;
	}
}
