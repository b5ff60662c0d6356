/*
 * Tests the daily reminder. Turning it on schedules one exact RTC_WAKEUP alarm at the next
 * occurrence of the saved time, and turning it off clears it. Firing the alarm posts a
 * notification that opens MainActivity and books the next day. The tests set the local time of day
 * by replacing the default time zone, not the clock, and restoreZone puts the original zone back
 * after each test.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;

import com.belbera.apps.countereasy.alerts.ReminderNotifier;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.receivers.NotificationTriggerBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ReminderTest extends SettingsTestCase {
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    /**
     * Captured when the test instance is built, before any test changes the zone, so restoreZone
     * can undo setLocalTime.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the local time of day now equal timeOfDay (by the zone's offset); returns today's local midnight. */
    private static long setLocalTime(long timeOfDay) {
        long now = System.currentTimeMillis();
        // The offset is the gap between the wanted local time and the current UTC time of day,
        // folded into [-12h, +12h). Example: if now is 15:00 UTC in its day and timeOfDay is
        // 12:00, then -3h + 12h = 9h, mod DAY gives 9h, minus 12h gives -3h, and 15:00 - 3h =
        // 12:00.
        long offset = Math.floorMod(timeOfDay - now + DAY / 2, DAY) - DAY / 2;
        // The offset is at most 12h = 43,200,000 ms in size, which fits the int that
        // SimpleTimeZone takes.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        // Local time is now + offset, and its time of day is timeOfDay, so subtracting timeOfDay
        // from now gives the instant of local midnight.
        return now - timeOfDay;
    }

    /** Robolectric keeps one alarm list per context's AlarmManager. */
    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** The one scheduled alarm, exact and waking, due at the given time (the app keeps the current millisecond). */
    private static void assertOnlyAlarmAt(Context context, long time) {
        List<ScheduledAlarm> scheduled = alarms(context).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Only a delay below one second passes; an alarm before the expected instant, or a second
        // or more after it, fails.
        long late = alarm.triggerAtTime - time;
        assertTrue("due " + late + " ms after " + time, late >= 0 && late < 1000);
    }

    @Test
    public void reminderSchedulesAlarmThatNotifiesOpensAppAndReschedules() throws Exception {
        MainActivity activity = start();
        long midnight = setLocalTime(12 * HOUR);
        choose(activity, R.id.action_reminder);
        assertTrue(prefs().getBoolean("NOTIFICATION", false));
        // 06:00 (the default) has passed at noon: tomorrow.
        assertOnlyAlarmAt(activity, midnight + DAY + 6 * HOUR);
        // Choosing the same item again turns the reminder off and cancels its alarm.
        choose(activity, R.id.action_reminder);
        assertTrue(alarms(activity).getScheduledAlarms().isEmpty());

        // A third choice turns it on again and books the same instant.
        choose(activity, R.id.action_reminder);
        assertOnlyAlarmAt(activity, midnight + DAY + 6 * HOUR);
        // Fire it: taken off the list, its intent delivered (Robolectric keeps one alarm list per context).
        Intent fired = shadowOf(alarms(activity).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotificationTriggerBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        // Calling onReceive with the saved intent acts as the system delivering the alarm.
        new NotificationTriggerBroadcastReceiver().onReceive(activity, fired);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The lookup uses the notifier's own id, so the test does not depend on which number that
        // is.
        Notification notification = shadowOf(notifications).getNotification(ReminderNotifier.Companion.getInstance().getNotificationId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After firing, exactly one alarm is booked again, at tomorrow's 06:00, because the local
        // day has not changed.
        assertOnlyAlarmAt(activity, midnight + DAY + 6 * HOUR);
    }

    @Test
    public void newTimeMovesToNextDayOnlyWhenWithinFiveSecondsOfPassing() throws Exception {
        MainActivity activity = start();
        // Turns the reminder on, so that a new time actually schedules an alarm.
        choose(activity, R.id.action_reminder);

        TimePickerDialog picker = openReminderTime(activity);
        // One minute before noon: 12:00 is still ahead, so the alarm stays today.
        long midnight = setLocalTime(12 * HOUR - 60_000);
        confirm(picker, 12, 0);
        assertOnlyAlarmAt(activity, midnight + 12 * HOUR);

        picker = openReminderTime(activity);
        // Three seconds before noon is inside the five-second margin, so the alarm moves to noon
        // tomorrow.
        midnight = setLocalTime(12 * HOUR - 3_000);
        confirm(picker, 12, 0);
        assertOnlyAlarmAt(activity, midnight + DAY + 12 * HOUR);
    }
}
