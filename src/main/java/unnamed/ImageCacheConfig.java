package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded thumbnails for the ImageLoader, keyed by string and bounded by the bytes
 * the bitmaps take. The default size is an eighth of the heap the VM may use.
 */
public class ImageCacheConfig {

	private final LruCache<String, Bitmap> cache;

	public ImageCacheConfig() {
		this((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
	}

	public ImageCacheConfig(int maxBytes) {
		cache = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	public void clear() {
		cache.evictAll();
	}
}
