/*
 * Each notification becomes one broadcast PendingIntent whose request code is its type's ordinal.
 * schedule sets that intent to fire at the trigger time, and replaceAlarm cancels the same type's
 * alarm before setting it again.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.velvelio.cheapflights.data.model.NotificationData
import java.time.OffsetDateTime

/**
 * Schedules a local notification: at its trigger time the alarm sends ReminderReceiver's action with
 * the notification as "ReminderReceiver_KeyData". One alarm per notification type, so the deal and
 * the ad notification replace only their own.
 */
class AlarmScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    fun schedule(data: NotificationData) {
        // A null trigger time uses now, and an alarm whose time has already passed fires at once.
        val time = data.triggerTime ?: OffsetDateTime.now()
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.toInstant().toEpochMilli(), pendingIntent(data))
    }

    fun replaceAlarm(data: NotificationData) {
        alarmManager.cancel(pendingIntent(data))
        schedule(data)
    }

    private fun pendingIntent(data: NotificationData): PendingIntent {
        val intent = Intent(ACTION).setPackage(context.packageName).putExtra(KEY_DATA, data)
        // PendingIntents match on the intent without its extras, so the request code keeps each
        // type's alarm apart, and FLAG_UPDATE_CURRENT puts the new notification into a matching
        // one; a null type uses 0.
        return PendingIntent.getBroadcast(
            context, data.notificationType?.ordinal ?: 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val ACTION = "M1AF.alarmmanager.ACTION_REMINDER_NOTIFICATION"
        const val KEY_DATA = "ReminderReceiver_KeyData"
    }
}
