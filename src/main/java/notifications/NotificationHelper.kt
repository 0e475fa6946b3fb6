package notifications

import android.app.NotificationManager
import android.content.Context

/** Shows the app's local notifications on channel "HotelsLocalNotification". */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)
}
