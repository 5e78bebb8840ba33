/*
 * Builds long toasts from a string or from a string resource; the caller must still call show.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static Toast buildToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    public static Toast buildToast(Context context, int textResId) {
        return buildToast(context, context.getString(textResId));
    }
}
