package com.daltetro.heliumvideochanger.sweetmoments;

import android.content.Context;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.vhs.R;

/**
 * Things worth reminding the user of with a notification, until they are done: the daily surprise
 * effect, which is never done, and the app's jobs, each marked done by the screen that does it.
 */
public enum SweetMoment {
    DAILY_EFFECT(R.string.notification_daily_effect, 30, 1, 1),
    TAKE_PHOTO(R.string.notification_take_photo, 2, 1, 3),
    RECORD_VIDEO(R.string.notification_record_video, 2, 2, 3);

    private static final String DONE_SUFFIX = "_done";
    private static final String NOTIFIED_SUFFIX = "_notified";
    private static final String DAYS_FOR_NEXT_NOTIFIED_SUFFIX = "_days_for_next_notified";

    private final int notificationTextResId;
    private final int numberOfTimesToNotify;
    private final int toBeDoneBeforeDays;
    private final int daysBetweenNotifications;

    SweetMoment(int notificationTextResId, int numberOfTimesToNotify, int toBeDoneBeforeDays, int daysBetweenNotifications) {
        this.notificationTextResId = notificationTextResId;
        this.numberOfTimesToNotify = numberOfTimesToNotify;
        this.toBeDoneBeforeDays = toBeDoneBeforeDays;
        this.daysBetweenNotifications = daysBetweenNotifications;
    }

    public int getNotificationTextResId() {
        return notificationTextResId;
    }

    public int getNumberOfTimesToNotify() {
        return numberOfTimesToNotify;
    }

    /**
     * @return the days since install after which the moment is first notified
     */
    public int getToBeDoneBeforeDays() {
        return toBeDoneBeforeDays;
    }

    public boolean isDone(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, name() + DONE_SUFFIX);
    }

    public void markDone(Context context) {
        SharedPreferencesHelper.saveBooleanValue(context, name() + DONE_SUFFIX, true);
    }

    /**
     * Counts one more notification of this moment and sets the day of the next one; shows the
     * notification when asked.
     */
    public void setNotificationParametersForLaunch(Context context, boolean showNotification) {
        if (showNotification) {
            NotificationHelper.showSweetMomentNotification(context, this);
        }
        SharedPreferencesHelper.saveIntValue(context, name() + NOTIFIED_SUFFIX,
                SharedPreferencesHelper.getIntValue(context, name() + NOTIFIED_SUFFIX) + 1);
        SharedPreferencesHelper.saveIntValue(context, name() + DAYS_FOR_NEXT_NOTIFIED_SUFFIX,
                ApplicationVersionHelper.getDaysSinceInstalled(context) + daysBetweenNotifications);
    }
}
