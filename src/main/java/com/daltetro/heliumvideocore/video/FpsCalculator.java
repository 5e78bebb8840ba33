package com.daltetro.heliumvideocore.video;

import android.os.SystemClock;

/**
 * Measures the average rate of the preview frames since the last reset. The recording hint and
 * the encoder's fixed frame rate are chosen from it.
 */
public class FpsCalculator {

    private static int numFrames = 0;
    private static long firstFrameMillis = 0;
    private static long lastFrameMillis = 0;

    public static synchronized void reset() {
        numFrames = 0;
        firstFrameMillis = 0;
        lastFrameMillis = 0;
    }

    public static synchronized void onPreviewFrame() {
        lastFrameMillis = SystemClock.elapsedRealtime();
        if (numFrames == 0) {
            firstFrameMillis = lastFrameMillis;
        }
        numFrames++;
    }

    /**
     * @return the rounded average frames per second since the last reset; 0 until two frames came
     * some time apart, as no rate can be measured before that
     */
    public static synchronized Integer computeAvgFps() {
        final long elapsedMillis = lastFrameMillis - firstFrameMillis;
        if (numFrames < 2 || elapsedMillis <= 0) {
            return 0;
        }
        return Math.round((numFrames - 1) * 1000f / elapsedMillis);
    }
}
