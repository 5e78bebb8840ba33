package com.pixable.trackingwrap;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pixable.trackingwrap.trace.TraceId;

/**
 * Stand-in for the tracking wrapper over analytics platforms (not served by any registry). Each
 * tracked event goes to the traces configured (LOGCAT: a logcat line, TOAST: a toast) and to
 * nowhere else: no platform is contacted.
 */
public class TrackingWrap {

    private static final String TAG = "TrackingWrap";

    private static TrackingWrap instance;

    private final TrackingConfig config;

    private TrackingWrap(TrackingConfig config) {
        this.config = config;
    }

    public static TrackingWrap createInstance(TrackingConfig config) {
        instance = new TrackingWrap(config);
        return instance;
    }

    public static TrackingWrap get() {
        if (instance == null) {
            throw new IllegalStateException("TrackingWrap.createInstance was not called");
        }
        return instance;
    }

    public void onApplicationCreate(Context context) {
        trace(context, "Tracking started for " + context.getPackageName());
    }

    public void trackEvent(Context context, Event event) {
        trace(context, "Event: " + event);
    }

    private void trace(Context context, String message) {
        if (config.getTraces().contains(TraceId.LOGCAT)) {
            Log.i(TAG, message);
        }
        if (config.getTraces().contains(TraceId.TOAST)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
