package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Keeps the media store in step with files the app writes or deletes: removes the row of a deleted
 * file and hands new files to the media scanner. Exceptions are left to the callers.
 */
public class MediaFileHelper {

	/**
	 * Deletes the media store row whose DATA column equals the path. The file itself must already
	 * be gone. From API 11 the row is looked up in the Files table, before that in the images,
	 * video or audio table chosen by the file's extension.
	 */
	public void removeFromMediaStore(Context context, String path, int sdk) {
		Uri table;
		if (sdk >= 11) {
			table = MediaStore.Files.getContentUri("external");
		} else {
			table = tableFor(path);
		}
		context.getContentResolver().delete(table,
				MediaStore.MediaColumns.DATA + "=?", new String[] { path });
	}

	/**
	 * Asks the media scanner to pick up the file. From API 19 only the one file is scanned; older
	 * versions rescan the whole external storage through the media-mounted broadcast.
	 */
	public void scanMediaFile(Context context, String path, int sdk) {
		if (sdk >= 19) {
			MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
		} else {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
	}

	private Uri tableFor(String path) {
		String lower = path.toLowerCase();
		if (lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")) {
			return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}
		if (lower.endsWith("mp3") || lower.endsWith("aac") || lower.endsWith("m4a")
				|| lower.endsWith("wav")) {
			return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}
		return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	}
}
