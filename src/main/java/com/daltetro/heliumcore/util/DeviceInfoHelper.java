/*
 * Reads the device's ANDROID_ID from secure settings, and builds a model label from the
 * manufacturer, a space and the model.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoHelper {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
