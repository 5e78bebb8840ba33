package com.daltetro.heliumcore.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class FileHelper {

    /**
     * Copies what is left of the input into the output; closes neither.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Closes the stream, for finally blocks: a failure is only logged. A null stream is skipped.
     */
    public static void closeSilently(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Timber.w(e, "Failed to close stream");
        }
    }

    /**
     * Flushes and closes the stream, for finally blocks: a failure is only logged, so it never
     * hides the exception that got there first. A null stream (never opened) is skipped.
     */
    public static void flushAndCloseSilently(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.flush();
        } catch (IOException e) {
            Timber.w(e, "Failed to flush stream");
        }
        closeSilently(out);
    }
}
