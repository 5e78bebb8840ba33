package com.daltetro.heliumcore.util;

import android.content.Context;
import android.os.SystemClock;

import com.pixable.trackingwrap.Event;
import com.pixable.trackingwrap.TrackingWrap;

/**
 * Reports each recording as a tracking event: how long it was, the fps the camera gave and the
 * fps it was encoded at, and its size. Only one recording runs at a time, so its figures are kept
 * statically between the start and the stop.
 */
public class RecordingReportHelper {

    private static long startMillis = -1;
    private static int avgFps;
    private static int fixedFps;
    private static int width;
    private static int height;

    public static void startRecording(int avgFps, int fixedFps, int width, int height) {
        RecordingReportHelper.startMillis = SystemClock.elapsedRealtime();
        RecordingReportHelper.avgFps = avgFps;
        RecordingReportHelper.fixedFps = fixedFps;
        RecordingReportHelper.width = width;
        RecordingReportHelper.height = height;
    }

    /**
     * Sends the report of the recording started last and drops it, so a second stop sends
     * nothing.
     */
    public static void stopRecording(Context context) {
        if (startMillis < 0) {
            return;
        }
        final long lengthMillis = SystemClock.elapsedRealtime() - startMillis;
        TrackingWrap.get().trackEvent(context, new Event.Builder()
                .name("Recording")
                .property("Length seconds", String.valueOf(lengthMillis / 1000))
                .property("Average fps", String.valueOf(avgFps))
                .property("Fixed fps", String.valueOf(fixedFps))
                .property("Size", width + "x" + height)
                .build());
        clear();
    }

    public static void clear() {
        startMillis = -1;
    }
}
