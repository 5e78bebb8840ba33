/*
 * Posts the app's notifications: each public method picks a fixed notification id and a text, and
 * show builds a notification with the app's icon and name as title. Tapping it starts this
 * package's launcher activity. A new post with the same id replaces the earlier one, so at most
 * one notification of each kind is visible.
 */
package com.daltetro.heliumvideochanger.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumvideochanger.sweetmoments.SweetMoment;
import com.daltetro.heliumvideochanger.vhs.R;

/**
 * The app's notifications; tapping one opens the camera screen.
 */
public class NotificationHelper {

    /**
     * Also used as the PendingIntent request code, so each kind keeps its own PendingIntent and
     * FLAG_UPDATE_CURRENT only updates that kind's.
     */
    private static final int NEW_FEATURES_NOTIFICATION_ID = 1;
    private static final int SWEET_MOMENT_NOTIFICATION_ID = 2;

    public static void showNotificationNewFeatures(Context context) {
        show(context, NEW_FEATURES_NOTIFICATION_ID, context.getString(R.string.notification_new_features));
    }

    public static void showSweetMomentNotification(Context context, SweetMoment sweetMoment) {
        show(context, SWEET_MOMENT_NOTIFICATION_ID, context.getString(sweetMoment.getNotificationTextResId()));
    }

    private static void show(Context context, int notificationId, String text) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Resolves to whichever activity of this package is listed in the launcher, without naming
        // its class.
        final Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        final PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification once it is tapped.
        notificationManager.notify(notificationId, new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
