package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the uri of a picked audio file into a file path. Understands the external storage and
 * media document providers, other content uris that have a DATA column, and file uris. Returns
 * null when the uri gives no path.
 */
public class AudioPathResolver {

	private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
	private static final String MEDIA_AUTHORITY = "com.android.providers.media.documents";

	/**
	 * Resolves uri, or the intent's data when uri is null.
	 */
	public String resolve(Context context, Intent data, Uri uri) {
		if (uri == null) {
			uri = data.getData();
		}
		String authority = uri.getAuthority();
		if (EXTERNAL_STORAGE_AUTHORITY.equals(authority)) {
			// Document ids look like "primary:Music/x.mp3"; only the primary volume is mapped.
			String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
			if ("primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
				return Environment.getExternalStorageDirectory() + "/" + parts[1];
			}
			return null;
		}
		if (MEDIA_AUTHORITY.equals(authority)) {
			// Document ids look like "audio:12", where 12 is the row id in the audio table.
			String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
			if ("audio".equals(parts[0]) && parts.length == 2) {
				return queryData(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Audio.Media._ID + "=?", new String[] { parts[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryData(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private String queryData(Context context, Uri uri, String selection, String[] args) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
			return null;
		} finally {
			cursor.close();
		}
	}
}
