package com.daltetro.heliumvideochanger.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.sweetmoments.SweetMoment;
import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.vhs.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Daily Alarm with 2 functions:
 * 1)Show the next SweetMoment.
 * 2)Show the notification about the new features after an update.
 */
public class DailyAlarmService extends Service {
    private static final String DAYS_FOR_NEXT_NOTIFIED_SUFFIX = "_days_for_next_notified";
    private static final String NOTIFIED_SUFFIX = "_notified";
    private static final int CHECKING_HOUR = 20;
    private static final int CHECK_TO_UNLOCK_EFFECTS_ID = 11012;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Day Effect takes priority. Otherwise at most one other SweetMoment is shown per run,
        // the first in enum declaration order that qualifies.
        if (shouldShowNotifications(this)) {
            if (shouldShowDayEffect()) {
                //Day Effect Notification
                SweetMoment.DAILY_EFFECT.setNotificationParametersForLaunch(this, true);
            } else {
                //Show the first pending SweetMoment other than the Day Effect
                for (SweetMoment sweetMoment : SweetMoment.values()) {
                    if (shouldShowSweetMoment(this, sweetMoment) && !sweetMoment.equals(SweetMoment.DAILY_EFFECT)) {
                        sweetMoment.setNotificationParametersForLaunch(this, true);
                        break;
                    }
                }
            }

            if (shouldShowNotificationNewFeatures(this)) {
                NotificationHelper.showNotificationNewFeatures(this);
            }
        }
        //Finishing the Service
        stopSelf();
    }

    private boolean shouldShowDayEffect() {
        return shouldShowSweetMoment(this, SweetMoment.DAILY_EFFECT) && !DailySurpriseEffectManager.isCurrentSurpriseSaved(this);
    }

    private boolean shouldShowSweetMoment(Context context, SweetMoment sweetMoment) {
        // All three must hold: the moment is not done yet, it has been notified fewer times than
        // its limit, and the days since install reach the moment's stored threshold, which defaults
        // to the moment's own day count.
        return !sweetMoment.isDone(context) && //Not Completed yet
                SharedPreferencesHelper.getIntValue(context, sweetMoment.name() + NOTIFIED_SUFFIX) < sweetMoment.getNumberOfTimesToNotify() && //Shown less times that they should be
                ApplicationVersionHelper.getDaysSinceInstalled(context) >= SharedPreferencesHelper.getIntValue(context, sweetMoment.name() + DAYS_FOR_NEXT_NOTIFIED_SUFFIX, sweetMoment.getToBeDoneBeforeDays());//Enough Days since installed
    }

    private boolean shouldShowNotificationNewFeatures(Context context) {
        return ApplicationVersionHelper.isUserOpeningAppAfterUpdate(context) && //New version after updating
                ApplicationVersionHelper.getSavedVersionCode(this) != 0; //A previous version was saved
    }

    private boolean shouldShowNotifications(Context context) {
        return !isApplicationOnForeground() && !getString(R.string.settings_no_notifications_value).equals(getNotificationFrequency());
    }

    private String getNotificationFrequency() {
        return SharedPreferencesHelper.getStringValue(this, "settings_title_notifications", getString(R.string.settings_default_notifications_value));
    }

    private boolean isApplicationOnForeground() {
        HeliumVideoChangerApplication app = ((HeliumVideoChangerApplication) getApplication());
        return app.isApplicationOnForeground();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only through the alarm and never bound.
        return null;
    }

    public static void registerSweetMomentAlarm(Context context) {

        Intent intent = new Intent(context, DailyAlarmService.class);
        // FLAG_NO_CREATE returns null instead of creating an intent, so this only checks for an
        // existing registration. The request code must match the one used below.
        boolean isAlarmSet = PendingIntent.getService(context, CHECK_TO_UNLOCK_EFFECTS_ID, intent,
                PendingIntent.FLAG_NO_CREATE) != null;

        if (isAlarmSet) {
            Timber.i("Alarm just registered!");
        } else {
            PendingIntent alarmIntent = PendingIntent.getService(context, CHECK_TO_UNLOCK_EFFECTS_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());
            // The start is moved to tomorrow from 20:00 on. At 20:15 it becomes tomorrow 20:00,
            // and at 09:40 it becomes today 20:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) >= CHECKING_HOUR) {
                DateTime tomorrow = new DateTime(DateTimeZone.getDefault()).plusDays(1);
                calendar.setTimeInMillis(tomorrow.getMillis());
            }
            calendar.set(Calendar.HOUR_OF_DAY, CHECKING_HOUR);
            // Seconds and milliseconds are not cleared, so the start keeps the current second.
            calendar.set(Calendar.MINUTE, 0);

            //Check Every 24 hours if should show each of the SweetMoments
            AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            // Cancelling with the same PendingIntent clears any earlier alarm before the daily
            // repeating one is set.
            alarm.cancel(alarmIntent);
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            Timber.i("Registered new Alarm! %d:%d %d/%d/%d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.YEAR));
        }
    }

}
