/*
 * Tests the daily alarm service. Registering must schedule one repeating daily alarm at 20:00
 * local time, however often it is called. Running the service must post whichever reminder
 * notifications are due and then stop itself. Progress for each reminder moment is kept in shared
 * preferences under keys built from the moment's name. Both the JDK and JodaTime default zones are
 * changed, so setUp saves the original zone and tearDown restores it in both.
 */
package com.daltetro.heliumvideochanger.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmServiceTest {

    private Context context;
    /**
     * The default zone from before the test, put back in tearDown.
     */
    private TimeZone timeZone;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        timeZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(timeZone));
    }

    @Test
    public void oneDailyAlarmAtEightInTheEvening() {
        assertEquals(1, alarms().getScheduledAlarms().size());
        for (int hour : new int[]{9, 20}) {
            // A zone where it is now that hour
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Whole-hour offset folded into -12..11 so that local time in GMT+offset reads hour;
            // for example UTC 15:xx and hour 20 give floorMod(17,24)-12 = 5, and UTC 02:xx gives
            // floorMod(30,24)-12 = 6, then for hour 9 floorMod(19,24)-12 = 7.
            int offset = Math.floorMod(hour - now.get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
            // %+03d always writes a sign and at least two digits, giving ids such as "GMT+05:00"
            // or "GMT-06:00".
            TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
            // Request code 11012 with FLAG_NO_CREATE looks up the existing alarm intent without
            // making one; cancelling it in AlarmManager and then itself lets the next registration
            // start from nothing.
            PendingIntent alarm = PendingIntent.getService(context, 11012, new Intent(context, DailyAlarmService.class), PendingIntent.FLAG_NO_CREATE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
            alarm.cancel();

            // Registering twice checks that a second call replaces rather than adds, leaving one
            // alarm.
            DailyAlarmService.registerSweetMomentAlarm(context);
            DailyAlarmService.registerSweetMomentAlarm(context);

            List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
            assertEquals(1, scheduled.size());
            assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
            Calendar start = Calendar.getInstance(zone);
            start.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
            Calendar today = Calendar.getInstance(zone);
            assertEquals(20, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, start.get(Calendar.MINUTE));
            // At hour 9 the 20:00 slot is still ahead, so it triggers today; at hour 20 it has
            // been reached, so the first trigger moves to the next day.
            assertEquals(today.get(Calendar.DAY_OF_YEAR) + (hour >= 20 ? 1 : 0), start.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void postsTheDueNotificationsAndAlwaysStops() {
        // The app was installed long ago: every moment is due
        assertEquals(1, runService().size());
        assertTrue(texts().contains("Today's surprise effect is waiting for you"));
        // After posting, the moment's "<NAME>_notified" counter reads 1.
        assertEquals(1, SharedPreferencesHelper.getIntValue(context, "DAILY_EFFECT_notified"));

        // Each moment has its own next day
        notifications().cancelAll();
        // A next-due day of Integer.MAX_VALUE keeps those two moments from being due, leaving only
        // the video reminder.
        SharedPreferencesHelper.saveIntValue(context, "DAILY_EFFECT_days_for_next_notified", Integer.MAX_VALUE);
        SharedPreferencesHelper.saveIntValue(context, "TAKE_PHOTO_days_for_next_notified", Integer.MAX_VALUE);
        runService();
        assertEquals(List.of("Record a video with your helium voice"), texts());

        // After an update
        notifications().cancelAll();
        SharedPreferencesHelper.saveIntValue(context, "RECORD_VIDEO_days_for_next_notified", Integer.MAX_VALUE);
        // With the video moment also pushed out, a stored version code of 99 makes the update
        // message the only one posted.
        SharedPreferencesHelper.saveIntValue(context, "ApplicationVersionHelper:versionCode", 99);
        runService();
        assertEquals(List.of("New effects are here: have a look"), texts());

        // Nothing while the app is on screen, nor with notifications off
        notifications().cancelAll();
        // An activity left resumed counts as on screen; stopping it before the next case means the
        // second empty result comes from the notification setting alone.
        ActivityController<Activity> onScreen = Robolectric.buildActivity(Activity.class).setup();
        runService();
        assertEquals(0, texts().size());
        onScreen.stop();
        SharedPreferencesHelper.saveStringValue(context, "settings_title_notifications", "none");
        runService();
        assertEquals(0, texts().size());
    }

    /**
     * Only creating the service has to do the work and call stopSelf, which is asserted on each
     * run; the returned list holds every notification still posted, which is why the test cancels
     * all of them between cases.
     */
    private List<Notification> runService() {
        ServiceController<DailyAlarmService> controller = Robolectric.buildService(DailyAlarmService.class).create();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        return shadowOf(notifications()).getAllNotifications();
    }

    /**
     * Gathers each posted notification's EXTRA_TEXT in the order the shadow manager lists them.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            texts.add(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }
}
