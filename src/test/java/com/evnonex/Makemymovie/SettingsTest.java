package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen shows the choices made on the earlier screens and keeps the title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	private File storage;

	@Before
	public void setUp() {
		storage = Host.device();
	}

	/** A JPEG the run writes: left half one colour, right half another, with an EXIF orientation. */
	static String photo(File dir, String name, int left, int right, int orientation) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(left);
		Paint paint = new Paint();
		paint.setColor(right);
		new Canvas(bitmap).drawRect(200, 0, 400, 300, paint);
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ExifInterface exif = new ExifInterface(file.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file.getAbsolutePath();
	}

	/** The photos recorded as SecondActivity's pick records them, then a theme tapped on the theme list. */
	static AlbumActivity chooseTheme(ArrayList<String> photos, int themeImage) throws Exception {
		SecondActivity.selectedImages = photos;
		Activity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		themes.findViewById(themeImage).performClick();
		return next(themes);
	}

	/** Photos and a theme chosen, then a built-in track tapped; returns the settings screen it opens. */
	static SettingsActivity chooseAndOpenSettings(ArrayList<String> photos, int themeImage, int album)
			throws Exception {
		AlbumActivity albums = chooseTheme(photos, themeImage);
		albums.findViewById(album).performClick();
		return next(albums);
	}

	/** Builds the activity that the given one started last, with the intent it started it with. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps the title field and lets the watermark dialog show. */
	static Dialog openDialog(EditText title) {
		title.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static Bitmap bitmapOf(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The centre colour of a drawable resource. */
	static int centreOf(Activity activity, int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/** A circle cut from the given drawable: its colour at the centre, transparent in the corner. */
	static void assertCircleOf(Activity activity, int drawable, ImageView view) {
		Bitmap icon = bitmapOf(view);
		assertTrue(near(centreOf(activity, drawable), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
		assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
	}

	@Test
	public void settingsShowsChoicesAndKeepsTitle() throws Exception {
		File pictures = new File(storage, "DCIM");
		ArrayList<String> photos = new ArrayList<>();
		photos.add(photo(pictures, "a.jpg", Color.RED, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90));
		photos.add(photo(pictures, "b.jpg", Color.GREEN, Color.GREEN, ExifInterface.ORIENTATION_NORMAL));
		SettingsActivity settings = chooseAndOpenSettings(photos, R.id.themeImage1, R.id.imgv1);

		// the first photo, turned by its EXIF orientation (red on top), fills the screen
		Bitmap preview = bitmapOf(settings.findViewById(R.id.floatImageView));
		int width = settings.getResources().getDisplayMetrics().widthPixels;
		int height = settings.getResources().getDisplayMetrics().heightPixels;
		assertEquals(width + "x" + height, preview.getWidth() + "x" + preview.getHeight());
		assertTrue(near(Color.RED, preview.getPixel(width / 4, height / 8)));
		assertTrue(near(Color.RED, preview.getPixel(width * 3 / 4, height / 8)));
		assertTrue(near(Color.BLUE, preview.getPixel(width / 4, height * 7 / 8)));
		assertCircleOf(settings, R.drawable.themebeach, settings.findViewById(R.id.theme_first));
		assertCircleOf(settings, R.drawable.album_rock, settings.findViewById(R.id.photo_first));

		// the title field opens the watermark dialog; save stores and shows the title
		EditText title = settings.findViewById(R.id.watermark_edit);
		Dialog dialog = openDialog(title);
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText("Summer");
		dialog.findViewById(R.id.save_Layout).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Summer", title.getText().toString());
		assertEquals("Summer", PreferenceManager.getDefaultSharedPreferences(settings).getString("waterMark", null));

		// clear sets the title to " " (no title) in the field and the preference, which the dialog then offers
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		openDialog(title).findViewById(R.id.clear_Layout).performClick();
		assertEquals(" ", SettingsActivity.getWatermark(settings));
		assertEquals(" ", title.getText().toString());
		assertEquals(" ", PreferenceManager.getDefaultSharedPreferences(settings).getString("waterMark", null));
		assertEquals(" ", ((EditText) openDialog(title).findViewById(R.id.dialog_edit)).getText().toString());

		// the theme icon reopens the theme list in settings mode, whose choice comes back here
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settings.findViewById(R.id.theme_first).performClick();
		assertTrue(shadowOf(settings).peekNextStartedActivity().getBooleanExtra("true", false));
		ThemeActivity themes = next(settings);
		themes.findViewById(R.id.themeImage5).performClick();
		SettingsActivity second = next(themes);
		assertCircleOf(second, R.drawable.themebokeh, second.findViewById(R.id.theme_first));
		assertEquals("the cleared title stays cleared", " ",
				((EditText) second.findViewById(R.id.watermark_edit)).getText().toString());

		// and the album icon the album list
		second.findViewById(R.id.photo_first).performClick();
		assertTrue(shadowOf(second).peekNextStartedActivity().getBooleanExtra("true", false));
		AlbumActivity albums = next(second);
		albums.findViewById(R.id.imgv2).performClick();
		SettingsActivity third = next(albums);
		assertCircleOf(third, R.drawable.album_jazz, third.findViewById(R.id.photo_first));

		// Back forgets the stored title
		third.onBackPressed();
		assertNull(PreferenceManager.getDefaultSharedPreferences(third).getString("waterMark", null));
	}

	@Test
	public void backFromAlbumAfterARefusedSongShowsTheGreyNote() throws Exception {
		File song = new File(storage, "Music/song.mp3");
		File bad = new File(storage, "Music/bad.mp3");
		song.getParentFile().mkdirs();
		Host.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", song.getPath());
		Files.write(bad.toPath(), "not audio".getBytes());
		ArrayList<String> photos = new ArrayList<>();
		photos.add(photo(new File(storage, "DCIM"), "a.jpg", Color.RED, Color.RED, ExifInterface.ORIENTATION_NORMAL));
		SettingsActivity settings = MakeMovieTest.loadSong(chooseTheme(photos, R.id.themeImage1), song);

		// the album icon, a song that does not play (refused on Ok), then Back to settings
		settings.findViewById(R.id.photo_first).performClick();
		AlbumActivity albums = next(settings);
		MakeMovieTest.pickSong(albums, bad);
		assertNull(AlbumActivity.audioPath);
		albums.onBackPressed();
		SettingsActivity back = next(albums);
		assertCircleOf(back, R.drawable.music_grey, back.findViewById(R.id.photo_first));
	}
}
