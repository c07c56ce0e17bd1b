package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnonex.Makemymovie.R;

import java.util.ArrayList;

/**
 * Grid of image files. Each cell shows a thumbnail through the ImageLoader and, when selection is
 * shown, a marker over the picked ones.
 */
public class ImageGridAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private final ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private boolean showSelection;

	public ImageGridAdapter(Context context, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}

	/**
	 * Whether cells mark the picked items. Off, every marker stays hidden.
	 */
	public void setShowSelection(boolean showSelection) {
		this.showSelection = showSelection;
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Replaces the shown items with the given ones.
	 */
	public void setItems(ArrayList<GalleryItem> newItems) {
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public GalleryItem getGalleryItem(int position) {
		return items.get(position);
	}

	/**
	 * Toggles the item's selection and updates the tapped cell v directly.
	 */
	public void changeSelection(View v, int position) {
		GalleryItem item = items.get(position);
		item.selected = !item.selected;
		showMarker(v, item);
	}

	/**
	 * Paths of the selected items, in grid order.
	 */
	public ArrayList<String> getSelected() {
		ArrayList<String> paths = new ArrayList<String>();
		for (GalleryItem item : items) {
			if (item.selected) {
				paths.add(item.path);
			}
		}
		return paths;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = inflater.inflate(R.layout.gallery_item, parent, false);
		}
		GalleryItem item = items.get(position);
		ImageView image = (ImageView) cell.findViewById(R.id.gallery_item_image);
		imageLoader.displayImage(item.path, image);
		showMarker(cell, item);
		return cell;
	}

	private void showMarker(View cell, GalleryItem item) {
		View marker = cell.findViewById(R.id.gallery_item_marker);
		marker.setVisibility(showSelection && item.selected ? View.VISIBLE : View.GONE);
	}
}
