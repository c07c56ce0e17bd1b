package unnamed;

import android.graphics.Bitmap;

/**
 * How the ImageLoader decodes and caches images. Made with ImageDisplayOptionsBuilder.
 */
public class ImageDisplayOptions {

	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExifParams;
	final Bitmap.Config bitmapConfig;

	ImageDisplayOptions(ImageDisplayOptionsBuilder builder) {
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		considerExifParams = builder.considerExifParams;
		bitmapConfig = builder.bitmapConfig;
	}
}
