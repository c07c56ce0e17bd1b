/*
 * Answers a gallery tap by looking up the item at the tapped position and setting its path as the
 * activity's OK result under the single_path extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnonex.Makemymovie.multipickgallery.CustomGalleryActivity;

public class GalleryResultClickListener implements AdapterView.OnItemClickListener {
	final CustomGalleryActivity galleryActivity;
	public GalleryResultClickListener(CustomGalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the adapter's items, so it must match the adapter behind the
		// clicked view.
		GalleryItem item = galleryActivity.adapter.getGalleryItem(position);
		Intent result = new Intent().putExtra("single_path", item.path);
		galleryActivity.setResult(Activity.RESULT_OK, result);
	}
}
