package unnamed;

import android.content.Context;

/**
 * Builds an ImageLoaderConfig. Options default to those of a fresh ImageDisplayOptionsBuilder and
 * the memory cache to a default ImageCacheConfig.
 */
public class ImageLoaderConfigBuilder {

	private final Context context;
	private ImageDisplayOptions options;
	private ImageCacheConfig imageCache;

	/**
	 * Only the application context is kept, so an activity passed here is not held on to.
	 */
	public ImageLoaderConfigBuilder(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
	}

	public ImageLoaderConfigBuilder options(ImageDisplayOptions options) {
		this.options = options;
		return this;
	}

	public ImageLoaderConfigBuilder imageCache(ImageCacheConfig imageCache) {
		this.imageCache = imageCache;
		return this;
	}

	public ImageLoaderConfig build() {
		ImageDisplayOptions o = options != null ? options : new ImageDisplayOptionsBuilder().build();
		ImageCacheConfig c = imageCache != null ? imageCache : new ImageCacheConfig();
		return new ImageLoaderConfig(context, o, c);
	}
}
