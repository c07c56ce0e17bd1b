/*
 * Exercises AlbumActivity's music paths on a device set up by Host.device(). One test taps a
 * built-in album image and runs its preview in MediaplayerActivity, where the track plays, the
 * clip loops and players are released on pause and on the button. It then picks the album and
 * checks the static albumId and albumArtUri handed to settings. The other tests open the audio
 * picker through btnLoadSong and return document URIs, media-store rows served by
 * Host.MediaStoreRows, or file URIs, including cases that are refused. players() collects each
 * MediaPlayer made after it is called, so a test can require all of them to be released.
 */
package com.evnonex.Makemymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * AlbumActivity's built-in tracks (the album image records the track and opens
 * settings, the play button previews it in MediaplayerActivity) and a song loaded from the device
 * through the system's audio picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
	/**
	 * Prefix for this package's resource URIs. Appending a resource id gives the URI the app sets
	 * on its views, which the test compares and decodes.
	 */
	private static final String RES = "android.resource://com.evnonex.Makemymovie/";
	private File storage;

	@Before
	public void setUp() {
		storage = Host.device();
		// audioPath is static, so it is cleared here so that no earlier pick shows through into
		// this test.
		AlbumActivity.audioPath = null;
	}

	private AlbumActivity album() {
		return Robolectric.buildActivity(AlbumActivity.class).setup().get();
	}

	/** Writes a real two-second mp3 (or any other file ffmpeg makes from the name) to Music/. */
	private File tone(String name) throws Exception {
		// The file's extension decides the format ffmpeg writes, so .mp3 and .wav are made from
		// the same 2 s tone.
		File file = new File(storage, "Music/" + name);
		file.getParentFile().mkdirs();
		Host.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
				file.getPath());
		assertTrue(file.length() > 0);
		return file;
	}

	@Test
	public void albumImageChoosesTrackAndPlayButtonPreviewsIt() {
		AlbumActivity album = album();
		album.findViewById(R.id.imgb1).performClick();
		Intent play = shadowOf(album).getNextStartedActivity();
		assertEquals(MediaplayerActivity.class.getName(), play.getComponent().getClassName());
		ActivityController<MediaplayerActivity> screen = Robolectric.buildActivity(MediaplayerActivity.class, play).setup();
		MediaplayerActivity player = screen.get();
		assertEquals("Rock", ((TextView) player.findViewById(R.id.songtextviewid)).getText().toString());
		MediaPlayer track = MediaplayerActivity.getMediaPlayer(player);
		assertTrue(track.isPlaying());
		// The player's data source must be the intent's data, so the screen plays the track that
		// the album image chose.
		assertEquals(play.getData().toString(), Host.pathOf(shadowOf(track).getDataSource()));

		// the device's video framework prepares the clip and reports its end: it starts and loops
		VideoView video = player.findViewById(R.id.mediaplayerid);
		// the default 320x470 screen gets the small clip
		assertEquals(RES + R.raw.download_small, shadowOf(video).getVideoURIString());
		// The test makes a player for the view's URI and hands it to the view's prepared and
		// completion listeners, as the device's video framework would. Host gives it a length of
		// RESOURCE_MILLIS.
		MediaPlayer clip = MediaPlayer.create(player, Uri.parse(shadowOf(video).getVideoURIString()));
		shadowOf(video).getOnPreparedListener().onPrepared(clip);
		assertTrue(clip.isPlaying());
		// Seeking to 50 ms before the 3000 ms end and then advancing 100 ms lets the player reach
		// its end, so isPlaying is false before the completion listener is called.
		clip.seekTo(Host.RESOURCE_MILLIS - 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse("clip ended", clip.isPlaying());
		shadowOf(video).getOnCompletionListener().onCompletion(clip);
		assertTrue("clip loops", clip.isPlaying());

		// leaving the screen and coming back plays the track in a new player; the stopped one is released
		screen.pause().resume();
		// State END shows that pause released the old player. getMediaPlayer now returns a new
		// one, which the button releases in turn before the screen finishes.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		track = MediaplayerActivity.getMediaPlayer(player);
		assertTrue(track.isPlaying());
		player.findViewById(R.id.mediaplayerbuttonid).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertTrue(player.isFinishing());

		// the play button kept the list open; its guard is lifted after a second
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		album.findViewById(R.id.imgv1).performClick();
		Intent settings = shadowOf(album).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertTrue(album.isFinishing());
		// albumId must equal the resource id at the end of the preview's data URI, which ties the
		// chosen track to the one that was played.
		assertEquals("the chosen track is the one played", play.getData().getLastPathSegment(),
				String.valueOf(AlbumActivity.albumId));
		assertEquals(AlbumActivity.albumId, settings.getIntExtra("album", 0));
		assertEquals("raw", album.getResources().getResourceTypeName(AlbumActivity.albumId));
		assertEquals(AlbumActivity.albumArtUri, settings.getData());
		assertNotNull("album art decodes", decode(album, AlbumActivity.albumArtUri));
	}

	private static Object decode(Activity activity, Uri uri) {
		try {
			return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the picked document back to the picker's request as the system does. */
	private static void pick(AlbumActivity album, IntentForResult request, Uri picked) {
		shadowOf(album).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** Taps btnLoadSong: it asks the system's picker for an audio document. */
	private static IntentForResult openPicker(AlbumActivity album) {
		album.findViewById(R.id.btnLoadSong).performClick();
		IntentForResult request = shadowOf(album).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
		assertEquals("audio/*", request.intent.getType());
		assertEquals(AlbumActivity.RESULT_LOAD_SONG, request.requestCode);
		shadowOf(album).getNextStartedActivity(); // the same start, in the list of plain starts
		return request;
	}

	/** Every player the app makes from here on. */
	private static List<ShadowMediaPlayer> players() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The create listener is set on ShadowMediaPlayer as a whole. From this call on, each new
		// player's shadow goes into the returned list, and players made earlier are not in it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	private static void assertAllReleased(List<ShadowMediaPlayer> players) {
		// An empty list would let the loop pass without checking anything, so at least one player
		// must have been made.
		assertFalse(players.isEmpty());
		for (ShadowMediaPlayer player : players) {
			assertEquals("the song's check releases its player", ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void loadedSongOpensSettings() throws Exception {
		File song = tone("song.mp3");
		List<ShadowMediaPlayer> players = players();
		// albumId and albumArtUri are preset as if a built-in track had been chosen, and loading a
		// song must reset them to 0 and null.
		AlbumActivity.albumId = R.raw.track_rock;
		AlbumActivity.albumArtUri = Uri.parse(RES + R.drawable.album_rock);
		AlbumActivity album = album();
		pick(album, openPicker(album),
				Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fsong.mp3"));
		assertEquals(song.getPath(), AlbumActivity.audioPath);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Song Loaded", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(album).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(song.getPath(), settings.getStringExtra("audioPath"));
		// The song is checked by playing it in a player, and that player must be released by the
		// time settings is started.
		assertAllReleased(players);
		assertEquals(song.getPath(), AlbumActivity.audioPath);
		assertEquals(0, AlbumActivity.albumId);
		assertNull(AlbumActivity.albumArtUri);
		assertTrue(album.isFinishing());
	}

	@Test
	public void pickedUrisResolveToFilePaths() throws Exception {
		File song = tone("song.mp3");
		// The row's id lets both the media document form "audio:<id>" and the media-store content
		// URI resolve to the file's path through Host.MediaStoreRows.
		long row = Host.MediaStoreRows.add(song, "audio");
		AlbumActivity album = album();
		IntentForResult request = openPicker(album);
		// There are five forms: a media document id, a media-store row, a document whose id is the
		// path itself, a file URI, and a media document for an id with no row. The last must leave
		// audioPath null.
		String[][] cases = {
				{"content://com.android.providers.media.documents/document/audio%3A" + row, song.getPath()},
				{MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + row, song.getPath()},
				{"content://eu.lequem.lollipopfileexplorer.documents/document/" + song.getPath(), song.getPath()},
				{Uri.fromFile(song).toString(), song.getPath()},
				{"content://com.android.providers.media.documents/document/audio%3A" + (row + 1), null}};
		// The same request is answered for every case, and each result overwrites audioPath, down
		// to null for the last case.
		for (String[] c : cases) {
			pick(album, request, Uri.parse(c[0]));
			assertEquals(c[0], c[1], AlbumActivity.audioPath);
		}
		// The latest toast comes from the last case, which does not resolve.
		assertEquals("unsupported audio file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notMp3OrUnplayableIsRefused() throws Exception {
		tone("song.wav");
		File bad = new File(storage, "Music/bad.mp3");
		Files.write(bad.toPath(), "not audio".getBytes());
		AlbumActivity album = album();
		IntentForResult request = openPicker(album);

		// a playable file that is not mp3 is refused by its name
		pick(album, request, Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fsong.wav"));
		assertEquals("unsupported audio file", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// an mp3 that does not play is refused when Ok validates it
		pick(album, request, Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fbad.mp3"));
		// players() is called after the pick, so it collects only the players that Ok creates to
		// check bad.mp3.
		List<ShadowMediaPlayer> players = players();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Unsupported audio file..", ShadowToast.getTextOfLatestToast());
		assertAllReleased(players);
		// After the refusal, audioPath stays null, no screen is started and the album screen stays
		// open.
		assertNull(AlbumActivity.audioPath);
		assertNull(shadowOf(album).getNextStartedActivity());
		assertFalse(album.isFinishing());
	}
}
