/*
 * Drives the photo-pick flow under Robolectric. Each test starts from a fake device root holding
 * three solid-colour PNGs and one undecodable file, all registered as media store image rows. It
 * opens SecondActivity, follows its pick intent to whichever gallery activity the manifest
 * resolves, taps grid cells, and feeds the gallery's result back through receiveResult. The
 * helpers run in a fixed order: pick taps the button, gallery builds the resolved screen, tap
 * clicks cells, and idle lets SecondActivity's posted work run. Choices pass between screens in
 * static fields on SecondActivity, ThemeActivity and AlbumActivity, so tests set and read those
 * fields directly.
 */
package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.GalleryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Pick photos (SecondActivity and the multi-pick gallery), and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotosTest {
	/**
	 * Application context, used to resolve intents through the package manager and to find the
	 * cache directory.
	 */
	private Context app;
	/**
	 * Storage root from Host.device(); every fixture file and the app's Makemymovie folder are
	 * created under it.
	 */
	private File root;
	/**
	 * broken has a .jpg name but holds plain text, so it gets listed yet cannot be decoded.
	 */
	private File red, green, blue, broken;

	@Before
	public void setUp() throws Exception {
		// Fetched first because every file created below is placed under this root.
		root = Host.device();
		app = RuntimeEnvironment.getApplication();
		File dcim = new File(root, "DCIM");
		dcim.mkdirs();
		red = png(new File(dcim, "red.png"), Color.RED);
		green = png(new File(dcim, "green.png"), Color.GREEN);
		blue = png(new File(dcim, "blue.png"), Color.BLUE);
		broken = new File(dcim, "broken.jpg");
		// The gallery still lists this file because it gets a media store row, but SecondActivity
		// must drop it once decoding fails.
		Files.write(broken.toPath(), "not an image".getBytes());
		// Registering all four files as "images" rows is what makes the gallery grid show four
		// cells in pickPhotosJob.
		for (File f : new File[] {red, green, blue, broken}) {
			Host.MediaStoreRows.add(f, "images");
		}
	}

	private static File png(File file, int color) throws Exception {
		// A landscape 400x300 bitmap, whose shorter side is its height; the thumbnail test checks
		// that side against the cell size.
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		bitmap.setHasAlpha(false); // an opaque photo, written without alpha
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the solid colour survives exactly and colour checks on it can be
			// tight.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static void idle(long millis) {
		// Advances the paused main looper's clock by millis and runs every task due by then; with
		// 0 it runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private SecondActivity openSecond() {
		// setup() drives the activity through create, start and resume, so its views and click
		// listeners exist on return.
		return Robolectric.buildActivity(SecondActivity.class).setup().get();
	}

	/** Opens the gallery the intent resolves to, as the system would. */
	private Activity gallery(Intent started) throws Exception {
		// Robolectric's package manager reads the app manifest, so a null result means no activity
		// declares this intent's action.
		ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
		assertNotNull("manifest resolves " + started.getAction(), info);
		// The declared class is loaded by name; asSubclass throws if it is not an Activity.
		Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The gallery is started with its own copy of the intent, as the system would deliver it.
		Activity gallery = Robolectric.buildActivity(cls, new Intent(started)).setup().get();
		// Runs main-looper tasks posted during setup, so the grid has its cells before a test
		// reads them.
		idle(0);
		return gallery;
	}

	private static GridView galleryGrid(Activity gallery) {
		return gallery.findViewById(R.id.gallery_grid);
	}

	/** Taps the grid's cell showing the file. */
	private static View tap(GridView grid, File file) {
		// Only laid-out children are scanned, and i serves as both child index and adapter
		// position, which lines up while the first visible position is 0.
		for (int i = 0; i < grid.getChildCount(); i++) {
			// The match uses string equality of paths, so the gallery must store each path in the
			// same form File.getPath() gives.
			if (file.getPath().equals(((GalleryItem) grid.getItemAtPosition(i)).path)) {
				View cell = grid.getChildAt(i);
				// performItemClick invokes the grid's item-click listener as a real tap would.
				grid.performItemClick(cell, i, grid.getItemIdAtPosition(i));
				return cell;
			}
		}
		// If no visible cell holds the file, the test fails and names the file.
		throw new AssertionError("no cell for " + file);
	}

	private static boolean marked(View cell) {
		// Selection is read only from the marker view's visibility.
		return cell.findViewById(R.id.gallery_item_marker).getVisibility() == View.VISIBLE;
	}

	/** Taps pick, picks the files in the gallery, taps done and hands the result back. */
	private void pick(SecondActivity second, File... files) throws Exception {
		// The pick starts a gallery intent that the shadow records instead of launching.
		second.findViewById(R.id.pickbtn).performClick();
		// getNextStartedActivity removes the recorded intent, so the next call returns the one
		// started after it.
		Intent started = shadowOf(second).getNextStartedActivity();
		Activity gallery = gallery(started);
		for (File f : files) {
			tap(galleryGrid(gallery), f);
		}
		((Button) gallery.findViewById(R.id.gallery_done)).performClick();
		// Delivers the gallery's result intent to SecondActivity under the request recorded for
		// started.
		shadowOf(second).receiveResult(started, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		// One second of looper time lets posted decoding finish and clears the one-second tap
		// guard for the next button press.
		idle(1000);
	}

	@Test
	public void pickPhotosJob() throws Exception {
		SecondActivity second = openSecond();
		// Opening SecondActivity alone must create the temp and video work folders.
		assertTrue(new File(root, "Makemymovie/temp").isDirectory());
		assertTrue(new File(root, "Makemymovie/video").isDirectory());

		second.findViewById(R.id.pickbtn).performClick();
		Intent started = shadowOf(second).getNextStartedActivity();
		// The pick is started for a result with request code 200.
		assertEquals(200, shadowOf(second).getNextStartedActivityForResult().requestCode);
		Activity gallery = gallery(started);
		GridView grid = galleryGrid(gallery);
		// Four rows were registered in setUp, so four cells are expected.
		assertEquals("lists the media store's images", 4, grid.getChildCount());
		View r = tap(grid, red);
		View g = tap(grid, green);
		View b = tap(grid, blue);
		View x = tap(grid, broken);
		// A first tap marks every file, the undecodable one included, so marking does not depend
		// on decoding.
		assertTrue(marked(r) && marked(g) && marked(b) && marked(x));
		// Tapping blue a second time clears its mark, leaving red, green and broken for the
		// result.
		tap(grid, blue);
		assertFalse("a second tap unmarks", marked(b));
		((Button) gallery.findViewById(R.id.gallery_done)).performClick();
		assertTrue(gallery.isFinishing());
		Intent result = shadowOf(gallery).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		// Compared as sets because this test does not fix the order of all_path.
		assertEquals(new HashSet<>(Arrays.asList(red.getPath(), green.getPath(), broken.getPath())),
				new HashSet<>(Arrays.asList(result.getStringArrayExtra("all_path"))));
		shadowOf(second).receiveResult(started, Activity.RESULT_OK, result);
		idle(1000);

		ViewSwitcher switcher = second.findViewById(R.id.grid_flipper);
		assertEquals(0, switcher.getDisplayedChild());
		GridView shown = second.findViewById(R.id.grid);
		// Three paths came back, but broken cannot be decoded, so only two cells are shown.
		assertEquals("the undecodable file is left out", 2, shown.getChildCount());

		// Red is picked again; because it is already selected, the selection stays red and green
		// and the grid keeps two cells.
		pick(second, red);
		assertEquals(new HashSet<>(Arrays.asList(red.getPath(), green.getPath())),
				new HashSet<>(SecondActivity.selectedImages));
		assertEquals("picked twice, shown once", 2, shown.getChildCount());
		for (int i = 0; i < 2; i++) {
			// After idle(1000), each cell's image view must already hold a drawable.
			assertNotNull(((ImageView) shown.getChildAt(i).findViewById(R.id.gallery_item_image)).getDrawable());
		}

		// With photos selected, the theme button must start ThemeActivity.
		second.findViewById(R.id.themebtn).performClick();
		assertEquals(ThemeActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void singlePickSetsTappedPathWithoutMarking() throws Exception {
		// The single-pick action is built by hand, so this also checks that the manifest resolves
		// it.
		Activity gallery = gallery(new Intent("luminous.ACTION_PICK"));
		assertEquals(View.GONE, gallery.findViewById(R.id.gallery_done).getVisibility());
		GridView grid = galleryGrid(gallery);
		View r = tap(grid, red);
		// In single-pick mode a tap sets no mark; instead it sets single_path on the result right
		// away.
		assertFalse(marked(r));
		assertEquals(red.getPath(), shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
		tap(grid, green);
		assertEquals("a later tap replaces it", green.getPath(),
				shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		// The gallery stays open after a single pick; only the result changes.
		assertFalse(gallery.isFinishing());
	}

	@Test
	public void resultKeepsOnlyDecodableFilesOnceInPickOrder() throws Exception {
		String r = red.getPath(), g = green.getPath(), b = blue.getPath();
		// Each case holds an all_path array and the selection expected from it. For g, b, null,
		// gone.png (never created), broken, r, b: null, the missing file and the undecodable file
		// drop out, and the repeated b keeps its first place, giving g, b, r. For r, b, g, r the
		// list gives r, b, g.
		String[][][] cases = {
				{{g, b, null, new File(root, "gone.png").getPath(), broken.getPath(), r, b}, {g, b, r}},
				{{r, b, g, r}, {r, b, g}}};
		for (String[][] c : cases) {
			// A fresh activity is opened per case. The exact list expected for the second case
			// holds only if the first case's selection does not carry over.
			SecondActivity second = openSecond();
			second.findViewById(R.id.pickbtn).performClick();
			shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().putExtra("all_path", c[0]));
			// Compared as lists, so pick order matters here, unlike the set comparison in
			// pickPhotosJob.
			assertEquals(Arrays.asList(c[1]), SecondActivity.selectedImages);
		}
	}

	@Test
	public void themeNeedsPhotosAndIgnoresTapsForASecond() throws Exception {
		SecondActivity second = openSecond();
		View theme = second.findViewById(R.id.themebtn);
		theme.performClick();
		// The first tap with nothing picked shows the toast and starts nothing.
		assertEquals("Please select some images", ShadowToast.getTextOfLatestToast());
		theme.performClick();
		// A second tap inside one second is ignored, so the toast count stays at one.
		assertEquals("taps within 1 s are ignored", 1, ShadowToast.shownToastCount());
		idle(1000);
		// Once the guard has passed, a null selection must still be refused with another toast.
		SecondActivity.selectedImages = null; // as Back leaves it
		theme.performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void backRemovesWorkFilesAndResetsChoices() throws Exception {
		SecondActivity second = openSecond();
		File dir = new File(root, "Makemymovie");
		File temp = new File(dir, "temp");
		// The trans folder exists only so its removal can be checked.
		new File(dir, "trans").mkdirs();
		File list = new File(dir, "mylist1.txt");
		File movie = new File(dir, "VID_1.mp4");
		File photo = new File(temp, "image2.png");
		for (File f : new File[] {list, movie, photo}) {
			Files.write(f.toPath(), new byte[] {1});
		}
		// One audio file per extension, each with an "audio" media store row, to show that all
		// four kinds are removed.
		File[] audio = {new File(temp, "a.mp3"), new File(temp, "b.aac"), new File(temp, "c.m4a"),
				new File(temp, "d.wav")};
		for (File f : audio) {
			Files.write(f.toPath(), new byte[] {1});
			Host.MediaStoreRows.add(f, "audio");
		}
		Host.MediaStoreRows.add(photo, "images");
		// The static choices are set to non-default values, so their reset after Back is visible.
		ThemeActivity.themeResId = 7;
		ThemeActivity.themeName = "Beach";
		AlbumActivity.albumId = 3;
		AlbumActivity.albumArtUri = Uri.parse("content://media/external/audio/albumart/1");
		AlbumActivity.audioPath = audio[0].getPath();

		second.onBackPressed();
		assertTrue(second.isFinishing());
		// The concat list, the trans folder and the video folder must all be gone.
		assertFalse(list.exists() || new File(dir, "trans").exists() || new File(dir, "video").exists());
		for (File f : audio) {
			assertFalse(f + " deleted", f.exists());
		}
		for (Object[] row : Host.MediaStoreRows.rows) {
			// row[2] holds the type string that was passed to Host.MediaStoreRows.add.
			assertFalse("audio rows removed", row[2].equals("audio"));
		}
		// Five rows remain: the four image rows from setUp plus the photo's.
		assertEquals("the photo's row stays", 5, Host.MediaStoreRows.rows.size());
		// In temp, only the audio files are removed: the PNG there survives, as does the finished
		// movie beside the folders.
		assertTrue("other entries stay", movie.exists() && photo.exists());
		assertNull(SecondActivity.selectedImages);
		assertEquals(0, ThemeActivity.themeResId);
		assertNull(ThemeActivity.themeName);
		assertEquals(0, AlbumActivity.albumId);
		assertNull(AlbumActivity.albumArtUri);
		assertNull(AlbumActivity.audioPath);
	}

	@Test
	public void cellsShowDecodedUprightThumbnailsFromTheCache() throws Exception {
		File turned = new File(root, "DCIM/turned.jpg");
		// A wide 400x200 yellow image. Yellow is full red plus full green, which is why the colour
		// check below needs green above 240 for any cell that is not red.
		Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.YELLOW);
		try (FileOutputStream out = new FileOutputStream(turned)) {
			// JPEG is lossy, so the colour checks use thresholds rather than exact values.
			wide.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ExifInterface exif = new ExifInterface(turned.getPath());
		// With a 90-degree orientation tag, an upright thumbnail of this wide image must come out
		// taller than it is wide.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		SecondActivity second = openSecond();
		second.findViewById(R.id.pickbtn).performClick();
		shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("all_path", new String[] {red.getPath(), turned.getPath()}));
		// Only tasks already due are run, so the thumbnails must be ready without advancing the
		// clock.
		idle(0);
		GridView grid = second.findViewById(R.id.grid);
		for (int i = 0; i < 2; i++) {
			Bitmap bitmap = cellBitmap(grid, i);
			String path = ((GalleryItem) grid.getItemAtPosition(i)).path;
			assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
			// The assertion takes the cell's 100dp as 100 pixels and expects the shorter side
			// scaled to exactly that.
			assertEquals("shorter side is the cell's 100dp", 100, Math.min(bitmap.getWidth(), bitmap.getHeight()));
			int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
			boolean isRed = path.equals(red.getPath());
			assertTrue("shows the photo", Color.red(centre) > 240 && Color.blue(centre) < 16
					&& (isRed ? Color.green(centre) < 16 : Color.green(centre) > 240));
			// Only the turned photo is checked for shape; red is stored landscape with no rotation
			// tag.
			assertTrue("upright by EXIF", isRed || bitmap.getHeight() > bitmap.getWidth());
		}
		Bitmap first = cellBitmap(grid, 0);
		// getView with a null convertView builds a new cell; getting the identical Bitmap back
		// shows it came from memory rather than a second decode.
		ImageView again = grid.getAdapter().getView(0, null, grid).findViewById(R.id.gallery_item_image);
		assertSame("from the memory cache", first, ((BitmapDrawable) again.getDrawable()).getBitmap());
		// One cached thumbnail file is expected per photo, two in all.
		assertEquals("thumbnails on disk", 2, new File(app.getCacheDir(), "thumbs").list().length);
	}

	private static Bitmap cellBitmap(GridView grid, int i) {
		ImageView image = grid.getChildAt(i).findViewById(R.id.gallery_item_image);
		// The cast fails the test if a cell shows anything other than a BitmapDrawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
