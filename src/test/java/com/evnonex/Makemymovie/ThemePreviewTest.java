/*
 * Walks the theme screens: ThemeActivity's ten image and play buttons, and PreviewActivity's
 * rendered sample with its play, pause, back and apply buttons. Both entry paths are covered: from
 * SecondActivity after a photo pick, and from SettingsActivity in settings mode, which the boolean
 * extra "true" flags. Render checks run real ffmpeg and ffprobe through Host and compare 4x4
 * downscaled frames with the theme's raw clip, to tell which quarters show the slide.
 * FrameRetriever stands in for MediaMetadataRetriever, so the app's thumbnails and video sizes
 * come from the real files. Choices travel in ThemeActivity's static themeResId and themeName,
 * which tests reset to 0 before checking that apply sets them.
 */
package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Choosing a theme (ThemeActivity) and previewing it (PreviewActivity), whose sample
 * video the real ffmpeg renders into Makemymovie/temp/&lt;Theme&gt;.mp4.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ThemePreviewTest.FrameRetriever.class)
public class ThemePreviewTest {
	/**
	 * NAMES[i] belongs to the views themeImage(i+1) and themePlay(i+1), and to the drawable
	 * ICONS[i].
	 */
	static final String[] NAMES = {"Beach", "Sunny", "Cloudy", "Blossom", "Bokeh", "Blurrea", "Snow",
			"Fog", "Fire", "Water"};
	/**
	 * Icons in the same order as NAMES; themeResId must hold the matching entry after a choice.
	 */
	static final int[] ICONS = {R.drawable.themebeach, R.drawable.themesun, R.drawable.themecloud,
			R.drawable.themeflower, R.drawable.themebokeh, R.drawable.themeblur, R.drawable.themesnow,
			R.drawable.themefog, R.drawable.themefire, R.drawable.themewater};
	/**
	 * Fake device root; the rendered samples land under its Makemymovie/temp folder.
	 */
	private File storage;

	@Before
	public void setUp() {
		storage = Host.device();
	}

