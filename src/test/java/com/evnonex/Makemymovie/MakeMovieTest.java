/*
 * Drives the settings screen end to end. SettingsTest helpers choose photos and a theme, title()
 * sets the watermark, and pickSong or loadSong go through the album screen's picker. make() then
 * taps make and idles until either the share screen is started or the message dialog shows. The
 * rendered movie is examined with the real ffprobe and ffmpeg: its stream kinds, its length
 * against the theme clip, frames sampled a little way into each segment, and the temp images left
 * in Makemymovie/temp. Host.ProbingRetriever lets the app read real durations from these files.
 */
package com.evnonex.Makemymovie;

import static com.evnonex.Makemymovie.SettingsTest.near;
import static com.evnonex.Makemymovie.SettingsTest.next;
import static com.evnonex.Makemymovie.SettingsTest.photo;
import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.android.Videosharekit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The make button renders the movie with the real ffmpeg and opens the share
 * screen, which plays it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.ProbingRetriever.class)
public class MakeMovieTest {
	/**
	 * movies is the app's output folder under the mounted storage. The movie, the temp images and
	 * any leftover folders are all looked for there.
	 */
	private File storage, movies;
	private final ArrayList<String> photos = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		storage = Host.device();
		movies = new File(storage, "Makemymovie");
		File dcim = new File(storage, "DCIM");
		// a.jpg is given two colours and a 90-degree EXIF orientation, which the frame checks
		// later use to see that the app turned it. b.jpg and c.jpg each have a single colour and
		// normal orientation.
		photos.add(photo(dcim, "a.jpg", Color.RED, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90));
		photos.add(photo(dcim, "b.jpg", Color.GREEN, Color.GREEN, ExifInterface.ORIENTATION_NORMAL));
		photos.add(photo(dcim, "c.jpg", Color.YELLOW, Color.YELLOW, ExifInterface.ORIENTATION_NORMAL));
	}

	/** Types a title in the watermark dialog and saves it, then waits the second the screen is busy. */
	private static void title(SettingsActivity settings, String text) {
		Dialog dialog = SettingsTest.openDialog(settings.findViewById(R.id.watermark_edit));
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText(text);
		dialog.findViewById(R.id.save_Layout).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Picks a song on the album screen: the picker returns the file, then Ok on "Song Loaded". */
	static void pickSong(AlbumActivity albums, File song) {
		albums.findViewById(R.id.btnLoadSong).performClick();
		// receiveResult delivers the song's file URI to the request the tap just started, in the
		// same way the activity's result callback would receive it.
		shadowOf(albums).receiveResult(shadowOf(albums).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(song)));
		// The latest alert's positive button confirms "Song Loaded". Idling afterwards lets the
		// album screen start settings, which next() then reads.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Loads a song and returns the settings screen it opens. */
	static SettingsActivity loadSong(AlbumActivity albums, File song) throws Exception {
		pickSong(albums, song);
		return next(albums);
	}

	/** A song the run writes on the device: a tone of the given length. */
	private File song(int seconds) {
		File song = new File(storage, "Music/song.mp3");
		song.getParentFile().mkdirs();
		// The lavfi sine source generates a 440 Hz tone of the given length, encoded as mp3 with
		// libmp3lame. This gives the app a real file whose length ffprobe can read.
		Host.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
				"-c:a", "libmp3lame", song.getPath());
		return song;
	}

	private static Dialog message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a showing dialog that contains R.id.message counts. An earlier dialog that is still
		// the latest but already dismissed, such as the watermark one, therefore does not match.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.message) != null ? dialog : null;
	}

	/** Taps make and lets the tasks run until the share screen starts or the message shows. */
	private static Intent make(SettingsActivity settings) {
		settings.findViewById(R.id.make_button).performClick();
		// The 180 s limit leaves room for real ffmpeg encoding. The condition only peeks at the
		// started intent so the next line can still take it. When only the message shows, that
		// line returns null, which the missing-song test asserts.
		Host.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null || message() != null, 180_000);
		return shadowOf(settings).getNextStartedActivity();
	}

	/** The movie's frame at the given second. */
	private Bitmap frame(String movie, double seconds) throws Exception {
		File png = new File(storage, "frame.png");
		// Putting -ss before -i seeks in the input, and -frames:v 1 writes a single frame. -y lets
		// each call overwrite the same frame.png.
		Host.run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(seconds), "-i", movie, "-frames:v", "1",
				png.getAbsolutePath());
		return BitmapFactory.decodeFile(png.getAbsolutePath());
	}

	/** Where the image shows (the quarters not in the clip's colour): right, left, top, bottom or all. */
	private static String side(Bitmap frame, int clipColour) {
		String shown = "";
		// Samples the centres of the four quarters in the order top-left, top-right, bottom-left,
		// bottom-right. A quarter that matches the clip's colour gives "-", any other gives "#".
		// For example, "-#-#" means the left quarters still show the clip and the right ones show
		// the image, so the result is "right". Patterns not in the map are returned as they are.
		for (int[] q : new int[][] {{1, 1}, {3, 1}, {1, 3}, {3, 3}}) {
			shown += near(clipColour, frame.getPixel(q[0] * frame.getWidth() / 4, q[1] * frame.getHeight() / 4)) ? "-" : "#";
		}
		return Map.of("-#-#", "right", "#-#-", "left", "##--", "top", "--##", "bottom", "####", "all")
				.getOrDefault(shown, shown);
	}

	private int clipColour(String clip) throws Exception {
		Bitmap first = frame(clip, 0);
		// The clip's colour is its centre pixel at 0 s, and side() compares each quarter against
		// it.
		return first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
	}

	private static void assertNoFiles(File dir) {
		// A folder that does not exist counts as empty, and the folder's name labels any failure.
		assertArrayEquals(dir.getName(), new String[0], dir.exists() ? dir.list() : new String[0]);
	}

	@Test
	public void makeButtonMakesMovieAndOpensShareScreen() throws Exception {
		SettingsActivity settings = SettingsTest.chooseAndOpenSettings(photos, R.id.themeImage1, R.id.imgv1);
		title(settings, "Hi");
		Intent share = make(settings);

		assertEquals(Videosharekit.class.getName(), share.getComponent().getClassName());
		String movie = share.getStringExtra("filepath");
		// The name must be VID_, then eight digits, an underscore, one to six digits and .mp4,
		// sitting directly inside movies.
		assertTrue(movie, movie.matches(Pattern.quote(movies.getPath()) + "/VID_\\d{8}_\\d{1,6}\\.mp4"));
		assertEquals("video\naudio", Host.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
				"-of", "csv=p=0", movie).trim());
		int clip = Host.probeMillis("src/main/res/raw/beach.mp4");
		// Four segments play, the title image and then the three photos, each as long as
		// beach.mp4. A 3000 ms clip, for example, gives a 12000 ms movie, allowed to differ by 200
		// ms.
		assertEquals(4 * clip, Host.probeMillis(movie), 200);
		// the title image first, then each photo in turn (the first turned by its EXIF: red on top)
		assertTrue(near(0xff1b2280, frame(movie, 1.5).getPixel(20, 20)));
		// Sampling 1.5 s past each clip boundary lands inside segments two, three and four, which
		// show a.jpg, b.jpg and c.jpg in turn.
		Bitmap first = frame(movie, clip / 1000.0 + 1.5);
		assertTrue(near(Color.RED, first.getPixel(160, 120)));
		assertTrue(near(Color.BLUE, first.getPixel(160, 360)));
		assertTrue(near(Color.GREEN, frame(movie, 2 * clip / 1000.0 + 1.5).getPixel(160, 240)));
		assertTrue(near(Color.YELLOW, frame(movie, 3 * clip / 1000.0 + 1.5).getPixel(160, 240)));
		// the title is drawn in the theme's colour on its background
		Bitmap titleImage = BitmapFactory.decodeFile(movies + "/temp/image1.png");
		assertTrue(near(0xff1b2280, titleImage.getPixel(0, 0)));
		int green = 0;
		for (int x = 0; x < titleImage.getWidth(); x++) {
			// The scan runs along the middle row, and a single green pixel is enough to show the
			// title text was drawn.
			green += near(Color.GREEN, titleImage.getPixel(x, titleImage.getHeight() / 2)) ? 1 : 0;
		}
		assertTrue(green > 0);

		assertNoFiles(new File(movies, "trans"));
		assertNoFiles(new File(movies, "video"));
		assertFalse(new File(movies, "mylist1.txt").exists());
	}

	@Test
	public void shareScreenPlaysTheMovie() throws Exception {
		SettingsActivity settings = SettingsTest.chooseAndOpenSettings(
				new ArrayList<>(photos.subList(1, 2)), R.id.themeImage6, R.id.imgv2);
		Intent intent = make(settings);
		Videosharekit share = Robolectric.buildActivity(Videosharekit.class, intent).setup().get();
		// The share screen's content view holds the VideoView as its first child.
		VideoView video = (VideoView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(intent.getStringExtra("filepath"), shadowOf(video).getVideoPath());
		// START means start() was called on the view, so the movie plays as soon as the screen is
		// set up.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertTrue(Host.probeMillis(shadowOf(video).getVideoPath()) > 0);
	}

	@Test
	public void allThemeTurnsSidesWithoutTitleAndWithLoadedSong() throws Exception {
		SettingsActivity settings = loadSong(SettingsTest.chooseTheme(photos, R.id.themeImage5), song(5));
		// A title of a single space counts as no title, so image1.png must equal big6 byte for
		// byte.
		title(settings, " ");
		String movie = make(settings).getStringExtra("filepath");
		// the loaded song (5 s; the built-in tracks are 3 s) is the movie's sound
		assertEquals(5.0, Double.parseDouble(Host.run("ffprobe", "-v", "error", "-select_streams", "a",
				"-show_entries", "stream=duration", "-of", "csv=p=0", movie).trim()), 0.2);

		int clip = Host.probeMillis("src/main/res/raw/bokeh.mp4");
		int colour = clipColour("src/main/res/raw/bokeh.mp4");
		String[] sides = new String[4];
		for (int i = 0; i < 4; i++) {
			// Each frame is taken half a second into one of the four bokeh-length segments, where
			// side() names where the image has come in. The expected order right, left, top,
			// bottom shows this theme changing side with each image.
			sides[i] = side(frame(movie, i * clip / 1000.0 + 0.5), colour);
		}
		assertArrayEquals(new String[] {"right", "left", "top", "bottom"}, sides);
		// no title: the theme's background as it is; each photo turned, cropped to the screen and framed
		try (InputStream background = settings.getResources().openRawResource(R.raw.big6)) {
			assertArrayEquals(background.readAllBytes(), Files.readAllBytes(new File(movies, "temp/image1.png").toPath()));
		}
		Bitmap image = BitmapFactory.decodeFile(movies + "/temp/image2.png");
		// image2.png is a.jpg as prepared for the movie. It must be the screen's size and white at
		// points near the edges, with red across the top and blue across the bottom after the
		// turn.
		int w = settings.getResources().getDisplayMetrics().widthPixels;
		int h = settings.getResources().getDisplayMetrics().heightPixels;
		assertEquals(w + "x" + h, image.getWidth() + "x" + image.getHeight());
		for (int[] p : new int[][] {{10, 10}, {w / 2, 10}, {w - 10, h / 2}, {w / 2, h - 10}}) {
			assertEquals(Color.WHITE, image.getPixel(p[0], p[1]));
		}
		for (int x : new int[] {25, w / 4, w * 3 / 4, w - 25}) {
			assertTrue(near(Color.RED, image.getPixel(x, 25)));
			assertTrue(near(Color.BLUE, image.getPixel(x, h - 25)));
		}
	}

	@Test
	public void themesMapToTheirTransitions() throws Exception {
		// Each row holds a theme view, its clip's name under res/raw, and the side the image
		// enters from in both the title segment and the first photo segment.
		Object[][] themes = {{R.id.themeImage2, "sunny", "left"}, {R.id.themeImage3, "cloudy", "top"},
				{R.id.themeImage4, "blossom", "bottom"}, {R.id.themeImage6, "blurrea", "all"}};
		for (Object[] theme : themes) {
			SettingsActivity settings = SettingsTest.chooseAndOpenSettings(
					new ArrayList<>(photos.subList(1, 2)), (Integer) theme[0], R.id.imgv1);
			String movie = make(settings).getStringExtra("filepath");
			String clip = "src/main/res/raw/" + theme[1] + ".mp4";
			int colour = clipColour(clip);
			double seconds = Host.probeMillis(clip) / 1000.0;
			assertEquals(theme[1] + " title", theme[2], side(frame(movie, 0.5), colour));
			assertEquals(theme[1] + " photo", theme[2], side(frame(movie, seconds + 0.5), colour));
		}
	}

	@Test
	public void movieLengthIsRoundedToWholeSeconds() throws Exception {
		// getDurationSeconds is private, so it is called through reflection on an activity that is
		// built but not created.
		Method seconds = SettingsActivity.class.getDeclaredMethod("getDurationSeconds", String.class);
		seconds.setAccessible(true);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).get();
		File clip = new File(storage, "clip.mp4");
		// Each case writes a 16x16 black clip at 10 fps of exactly that length. The results trace
		// the rounding: 4.4 gives 4, 4.5 gives 4 and 4.6 gives 5.
		for (String[] length : new String[][] {{"4.4", "4"}, {"4.5", "4"}, {"4.6", "5"}}) {
			Host.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=black:s=16x16:r=10", "-t",
					length[0], "-c:v", "libx264", "-pix_fmt", "yuv420p", clip.getPath());
			assertEquals(length[0], length[1], seconds.invoke(settings, clip.getPath()).toString());
		}
	}

	@Test
	public void missingSongGivesMessageWhoseOkDropsFfmpegAndCloses() throws Exception {
		File song = song(2);
		SettingsActivity settings = loadSong(SettingsTest.chooseTheme(new ArrayList<>(photos.subList(1, 2)),
				R.id.themeImage6), song);
		// a loaded song without cover art shows the grey note
		SettingsTest.assertCircleOf(settings, R.drawable.music_grey, settings.findViewById(R.id.photo_first));

		// Deleting the song after settings has loaded it makes the render fail. No screen is
		// started, and the "No space left on device!" message shows instead.
		assertTrue(song.delete());
		assertNull(make(settings));
		Dialog message = message();
		assertTrue(((TextView) message.findViewById(R.id.message)).getText().toString()
				.startsWith("No space left on device!"));
		// The trans folder is emptied even on failure. ffmpeg stays in the cache until Ok deletes
		// it and finishes the screen.
		assertNoFiles(new File(movies, "trans"));
		File ffmpeg = new File(settings.getCacheDir(), "ffmpeg");
		assertTrue(ffmpeg.exists());
		message.findViewById(R.id.message_ok_button).performClick();
		assertFalse(ffmpeg.exists());
		assertTrue(settings.isFinishing());
	}
}
