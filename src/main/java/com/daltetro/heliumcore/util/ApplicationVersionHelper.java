package com.daltetro.heliumcore.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

/**
 * Uses of the app, days since it was installed and the version code it last ran with.
 */
public class ApplicationVersionHelper {

    private static final String NUM_USES_KEY = "ApplicationVersionHelper:numUses";
    private static final String SAVED_VERSION_CODE_KEY = "ApplicationVersionHelper:versionCode";

    public static int getNumUses(Context context) {
        return SharedPreferencesHelper.getIntValue(context, NUM_USES_KEY);
    }

    /**
     * Counts one more use and saves the running version code.
     */
    public static void registerUse(Context context) {
        SharedPreferencesHelper.saveIntValue(context, NUM_USES_KEY, getNumUses(context) + 1);
        SharedPreferencesHelper.saveIntValue(context, SAVED_VERSION_CODE_KEY, getPackageInfo(context).versionCode);
    }

    public static int getDaysSinceInstalled(Context context) {
        long installedMillis = System.currentTimeMillis() - getPackageInfo(context).firstInstallTime;
        return (int) TimeUnit.MILLISECONDS.toDays(installedMillis);
    }

    public static boolean isUserOpeningAppAfterUpdate(Context context) {
        return getSavedVersionCode(context) != getPackageInfo(context).versionCode;
    }

    /**
     * @return the version code saved on the last use, 0 when none was saved
     */
    public static int getSavedVersionCode(Context context) {
        return SharedPreferencesHelper.getIntValue(context, SAVED_VERSION_CODE_KEY);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
