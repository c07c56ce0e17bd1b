// Stand-in for the com.example.androidffmpeg.FfmpegAndroid wrapper; not the original library.
// It runs the machine's own ffmpeg binary, copied into the app's cache directory.
package com.example.androidffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg commands synchronously with the binary at {@code <cacheDir>/ffmpeg}. If that file is
 * missing, a command fails quietly and writes no output.
 */
public class FfmpegAndroid {

	/** Name of the binary inside the cache directory. */
	private static final String BINARY_NAME = "ffmpeg";

	/** Fallback location of the machine's ffmpeg when it is not found on PATH. */
	private static final String SYSTEM_FFMPEG = "/usr/bin/ffmpeg";

	/** Seconds an image takes to slide in from an edge. */
	private static final String SLIDE_SECONDS = "1";

	/** Frame rate of every overlay output, so the clips can be joined by stream copy. */
	private static final String FRAME_RATE = "25";

	public FfmpegAndroid() {
	}

	/**
	 * Copies the machine's ffmpeg to {@code <cacheDir>/ffmpeg} when that file is absent, and marks
	 * it executable.
	 */
	public void installFfmpeg(Context context) {
		File target = binary(context);
		if (target.exists()) {
			return;
		}
		File source = findSystemFfmpeg();
		if (source == null) {
			return;
		}
		try {
			copy(source, target);
			target.setExecutable(true, false);
		} catch (IOException e) {
			target.delete();
		}
	}

	/** Writes {@code out}: the image, scaled to the clip's size, over the whole clip. */
	public void overlayVideos(Context context, String video, String image, String out) {
		overlay(context, video, image, out, "0", "0");
	}

	/** Writes {@code out}: the image slides in from the right edge, then stays. */
	public void overlayFromRight(Context context, String video, String image, String out) {
		overlay(context, video, image, out, "max(0,W-W*t/" + SLIDE_SECONDS + ")", "0");
	}

	/** Writes {@code out}: the image slides in from the left edge, then stays. */
	public void overlayFromLeft(Context context, String video, String image, String out) {
		overlay(context, video, image, out, "min(0,-w+w*t/" + SLIDE_SECONDS + ")", "0");
	}

	/** Writes {@code out}: the image slides in from the top edge, then stays. */
	public void overlayFromTop(Context context, String video, String image, String out) {
		overlay(context, video, image, out, "0", "min(0,-h+h*t/" + SLIDE_SECONDS + ")");
	}

	/** Writes {@code out}: the image slides in from the bottom edge, then stays. */
	public void overlayFromBottom(Context context, String video, String image, String out) {
		overlay(context, video, image, out, "0", "max(0,H-H*t/" + SLIDE_SECONDS + ")");
	}

	/** Joins the clips named in an ffmpeg concat list file, copying the streams. */
	public void concatVideos(Context context, String listFile, String out) {
		run(binary(context), Arrays.asList(
				"-f", "concat", "-safe", "0", "-i", listFile,
				"-c", "copy", out));
	}

	/**
	 * Writes {@code out}: the video stream of {@code video} with the audio of {@code audio}
	 * (encoded to AAC), cut to {@code seconds}.
	 */
	public void addAudio(Context context, int seconds, String audio, String video, String out) {
		run(binary(context), Arrays.asList(
				"-i", video, "-i", audio,
				"-map", "0:v:0", "-map", "1:a:0",
				"-c:v", "copy", "-c:a", "aac",
				"-t", String.valueOf(seconds), out));
	}

	/**
	 * Scales the image to the clip's size and overlays it at the given x/y expressions (which may
	 * use t). The output keeps the clip's size and length, without audio.
	 */
	private void overlay(Context context, String video, String image, String out, String x, String y) {
		String graph = "[1:v][0:v]scale2ref[img][vid];"
				+ "[vid][img]overlay=x='" + x + "':y='" + y + "':eof_action=repeat,"
				+ "format=yuv420p[out]";
		run(binary(context), Arrays.asList(
				"-i", video, "-i", image,
				"-filter_complex", graph,
				"-map", "[out]", "-an",
				"-r", FRAME_RATE,
				"-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
				out));
	}

	/** The cached binary's location for this app. */
	private static File binary(Context context) {
		return new File(context.getCacheDir(), BINARY_NAME);
	}

	/**
	 * Runs {@code binary -y args...}, draining its output, and waits for it to exit. Does nothing
	 * when the binary is missing.
	 */
	static void run(File binary, List<String> args) {
		if (!binary.isFile()) {
			return;
		}
		List<String> command = new ArrayList<String>();
		command.add(binary.getAbsolutePath());
		command.add("-y");
		command.add("-nostdin");
		command.addAll(args);
		Process process = null;
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true).start();
			process.getOutputStream().close();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[8192];
			while (in.read(buffer) != -1) {
				// Output is discarded; reading it keeps the process from blocking on a full pipe.
			}
			in.close();
			process.waitFor();
		} catch (IOException e) {
			// Not run: no output is written, which the callers treat as a failed step.
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	/** Finds ffmpeg on PATH, falling back to /usr/bin/ffmpeg. */
	private static File findSystemFfmpeg() {
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				if (dir.isEmpty()) {
					continue;
				}
				File candidate = new File(dir, BINARY_NAME);
				if (candidate.isFile() && candidate.canExecute()) {
					return candidate;
				}
			}
		}
		File fallback = new File(SYSTEM_FFMPEG);
		return fallback.isFile() ? fallback : null;
	}

	private static void copy(File source, File target) throws IOException {
		target.getParentFile().mkdirs();
		Files.copy(source.toPath(), target.toPath());
	}
}
