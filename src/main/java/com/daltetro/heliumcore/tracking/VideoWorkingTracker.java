package com.daltetro.heliumcore.tracking;

import android.content.Context;

import com.pixable.trackingwrap.Event;
import com.pixable.trackingwrap.TrackingWrap;

/**
 * Tracks whether the video pipeline works on the user's device: failing native calls, the reasons
 * the camera screen could not work, and the photos and videos that came out.
 */
public class VideoWorkingTracker {

    /**
     * The native renderer calls whose return value is checked, named by where they are made.
     */
    public enum NativeCall {
        NATIVE_START_ON_SETUP,
        NATIVE_STOP_ON_SETUP,
        NATIVE_STOP_ON_PAUSE,
        NATIVE_START_ON_SET_VIDEO_EFFECT,
        NATIVE_STOP_ON_SET_VIDEO_EFFECT,
        NATIVE_DRAW_NOT_RECORDING,
        NATIVE_DRAW_RECORDING
    }

    public enum WorkingFailCause {
        SETTINGS_NO_CAMERA,
        SETTINGS_BAD_IMAGE_FORMAT,
        TAKE_PICTURE
    }

    public enum WorkingSuccess {
        PICTURE,
        VIDEO
    }

    /**
     * The renderer returns 0 on success: only other values are tracked, so the draw call made for
     * every frame adds no event while it works.
     */
    public static void trackNativeReturnValue(Context context, NativeCall nativeCall, int returnValue) {
        if (returnValue != 0) {
            TrackingWrap.get().trackEvent(context, new Event.Builder()
                    .name("Video Native Fail")
                    .property("Call", nativeCall.name())
                    .property("Return value", String.valueOf(returnValue))
                    .build());
        }
    }

    public static void trackWorkingFail(Context context, WorkingFailCause cause) {
        TrackingWrap.get().trackEvent(context, new Event.Builder()
                .name("Video Working Fail")
                .property("Cause", cause.name())
                .build());
    }

    public static void trackWorkingSuccess(Context context, WorkingSuccess success) {
        TrackingWrap.get().trackEvent(context, new Event.Builder()
                .name("Video Working Success")
                .property("Media", success.name())
                .build());
    }
}
