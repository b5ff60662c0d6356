/*
 * Builds the reminder notification that opens MainActivity, and schedules or cancels the daily
 * alarm that sends a broadcast to NotificationTriggerBroadcastReceiver. scheduleNotification reads
 * intervalMillis from FeedbackManager's settings as an offset from midnight, then either sets the
 * alarm through scheduleAlarm or removes it through cancelReminder. Both build their PendingIntent
 * with the same Intent and request code 600, so the cancel matches the alarm that was set.
 */
package com.belbera.apps.countereasy.alerts

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import com.belbera.apps.countereasy.MainActivity
import com.belbera.apps.countereasy.pro.R
import com.belbera.apps.countereasy.receivers.NotificationTriggerBroadcastReceiver
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

class ReminderNotifier private constructor() {
    /**
     * Starts at 100; nothing in this class changes it, so getNotificationId returns 100.
     */
    private val notificationId = AtomicInteger(100)

    fun buildNotification(
        context: Context,
        channelId: String,
        message: String
    ): Notification {
        val notificationBuilder: NotificationCompat.Builder
        // On Android 8.0 and later a notification must name an existing channel, so the channel is
        // created before the builder that uses its id.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelId)
            notificationBuilder = NotificationCompat.Builder(context, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(context)
        }

        val openApp = Intent(context, MainActivity::class.java)
        // The stack adds MainActivity's declared parent activities, so pressing back after tapping
        // the notification goes through them.
        val mainIntent = TaskStackBuilder.create(context)
        mainIntent.addNextIntentWithParentStack(openApp)
        val resultPendingIntent =
            mainIntent.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        notificationBuilder.setContentTitle(context.getString(R.string.notification_title))
        notificationBuilder.setContentText(message)
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        notificationBuilder.setContentIntent(resultPendingIntent)
        notificationBuilder.setShowWhen(true)
        // The notification is dismissed when the user taps it.
        notificationBuilder.setAutoCancel(true)

        return notificationBuilder.build()
    }

    private fun cancelReminder(mContext: Context) {
        try {
            val alarmManager =
                mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(mContext, NotificationTriggerBroadcastReceiver::class.java)
            // Must match the Intent and request code 600 used in scheduleAlarm, or cancel would
            // not find the alarm.
            val alarmIntent = PendingIntent.getBroadcast(
                mContext, 600, intent, 0
            )

            alarmManager.cancel(alarmIntent)
        } catch (ignored: Exception) {
        }
    }

    private fun scheduleAlarm(mContext: Context, time: Long) {
        try {
            val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(mContext, NotificationTriggerBroadcastReceiver::class.java)
            val alarmIntent = PendingIntent.getBroadcast(
                mContext, 600, intent, 0
            )

            // API 23 and above use setExactAndAllowWhileIdle, so the alarm still fires in Doze;
            // API 19 to 22 use setExact; below 19 no alarm is set. RTC_WAKEUP takes wall-clock
            // milliseconds and wakes the device.
            if (SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    time,
                    alarmIntent
                )
            } else if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    time,
                    alarmIntent
                )
            }
        } catch (ignored: Exception) {
        }
    }

    fun scheduleNotification(context: Context, isEnabled: Boolean) {
        if (isEnabled) {
            val reminderInterval = FeedbackManager.getInstance().getSettings().intervalMillis

            val now = Calendar.getInstance()
            val next = Calendar.getInstance()
            // Moves next back to today's midnight in the local time zone; the interval is added to
            // this base.
            next.set(Calendar.HOUR_OF_DAY, 0)
            next.set(Calendar.MINUTE, 0)
            next.set(Calendar.SECOND, 0)

            // Example: with intervalMillis of 9 hours, 08:59:55 is compared with now. At 08:00 the
            // alarm goes to 09:00 today; at 08:59:58 or 10:00, next moves a day ahead and the
            // alarm goes to 09:00 tomorrow.
            val todayScheduledTime = next.timeInMillis + reminderInterval - 5 * 1000

            if (todayScheduledTime < now.timeInMillis) {
                next.timeInMillis = next.timeInMillis + DateUtils.DAY_IN_MILLIS
            }

            // The 5-second margin applies only to the comparison; the alarm is set at exactly
            // midnight plus the interval.
            scheduleAlarm(context, next.timeInMillis + reminderInterval)
        } else {
            cancelReminder(context)
        }
    }

    private fun createNotificationChannel(
        context: Context,
        channelID: String
    ) {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelID, "Counter Easy",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            channel.description = ""

            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one, so this can
            // run for every notification built.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun getNotificationId(): Int {
        return notificationId.get()
    }

    companion object {

        @Volatile
        private var instance: ReminderNotifier? = null

        fun getInstance(): ReminderNotifier {
            // Same double-checked locking as FeedbackManager: at most one instance is created,
            // even when threads race.
            return instance ?: synchronized(this) {
                instance ?: newInstance().also { instance = it }
            }
        }

        private fun newInstance(): ReminderNotifier {
            return ReminderNotifier()
        }
    }
}
