package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric's kit loader (not served by any registry): it logs the start.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... crashlytics) {
        Log.i("Fabric", "Started with " + crashlytics.length + " kit(s) for " + context.getPackageName());
    }
}
