/*
 * Checks if a package is installed by asking the package manager for its info;
 * NameNotFoundException means it is not.
 */
package com.daltetro.heliumcore.util;

import android.content.pm.PackageManager;

public class ApplicationHelper {

    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
