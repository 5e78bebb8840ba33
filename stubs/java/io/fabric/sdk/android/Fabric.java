package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric's kit loader (not served by any registry): it records the kits it was
 * started with and logs the start.
 */
public class Fabric {

    private static Crashlytics[] kits = new Crashlytics[0];

    public static void with(Context context, Crashlytics... crashlytics) {
        kits = crashlytics;
        Log.i("Fabric", "Started with " + crashlytics.length + " kit(s) for " + context.getPackageName());
    }
}