	/** The user's path to the theme list: SecondActivity, one photo picked, the theme button. */
	private Intent themeList() {
		File photo = new File(storage, "DCIM/photo.png");
		photo.getParentFile().mkdirs();
		// Writes a one-frame 64x48 image, so the pick has one decodable photo and the theme button
		// is allowed.
		Host.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=0x3366CC:s=64x48,format=rgb24",
				"-frames:v", "1", photo.getPath());
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
		second.findViewById(R.id.pickbtn).performClick();
		Intent pick = shadowOf(second).getNextStartedActivity();
		shadowOf(second).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("all_path", new String[] {photo.getPath()}));
		// One second of looper time lets the pick's posted work finish and clears the one-second
		// tap guard before the theme button is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		second.findViewById(R.id.themebtn).performClick();
		// Only the intent is returned, so tests can build a fresh ThemeActivity from it as often
		// as they need.
		return started(second, ThemeActivity.class);
	}

	/** Further along: theme, album, settings, whose theme icon reopens the list in settings mode. */
	private Intent themeListFromSettings() {
		ThemeActivity themes = open(ThemeActivity.class, themeList());
		themes.findViewById(R.id.themeImage1).performClick();
		AlbumActivity album = open(AlbumActivity.class, started(themes, AlbumActivity.class));
		album.findViewById(R.id.imgv1).performClick();
		SettingsActivity settings = open(SettingsActivity.class, started(album, SettingsActivity.class));
		// In settings, the theme icon reopens the list with the settings-mode flag set.
		settings.findViewById(R.id.theme_first).performClick();
		return started(settings, ThemeActivity.class);
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The intent the activity started, checked to name the given screen. */
	private static Intent started(Activity from, Class<?> cls) {
		// Removes the recorded intent, fails if there is none, and checks that it names the
		// expected screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getLocalClassName() + " started nothing", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static View view(Activity activity, String idName) {
		// The id is looked up by name, so the loops can build names like "themeImage" plus a
		// number.
		return activity.findViewById(activity.getResources().getIdentifier(idName, "id",
				activity.getPackageName()));
	}

	@Test
	public void eachThemeImageRecordsItsThemeAndOpensAlbum() {
		Intent list = themeList();
		for (int i = 0; i < NAMES.length; i++) {
			// A fresh list screen is built per theme, because each choice finishes the previous
			// one.
			ThemeActivity themes = open(ThemeActivity.class, list);
			view(themes, "themeImage" + (i + 1)).performClick();
			assertEquals(NAMES[i], ICONS[i], ThemeActivity.themeResId);
			assertEquals(NAMES[i], ThemeActivity.themeName);
			Intent album = started(themes, AlbumActivity.class);
			assertEquals(NAMES[i], album.getStringExtra("theme"));
			// The album intent names a per-theme image path under temp/themeimages, numbered from
			// 1.
			assertEquals(storage + "/Makemymovie/temp/themeimages/themeimage" + (i + 1) + ".png",
					album.getStringExtra("filethemepath"));
			assertTrue(themes.isFinishing());
		}
		ThemeActivity themes = open(ThemeActivity.class, list);
		themes.onBackPressed();
		assertTrue(themes.isFinishing());
		// Without the settings flag, Back just finishes and starts no screen.
		assertNull("back returns to the photos", shadowOf(themes).getNextStartedActivity());
	}

	@Test
	public void playButtonRendersThePreviewThatItsButtonsControl() throws Exception {
		ThemeActivity themes = open(ThemeActivity.class, themeList());
		themes.findViewById(R.id.themePlay1).performClick();
		PreviewActivity preview = open(PreviewActivity.class, started(themes, PreviewActivity.class));
		Dialog progress = ShadowDialog.getLatestDialog();
		// The render runs behind a progress dialog, which must show before the wait.
		assertTrue(progress.isShowing());
		// Runs the looper until the dialog hides, failing after 120000 ms.
		Host.idleUntil(() -> !progress.isShowing(), 120_000);

		File sample = new File(storage, "Makemymovie/temp/Beach.mp4");
		// The sample must contain exactly one video stream followed by one audio stream.
		assertEquals("video\naudio", Host.run("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_type", "-of", "csv=p=0", sample.getPath()).trim());
		assertEquals("three 2 s slides", 6000, Host.probeMillis(sample.getPath()), 200);
		// The audio stream's length must be within 100 ms of the bundled preview song's length.
		assertEquals("the preview song", Host.probeMillis("src/main/res/raw/froyo.mp3"),
				1000 * Double.parseDouble(Host.run("ffprobe", "-v", "error", "-select_streams", "a",
						"-show_entries", "stream=duration", "-of", "csv=p=0", sample.getPath())), 100);
		// At 0.5 s only the right-hand quarters differ from the clip, so the slide enters from the
		// right.
		assertEquals("first slide enters from the right", "0101", slideAt(sample, 0.5, "beach"));
		VideoView video = preview.findViewById(R.id.preview_video_view_id);
		// The background thumbnail is a frame decoded through FrameRetriever.
		assertNotNull("thumbnail", ((BitmapDrawable) video.getBackground()).getBitmap());

		View play = preview.findViewById(R.id.preview_play_button_id);
		View pause = preview.findViewById(R.id.preview_pause_button_id);
		ShadowVideoView player = shadowOf(video);
		play.performClick();
		assertEquals(sample.getPath(), player.getVideoPath());
		// The shadow video view never prepares on its own, so onPrepared is called by hand to
		// start playback.
		player.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(View.GONE, play.getVisibility());
		assertEquals(View.VISIBLE, pause.getVisibility());
		pause.performClick();
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(View.GONE, pause.getVisibility());
		// play resumes where pause left off, without loading the video again
		play.performClick();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(View.VISIBLE, pause.getVisibility());
		pause.performClick();
		// Tapping the video itself after a pause starts playback again, and hides play as
		// INVISIBLE rather than GONE.
		video.performClick();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(View.INVISIBLE, play.getVisibility());
		// Completion brings the play button back.
		player.getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());

		preview.onBackPressed();
		themes = open(ThemeActivity.class, started(preview, ThemeActivity.class));
		themes.findViewById(R.id.themePlay1).performClick();
		preview = open(PreviewActivity.class, started(themes, PreviewActivity.class));
		// The latest dialog is still the first one, so reopening the preview opened no new
		// progress dialog.
		assertEquals("no second render", progress, ShadowDialog.getLatestDialog());
		preview.findViewById(R.id.preview_first_button_id).performClick();
		Intent list = started(preview, ThemeActivity.class);
		// The default is true, so a missing extra would also fail this check that the flag is off.
		assertFalse(list.getBooleanExtra("true", true));

		themes = open(ThemeActivity.class, list);
		themes.findViewById(R.id.themePlay1).performClick();
		preview = open(PreviewActivity.class, started(themes, PreviewActivity.class));
		// Reset to 0 so that only the apply button could set it back.
		ThemeActivity.themeResId = 0;
		preview.findViewById(R.id.preview_second_button_id).performClick();
		assertEquals(R.drawable.themebeach, ThemeActivity.themeResId);
		assertEquals("Beach", ThemeActivity.themeName);
		assertEquals("Beach", started(preview, AlbumActivity.class).getStringExtra("theme"));
	}

	@Test
	public void themeNameChoosesTheTransition() throws Exception {
		// Each case lists a theme name, its clip name, then pairs of time in seconds and expected
		// quarters. Bokeh's three pairs show a different entry direction for each of its three
		// slides.
		Intent list = themeList();
		// theme, its clip, then which quarters (top-left, top-right, bottom-left, bottom-right) of
		// the frame at the given seconds show the entering slide rather than the clip
		Object[][] cases = {
				{"Snow", "snow", 0.5, "1111"},
				{"Bokeh", "bokeh", 0.5, "0101", 2.5, "1010", 4.5, "1100"},
				{"Sunny", "sunny", 0.5, "1010"},
				{"Cloudy", "cloudy", 0.5, "1100"},
				{"Blossom", "blossom", 0.5, "0011"}};
		for (Object[] c : cases) {
			ThemeActivity themes = open(ThemeActivity.class, list);
			// The play button's number is the theme's position in NAMES plus one.
			view(themes, "themePlay" + (Arrays.asList(NAMES).indexOf(c[0]) + 1)).performClick();
			open(PreviewActivity.class, started(themes, PreviewActivity.class));
			Dialog progress = ShadowDialog.getLatestDialog();
			Host.idleUntil(() -> !progress.isShowing(), 120_000);
			File sample = new File(storage, "Makemymovie/temp/" + c[0] + ".mp4");
			assertEquals(c[0] + " length", 6000, Host.probeMillis(sample.getPath()), 200);
			// Pairs start at index 2, after the name and the clip.
			for (int k = 2; k < c.length; k += 2) {
				assertEquals(c[0] + " at " + c[k], c[k + 1], slideAt(sample, (Double) c[k], (String) c[1]));
			}
		}
	}

	@Test
	public void fromSettingsEveryChoiceReturnsToSettings() {
		// The paused executor keeps AsyncTask work queued, so no ffmpeg render runs in this test.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // renders are not looked at here
		Intent list = themeListFromSettings();
		// Reached through settings, the list intent carries the settings flag.
		assertTrue(list.getBooleanExtra("true", false));
		for (int i = 0; i < NAMES.length; i++) {
			ThemeActivity themes = open(ThemeActivity.class, list);
			view(themes, "themeImage" + (i + 1)).performClick();
			assertEquals(NAMES[i], ICONS[i], ThemeActivity.themeResId);
			assertEquals(NAMES[i], ThemeActivity.themeName);
			// In settings mode, choosing a theme returns to settings instead of the album screen.
			started(themes, SettingsActivity.class);

			themes = open(ThemeActivity.class, list);
			view(themes, "themePlay" + (i + 1)).performClick();
			PreviewActivity preview = open(PreviewActivity.class, started(themes, PreviewActivity.class));
			ThemeActivity.themeResId = 0;
			preview.findViewById(R.id.preview_second_button_id).performClick();
			assertEquals(NAMES[i], ICONS[i], ThemeActivity.themeResId);
			assertEquals(NAMES[i], ThemeActivity.themeName);
			// Apply in the preview also returns to settings in this mode.
			started(preview, SettingsActivity.class);
		}
		ThemeActivity themes = open(ThemeActivity.class, list);
		themes.onBackPressed();
		// Back from the list in settings mode reopens settings.
		started(themes, SettingsActivity.class);

		themes = open(ThemeActivity.class, list);
		themes.findViewById(R.id.themePlay1).performClick();
		Intent previewIntent = started(themes, PreviewActivity.class);
		PreviewActivity preview = open(PreviewActivity.class, previewIntent);
		preview.findViewById(R.id.preview_first_button_id).performClick();
		// Both the preview's first button and Back reopen the list with the settings flag kept.
		assertTrue(started(preview, ThemeActivity.class).getBooleanExtra("true", false));
		preview = open(PreviewActivity.class, previewIntent);
		preview.onBackPressed();
		assertTrue(started(preview, ThemeActivity.class).getBooleanExtra("true", false));
	}

	@Test
	public void previewApplyRecordsTheThemeImagesIconForTheAlbum() {
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // renders are not looked at here
		Intent list = themeList();
		for (int i = 0; i < NAMES.length; i++) {
			ThemeActivity themes = open(ThemeActivity.class, list);
			view(themes, "themePlay" + (i + 1)).performClick();
			PreviewActivity preview = open(PreviewActivity.class, started(themes, PreviewActivity.class));
			ThemeActivity.themeResId = 0;
			preview.findViewById(R.id.preview_second_button_id).performClick();
			assertEquals(NAMES[i], ICONS[i], ThemeActivity.themeResId);
			// Without the settings flag, apply goes on to the album screen and passes it the theme
			// name.
			assertEquals(NAMES[i], started(preview, AlbumActivity.class).getStringExtra("theme"));
		}
	}

	/**
	 * Which quarters of the video's frame at the given time differ from the theme's clip there,
	 * i.e. show the slide: "1"/"0" for top-left, top-right, bottom-left, bottom-right.
	 */
	private static String slideAt(File video, double seconds, String clip) throws Exception {
		byte[] frame = corners(video.getPath(), seconds);
		// The clip is sampled at seconds modulo 2, so 2.5 and 4.5 both compare against the clip at
		// 0.5.
		byte[] plain = corners("src/main/res/raw/" + clip + ".mp4", seconds % 2);
		StringBuilder shown = new StringBuilder();
		// On the 4x4 grid, pixels 0, 3, 12 and 15 are the top-left, top-right, bottom-left and
		// bottom-right corners; each pixel takes three bytes.
		for (int corner : new int[] {0, 3, 12, 15}) {
			int diff = 0;
			for (int c = 0; c < 3; c++) {
				// Masking with 0xff reads each byte as 0 to 255 before taking the difference.
				diff += Math.abs((frame[corner * 3 + c] & 0xff) - (plain[corner * 3 + c] & 0xff));
			}
			// The summed difference over three channels must exceed 30 to count as slide. For
			// example, 10 + 12 + 15 = 37 gives "1".
			shown.append(diff > 30 ? '1' : '0');
		}
		return shown.toString();
	}

	/** The frame sampled on a 4x4 grid (RGB), whose corners lie inside the four quarters. */
	private static byte[] corners(String video, double seconds) throws Exception {
		// -ss before -i seeks in the input. The frame is scaled to 4x4 with nearest-neighbour
		// sampling and written as raw rgb24 to stdout, and stderr is discarded.
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(seconds), "-i",
				video, "-frames:v", "1", "-vf", "scale=4:4:flags=neighbor", "-f", "rawvideo", "-pix_fmt",
				"rgb24", "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		try (InputStream in = ffmpeg.getInputStream()) {
			byte[] rgb = in.readAllBytes();
			// 4 x 4 pixels times 3 bytes gives 48; any other length means no frame was decoded at
			// that time.
			assertEquals(video + " frame at " + seconds, 48, rgb.length);
			return rgb;
		}
	}

	/**
	 * The device's media framework also gives video frames (thumbnails); here ffmpeg decodes
	 * them from the real file, besides the durations the probing retriever reads.
	 */
	@Implements(MediaMetadataRetriever.class)
	public static class FrameRetriever extends Host.ProbingRetriever {
		/**
		 * Saved by setDataSource and used by every later ffprobe and ffmpeg call.
		 */
		private String path;

		@Implementation
		@Override
		protected void setDataSource(String path) {
			// The superclass is called first, so its own metadata keeps working alongside the
			// stored path.
			super.setDataSource(path);
			this.path = path;
		}

		@Implementation
		@Override
		protected String extractMetadata(int key) {
			// Only width and height are read from the video stream with ffprobe; every other key
			// is passed to the superclass.
			String entry = key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "width"
					: key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "height" : null;
			return entry == null ? super.extractMetadata(key) : Host.run("ffprobe", "-v", "error",
					"-select_streams", "v:0", "-show_entries", "stream=" + entry, "-of", "csv=p=0",
					path).trim();
		}

		@Implementation
		@Override
		protected Bitmap getFrameAtTime(long micros, int option, MediaMetadataRetriever.BitmapParams params) {
			// The option and params are ignored; the frame nearest the time ffmpeg seeks to is
			// returned.
			return frame(micros);
		}

		@Implementation
		protected Bitmap getScaledFrameAtTime(long micros, int option, int width, int height,
				MediaMetadataRetriever.BitmapParams params) {
			// The requested width and height are ignored, so the frame comes back at the video's
			// full size.
			return frame(micros);
		}

		private Bitmap frame(long micros) {
			try {
				// A temporary PNG serves as the hand-off between ffmpeg and the decoder.
				File png = File.createTempFile("frame", ".png");
				// The time in microseconds is converted to seconds; 1500000 becomes 1.5.
				Host.run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(micros / 1e6), "-i", path,
						"-frames:v", "1", png.getPath());
				Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
				// The temporary file is deleted once the bitmap has been decoded into memory.
				png.delete();
				return bitmap;
			} catch (java.io.IOException e) {
				// An IOException from creating the temp file fails the test as an AssertionError.
				throw new AssertionError(e);
			}
		}
	}
}
