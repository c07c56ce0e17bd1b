package com.evnonex.Makemymovie;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a device that the runs supply: mounted storage, media durations as the
 * media framework reports them (read from real files with ffprobe), the media store's rows, and a
 * main looper that is run until a condition holds.
 */
final class Host {
	static final int RESOURCE_MILLIS = 3000;

	private Host() {
	}

	/** Mounted external storage and a media player that knows every playable source. */
	static File device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			String path = pathOf(source);
			if (path.startsWith("android.resource://")) {
				return new ShadowMediaPlayer.MediaInfo(RESOURCE_MILLIS, 0);
			}
			int millis = probeMillis(path);
			return millis < 0 ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
		});
		MediaStoreRows.rows.clear();
		Robolectric.setupContentProvider(MediaStoreRows.class, "media");
		return Environment.getExternalStorageDirectory();
	}

	static String pathOf(DataSource source) {
		try {
			Field field = DataSource.class.getDeclaredField("dataSource");
			field.setAccessible(true);
			return String.valueOf(field.get(source));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The media's length in ms as ffprobe reads it, or -1 when the file is missing or no media. */
	static int probeMillis(String path) {
		if (!new File(path).isFile()) {
			return -1;
		}
		String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of",
				"csv=p=0", path);
		try {
			return (int) Math.round(Double.parseDouble(out.trim()) * 1000);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** Runs a command and returns what it printed on standard output. */
	static String run(String... command) {
		try {
			Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD)
					.start();
			String out = new String(process.getInputStream().readAllBytes());
			process.waitFor();
			return out;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper, letting background work go on, until the condition holds. */
	static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a real file's duration with ffprobe, as a device's retriever would; a missing file fails to open. */
	@Implements(MediaMetadataRetriever.class)
	public static class ProbingRetriever extends ShadowMediaMetadataRetriever {
		private String path;

		@Implementation
		@Override
		protected void setDataSource(String path) {
			if (!new File(path).isFile()) {
				throw new IllegalArgumentException("cannot open " + path);
			}
			this.path = path;
		}

		@Implementation
		@Override
		protected String extractMetadata(int key) {
			int millis = probeMillis(path);
			return key == MediaMetadataRetriever.METADATA_KEY_DURATION && millis >= 0
					? String.valueOf(millis) : null;
		}
	}

	/** The device's media store: one row per file, with its id, path and kind. */
	public static class MediaStoreRows extends ContentProvider {
		static final List<Object[]> rows = new ArrayList<>();

		/** Adds a row for a file the run wrote and returns its id. */
		static long add(File file, String kind) {
			rows.add(new Object[] {(long) rows.size() + 1, file.getAbsolutePath(), kind});
			return rows.size();
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
			String id = uri.getLastPathSegment();
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
			for (Object[] row : rows) {
				boolean byId = id != null && id.equals(String.valueOf(row[0]))
						|| args != null && args.length > 0 && args[0].equals(String.valueOf(row[0]));
				boolean listing = args == null && !id.matches("\\d+");
				if (row[2].equals(kind) && (byId || listing)) {
					cursor.addRow(new Object[] {row[0], row[1]});
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return rows.removeIf(row -> args != null && args.length > 0 && args[0].equals(row[1])) ? 1 : 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
