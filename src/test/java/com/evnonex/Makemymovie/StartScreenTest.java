/*
 * Checks the launch screen, FirstActivity. Its start button must stop the playing track and open
 * SecondActivity at most once per second. Back raises an exit dialog whose two buttons both close
 * the screen. Pausing and resuming must replace the player, and the image swap must cycle back to
 * its first image. Tests build the activity from the package's launch intent and reach its player
 * through the static getMediaPlayer. Timing is driven by advancing the main looper, plus real
 * sleeps where the swaps are timed.
 */
package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The start screen's start button and its exit dialog; and the image swap's wrap. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	/**
	 * Application context, used to get the package name and its launch intent.
	 */
	private Context app;
	/**
	 * Fake device storage from Host.device(), under which the Makemymovie work files are created.
	 */
	private File storage;

	@Before
	public void setUp() {
		storage = Host.device();
		app = RuntimeEnvironment.getApplication();
	}

	private FirstActivity launch() {
		// Building from the package's launch intent mirrors a start from the home screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (FirstActivity) Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
	}

	/** Presses Back as the key event the screen handles and clicks the exit dialog's button. */
	private static AlertDialog backThenClick(FirstActivity activity, int button) {
		// onKeyDown is called directly because the screen handles Back as a key event, not through
		// onBackPressed.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Thanks for using this app", shadowOf(dialog).getTitle().toString());
		// Idling after the click runs any work the button handler posts, such as finishing or
		// starting the next screen.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void startButtonStopsTrackAndOpensPhotoPickerOncePerSecond() {
		FirstActivity activity = launch();
		// The player is captured before the tap, so the assertions check this same instance.
		MediaPlayer track = FirstActivity.getMediaPlayer(activity);
		activity.findViewById(R.id.startButton).performClick();
		assertFalse("track stopped", track.isPlaying());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
		// no looper run before this tap: a running swap animation moves the looper clock on
		activity.findViewById(R.id.startButton).performClick();
		// A second tap inside one second starts nothing.
		assertNull("second tap within 1 s", shadowOf(activity).getNextStartedActivity());
		// Once a second of looper time has passed, the next tap is accepted again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.startButton).performClick();
		assertEquals(SecondActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Building SecondActivity from the recorded intent checks that the screen it opens can
		// start.
		Robolectric.buildActivity(SecondActivity.class, next).setup();
	}

	@Test
	public void backThenCancelStopsTrackDeletesWorkFilesAndCloses() throws Exception {
		File image = new File(storage, "Makemymovie/temp/x.png");
		File clip = new File(storage, "Makemymovie/video/1.mp4");
		image.getParentFile().mkdirs();
		clip.getParentFile().mkdirs();
		assertTrue(image.createNewFile() && clip.createNewFile());
		// plain files beside the folders (a made movie, a concat list) are kept and stop nothing
		File[] plain = {new File(storage, "Makemymovie/VID_1.mp4"), new File(storage, "Makemymovie/mylist1.txt"),
				new File(storage, "Makemymovie/a.txt"), new File(storage, "Makemymovie/b.txt")};
		for (File file : plain) {
			assertTrue(file.createNewFile());
		}
		// This row must disappear together with the file when Cancel is pressed.
		Host.MediaStoreRows.add(image, "images");
		FirstActivity activity = launch();
		MediaPlayer track = FirstActivity.getMediaPlayer(activity);

		AlertDialog dialog = backThenClick(activity, DialogInterface.BUTTON_POSITIVE);
		// The positive button carries the Cancel label and is the one that clears work files.
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// END means the player has been released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertFalse(image.exists());
		assertFalse(clip.exists());
		assertTrue(plain[0].exists() && plain[1].exists());
		// The only row added was the image's, so an empty list shows it was removed.
		assertTrue("media store row removed", Host.MediaStoreRows.rows.isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backThenOkOpensStoreSearchAndCloses() {
		FirstActivity activity = launch();
		AlertDialog dialog = backThenClick(activity, DialogInterface.BUTTON_NEGATIVE);
		// The negative button carries the Ok label.
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
		// Only the scheme and query prefix of the opened address are checked.
		assertTrue(store.intent.getDataString().startsWith("market://search?q=pub:"));
		// The store intent is started for a result with request code 5.
		assertEquals(5, store.requestCode);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void returningReplaysInANewPlayerAndClosingStopsTheSwaps() throws Exception {
		ActivityController<FirstActivity> screen = Robolectric.buildActivity(FirstActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		FirstActivity activity = screen.get();
		MediaPlayer track = FirstActivity.getMediaPlayer(activity);
		// A pause and resume must release the old player (END) and leave a new one playing.
		screen.pause().resume();
		assertEquals("the stopped track is released", ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertTrue(FirstActivity.getMediaPlayer(activity).isPlaying());

		ImageView left = activity.findViewById(R.id.leftImage);
		// Waits in real time and then runs due looper tasks, so the recorded image is the one
		// showing after any swap already due.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// getCreatedFromResId names the drawable resource the image view shows, which is how swaps
		// are detected.
		int shown = shadowOf(left.getDrawable()).getCreatedFromResId();
		screen.pause().stop().destroy();
		Thread.sleep(2100); // past the next swap's time
		shadowOf(Looper.getMainLooper()).idle();
		// The image is unchanged after the wait, so destroying the screen cancelled the pending
		// swaps.
		assertEquals("no swap after close", shown, shadowOf(left.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void sixthSwapShowsTheFirstImageAgain() {
		FirstActivity activity = launch();
		ImageView left = activity.findViewById(R.id.leftImage);
		// The same animation object is passed as both the in and the out animation.
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
		int[] shown = new int[6];
		for (int i = 0; i < 6; i++) {
			// Each direct call performs one swap. shown[1] differs from shown[0] while shown[5]
			// equals it, so the images cycle every five swaps.
			FirstActivity.animateImagesFor(activity, anim, anim);
			shown[i] = shadowOf(left.getDrawable()).getCreatedFromResId();
		}
		assertNotEquals(shown[0], shown[1]);
		assertEquals(shown[0], shown[5]);
	}
}
