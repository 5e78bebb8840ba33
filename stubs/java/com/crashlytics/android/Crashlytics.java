package com.crashlytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash-reporting service (not served by any registry). It keeps the
 * values it is given and writes what it receives to logcat; nothing leaves the device.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private static final Map<String, String> values = new HashMap<>();

    public static void setString(String key, String value) {
        values.put(key, value);
        Log.i(TAG, "setString " + key + "=" + value);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, TAG, tag + ": " + message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
