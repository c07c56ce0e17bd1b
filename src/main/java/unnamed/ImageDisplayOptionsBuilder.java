package unnamed;

import android.graphics.Bitmap;

/**
 * Builds ImageDisplayOptions. By default nothing is cached, EXIF orientation is ignored and
 * bitmaps decode as ARGB_8888.
 */
public class ImageDisplayOptionsBuilder {

	boolean cacheInMemory = false;
	boolean cacheOnDisk = false;
	boolean considerExifParams = false;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/** Keep decoded thumbnails in the loader's memory cache. */
	public ImageDisplayOptionsBuilder cacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
		return this;
	}

	/** Keep scaled thumbnails as files in the app's cache folder and read them back from there. */
	public ImageDisplayOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
		return this;
	}

	/** Rotate images upright by their EXIF orientation. */
	public ImageDisplayOptionsBuilder considerExifParams(boolean considerExifParams) {
		this.considerExifParams = considerExifParams;
		return this;
	}

	/** Pixel format used when decoding. */
	public ImageDisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
		return this;
	}

	public ImageDisplayOptions build() {
		return new ImageDisplayOptions(this);
	}
}
