package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap helpers for the settings screen: sampled decoding of large photos and scaling to an exact
 * size.
 */
public class ImageUtils {

	/**
	 * Decodes the file with the largest power-of-two sample size that still leaves the image at
	 * least w x h for the given mode. Returns null if the file cannot be decoded.
	 */
	public static Bitmap loadScaledBitmap(String path, int w, int h, CropMode mode) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, w, h, mode);
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Returns a new w x h bitmap. With CROP the image is scaled to fill it and centred, so the
	 * overflow on one axis is cut off equally on both sides.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h, CropMode mode) {
		int srcW = bitmap.getWidth();
		int srcH = bitmap.getHeight();
		// With CROP the larger of the two factors wins so both sides are covered.
		float scale = Math.max((float) w / srcW, (float) h / srcH);
		int cropW = Math.min(srcW, Math.round(w / scale));
		int cropH = Math.min(srcH, Math.round(h / scale));
		int left = (srcW - cropW) / 2;
		int top = (srcH - cropH) / 2;
		Rect src = new Rect(left, top, left + cropW, top + cropH);
		Rect dst = new Rect(0, 0, w, h);

		Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap result = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(bitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	/**
	 * Largest power of two that keeps an outW x outH image at least w x h after sampling. With CROP
	 * both sides must stay at or above the target, since the image is later cut to fill it.
	 */
	static int sampleSize(int outW, int outH, int w, int h, CropMode mode) {
		int sample = 1;
		if (outW <= 0 || outH <= 0 || w <= 0 || h <= 0) {
			return sample;
		}
		while (outW / (sample * 2) >= w && outH / (sample * 2) >= h) {
			sample *= 2;
		}
		return sample;
	}
}
