/*
 * Both senders build an Intent for their screen that carries the NotificationData extra, then pass
 * it to send(). send() wraps the Intent in a PendingIntent and posts the notification.
 */
package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity
import com.velvelio.cheapflights.view.main.MainActivity

/** Shows the app's local notifications on channel "HotelsLocalNotification". */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)

    /** A deal notification: a tap opens the main screen on the stored search. */
    fun sendNormal(data: NotificationData) = send(
        data, Intent(context, MainActivity::class.java).setAction("FROM_NOTIF").putExtra("notificationData", data)
    )

    /** An ad notification: a tap opens the screen that shows the ad it carries. */
    fun sendOther(data: NotificationData) = send(
        data, Intent(context, ShowAdActivity::class.java).setAction("FROM_AD_NOTIF").putExtra("data", data)
    )

    private fun send(data: NotificationData, intent: Intent) {
        // The type's ordinal serves as both the request code and the notification id, with 0 when
        // the type is null, so a newer notification of the same type replaces the one on screen.
        val id = data.notificationType?.ordinal ?: 0
        // FLAG_UPDATE_CURRENT swaps in the new extras when a matching PendingIntent already
        // exists; FLAG_IMMUTABLE is required from Android 12 on.
        val tap = PendingIntent.getActivity(
            context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later, the notification appears only if a channel with this id exists.
        val notification = NotificationCompat.Builder(context, "HotelsLocalNotification")
            .setSmallIcon(R.drawable.timer)
            .setContentTitle(data.title)
            .setContentText(data.message)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(id, notification)
    }
}
