/*
 * Toggles selection of a tapped grid cell by handing the cell view and its position to the gallery
 * activity's adapter, which keeps the selection state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evnonex.Makemymovie.multipickgallery.CustomGalleryActivity;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	
	final CustomGalleryActivity galleryActivity;
	
	public GalleryItemClickListener(CustomGalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		galleryActivity.adapter.changeSelection(v, position);
	}
	
}
