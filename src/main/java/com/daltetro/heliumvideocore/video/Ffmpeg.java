package com.daltetro.heliumvideocore.video;

import android.content.Context;

import com.daltetro.heliumcore.util.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Runs FFmpeg, which the app ships as its raw resource ffmpeg_pie_support: a program can only be
 * started from a file, so the resource is copied into the app's files folder on first use and
 * made executable there.
 */
final class Ffmpeg {

    static final String EXECUTABLE_NAME = "ffmpeg_pie_support";

    private Ffmpeg() {
    }

    /**
     * @return the installed executable, installing it first when it is not there yet
     */
    static synchronized File install(Context context) throws IOException {
        final File executable = new File(context.getFilesDir(), EXECUTABLE_NAME);
        if (executable.canExecute()) {
            return executable;
        }
        final InputStream in = context.getResources().openRawResource(R$raw.ffmpeg_pie_support);
        OutputStream out = null;
        try {
            out = new FileOutputStream(executable);
            FileHelper.copy(in, out);
            // Closed here so a failed close fails the install; the finally only cleans up.
            out.close();
        } finally {
            FileHelper.flushAndCloseSilently(out);
            in.close();
        }
        if (!executable.setExecutable(true)) {
            throw new IOException("Cannot install " + executable);
        }
        return executable;
    }

    /**
     * Runs FFmpeg with the arguments, overwriting the output without asking.
     *
     * @return true when FFmpeg ended with success
     */
    static boolean run(Context context, String... arguments) {
        final List<String> command = new ArrayList<>();
        try {
            command.add(install(context).getAbsolutePath());
            // No input is ever typed, and only errors are worth a log line.
            command.addAll(Arrays.asList("-nostdin", "-y", "-hide_banner", "-loglevel", "error"));
            command.addAll(Arrays.asList(arguments));
            Timber.d("Running " + command);
            final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // The output is read to its end before waiting, or FFmpeg blocks on a full pipe.
            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Timber.w("FFmpeg: " + line);
            }
            reader.close();
            final int exitCode = process.waitFor();
            if (exitCode != 0) {
                Timber.e("FFmpeg failed with exit code " + exitCode + ": " + command);
            }
            return exitCode == 0;
        } catch (IOException e) {
            Timber.e(e, "Cannot run FFmpeg");
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Timber.e(e, "Interrupted while FFmpeg ran");
            return false;
        }
    }
}
