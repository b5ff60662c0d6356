package com.belbera.apps.countereasy.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belbera.apps.countereasy.alerts.ReminderNotifier;
import com.belbera.apps.countereasy.pro.R;

/**
 * Target of the daily reminder alarm: posts the reminder, then schedules the next one.
 */
public class NotificationTriggerBroadcastReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier notifier = ReminderNotifier.Companion.getInstance();
        Notification notification = notifier.buildNotification(context, CHANNEL_ID,
                context.getString(R.string.notification_message));
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifier.getNotificationId(), notification);
        // The alarm fires once, so the next day's one is set here.
        notifier.scheduleNotification(context, true);
    }
}
