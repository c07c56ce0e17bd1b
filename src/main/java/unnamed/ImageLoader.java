package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows image files as thumbnails in the grids. Loading is synchronous, on the calling thread.
 * What is cached, how EXIF orientation is handled and the pixel format come from the
 * ImageDisplayOptions of the config given to init.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private ImageLoaderConfig config;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Sets the config used by later loads. A second call replaces the first.
	 */
	public synchronized void init(ImageLoaderConfig config) {
		this.config = config;
	}

	public synchronized boolean isInited() {
		return config != null;
	}

	/**
	 * Empties the memory cache. Thumbnails on disk stay.
	 */
	public synchronized void clearMemoryCache() {
		if (config != null) {
			config.imageCache.clear();
		}
	}

	/**
	 * Puts a thumbnail of the file into the view, sized to the view's layout height (or width) and
	 * falling back to a third of the screen width. A file that cannot be decoded clears the view.
	 */
	public void displayImage(String path, ImageView view) {
		view.setImageBitmap(loadThumbnail(path, thumbnailSize(view)));
	}

	/**
	 * Returns a thumbnail whose shorter side is about size pixels, from the memory cache, the disk
	 * cache or the file itself, as the options allow. Returns null if the file cannot be decoded.
	 */
	synchronized Bitmap loadThumbnail(String path, int size) {
		ImageDisplayOptions options = config.options;
		String key = path + "@" + size + "@" + new File(path).lastModified();
		Bitmap bitmap;
		if (options.cacheInMemory) {
			bitmap = config.imageCache.get(key);
			if (bitmap != null) {
				return bitmap;
			}
		}
		File thumbFile = null;
		bitmap = null;
		if (options.cacheOnDisk) {
			File dir = new File(config.context.getCacheDir(), "thumbs");
			thumbFile = new File(dir, Integer.toHexString(key.hashCode()) + ".jpg");
			if (thumbFile.exists()) {
				// Disk thumbnails are saved already rotated, so no EXIF step here.
				bitmap = decode(thumbFile.getPath(), size, options.bitmapConfig);
			}
		}
		if (bitmap == null) {
			bitmap = decode(path, size, options.bitmapConfig);
			if (bitmap == null) {
				return null;
			}
			if (options.considerExifParams) {
				bitmap = rotate(bitmap, exifRotation(path));
			}
			bitmap = shrink(bitmap, size);
			if (thumbFile != null) {
				save(bitmap, thumbFile);
			}
		}
		if (options.cacheInMemory) {
			config.imageCache.put(key, bitmap);
		}
		return bitmap;
	}

	private int thumbnailSize(ImageView view) {
		if (view.getLayoutParams() != null) {
			if (view.getLayoutParams().height > 0) {
				return view.getLayoutParams().height;
			}
			if (view.getLayoutParams().width > 0) {
				return view.getLayoutParams().width;
			}
		}
		return Math.max(1, view.getResources().getDisplayMetrics().widthPixels / 3);
	}

	private Bitmap decode(String path, int size, Bitmap.Config bitmapConfig) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = ImageUtils.sampleSize(bounds.outWidth, bounds.outHeight, size, size,
				CropMode.CROP);
		options.inPreferredConfig = bitmapConfig;
		return BitmapFactory.decodeFile(path, options);
	}

	private int exifRotation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	private Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Scales the bitmap down so its shorter side is size, keeping the aspect ratio. Smaller bitmaps
	 * are returned as they are.
	 */
	private Bitmap shrink(Bitmap bitmap, int size) {
		int shorter = Math.min(bitmap.getWidth(), bitmap.getHeight());
		if (shorter <= size) {
			return bitmap;
		}
		float scale = (float) size / shorter;
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	/**
	 * Writes the thumbnail to the disk cache. A failed write only means the next load decodes the
	 * original again.
	 */
	private void save(Bitmap bitmap, File file) {
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					file.delete();
				}
			}
		}
	}
}
