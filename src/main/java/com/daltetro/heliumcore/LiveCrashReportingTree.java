package com.daltetro.heliumcore;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * The tree planted when logging is not verbose: warnings and errors, with their throwables, go to
 * Crashlytics; lower priorities are dropped.
 */
public class LiveCrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority < Log.WARN) {
            return;
        }
        Crashlytics.log(priority, tag, message);
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
