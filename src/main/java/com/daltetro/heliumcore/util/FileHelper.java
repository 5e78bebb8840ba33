package com.daltetro.heliumcore.util;

import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class FileHelper {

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
        try {
            out.close();
        } catch (IOException e) {
            Timber.w(e, "Failed to close stream");
        }
    }
}
