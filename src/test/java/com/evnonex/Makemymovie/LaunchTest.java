/*
 * Launches the app through the package manager's launch intent, as a device's launcher does, and
 * checks the start screen it opens on a device prepared by Host.device(). One test runs the screen
 * on a looper clock paced by real time, so the image swaps and the end of the 3 s track happen as
 * they would on a device, and then saves a picture of the window. The other seeds the cached
 * ffmpeg file and the "counter" preference to check when a launch replaces that file.
 */
package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The manifest's launcher opens the start screen, which plays its track, swaps its images,
 * installs ffmpeg and shows its start button. Writes what the screen shows to
 * target/start-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	private Context app;

	@Before
	public void setUp() {
		// This must run before any launch, because the start screen plays a track whose length
		// comes only from the media-info provider set up here.
		Host.device();
		app = RuntimeEnvironment.getApplication();
	}

	private Activity launch() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is read from the launch intent's component, so the test opens
		// whatever the manifest marks as the launcher instead of naming a class.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	/** Lets the started app run for the given time, its looper clock in step with the real one. */
	private static void run(long millis) throws InterruptedException {
		// Each pass sleeps 100 ms and then advances the looper by the same 100 ms, so posted
		// delays and the player's clock move together. For example, run(1000) makes ten passes.
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void launcherOpensStartScreen() throws Exception {
		FirstActivity activity = (FirstActivity) launch();
		File ffmpeg = new File(app.getCacheDir(), "ffmpeg");
		assertTrue("ffmpeg installed", ffmpeg.canExecute());
		assertTrue(FirstActivity.getMediaPlayer(activity).isPlaying());
		ImageView left = activity.findViewById(R.id.leftImage);
		Button start = activity.findViewById(R.id.startButton);
		assertEquals(View.VISIBLE, start.getVisibility());

		// The first swap is due within 100 ms. The later run(2900) brings the total to 3000 ms,
		// which is Host.RESOURCE_MILLIS, the length Host gives every resource.
		run(100);
		Drawable first = left.getDrawable();
		assertNotNull("first swap", first);
		assertEquals(View.VISIBLE, left.getVisibility());
		run(2900);
		assertNotEquals("second swap shows another image", first, left.getDrawable());
		// the 3 s track ended within that time and was started again (a finished player is not playing)
		assertTrue(FirstActivity.getMediaPlayer(activity).isPlaying());

		View screen = activity.getWindow().getDecorView();
		// The decor view is drawn into a bitmap of its laid-out size, which captures the whole
		// window. The class's native graphics mode renders real pixels into it.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the directory the tests run from, so a target folder must
		// already exist there for the stream to open.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void olderCounterReplacesCachedFfmpegAndCurrentKeepsIt() throws Exception {
		File ffmpeg = new File(app.getCacheDir(), "ffmpeg");
		// Counter 0 makes the cached file count as older, so the first launch must overwrite the
		// "old" bytes and store counter 1. The second launch then sees counter 1 and leaves the
		// rewritten "old" bytes alone.
		Files.write(ffmpeg.toPath(), "old".getBytes());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("counter", 0).commit();
		launch();
		assertNotEquals("old", new String(Files.readAllBytes(ffmpeg.toPath())));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0));

		Files.write(ffmpeg.toPath(), "old".getBytes());
		launch();
		assertEquals("old", new String(Files.readAllBytes(ffmpeg.toPath())));
	}
}
