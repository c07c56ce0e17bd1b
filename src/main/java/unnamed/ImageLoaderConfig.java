package unnamed;

import android.content.Context;

/**
 * Settings handed to ImageLoader.init: the context whose cache folder holds disk thumbnails, the
 * display options and the memory cache. Made with ImageLoaderConfigBuilder.
 */
public class ImageLoaderConfig {

	final Context context;
	final ImageDisplayOptions options;
	final ImageCacheConfig imageCache;

	ImageLoaderConfig(Context context, ImageDisplayOptions options, ImageCacheConfig imageCache) {
		this.context = context;
		this.options = options;
		this.imageCache = imageCache;
	}
}
