/*
 * Handles a reminder alarm broadcast. It first fills its Preferences and NotificationHelper fields
 * from the application's singleton component. Then, for the matching action, it reads a serialized
 * NotificationData extra and sends it through either the normal or the other notification path,
 * writing the matching preferences entry first. Any exception raised while handling the intent is
 * logged, not rethrown.
 */
package com.velvelio.cheapflights.utils.local_notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import dagger.hilt.internal.GeneratedComponentManager
import app.di.SingletonComponent
import dagger.hilt.android.internal.Contexts
import logging.Logger
import notifications.NotificationHelper
import app.preferences.Preferences
import javax.inject.Inject

class ReminderReceiver : BroadcastReceiver() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var notification: NotificationHelper

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs before the try block, so a failed require on an unsuitable application
        // propagates out of onReceive instead of being logged.
        hiltInject(context, intent)
        try {
            // A null intent or any other action falls through with no effect.
            if (intent != null && intent.action == "M1AF.alarmmanager.ACTION_REMINDER_NOTIFICATION") {
                // The safe cast turns a missing extra, or one of another type, into null, which is
                // logged and ends handling.
                val data = intent.getSerializableExtra("ReminderReceiver_KeyData") as? NotificationData
                if (data == null) {
                    Logger.of("Notif").e("Notification data is null")
                    return
                }
                Logger.of("Notif")
                    .d("c=${data.notificationType} t=${data.title}")

                // Every notification type other than NORMAL takes the second branch.
                if (data.notificationType == NotificationType.NORMAL) {
                    preferences.setNormalNotifCall(preferences.getNormalNotifCall())
                    notification.sendNormal(data)
                } else {
                    preferences.setOtherNotifCall(preferences.getOtherNotifCall())
                    notification.sendOther(data)
                }
            }
        } catch (e: Exception) {
            Logger.of("Notif").e("Exception: ${e.message}")
        }
    }

    /**
     * Volatile, so a thread that reads true also sees the two fields that were assigned before the
     * flag was set.
     */
    @Volatile
    var injected = false
    val injectLock = Any()

    fun hiltInject(context: Context, intent: Intent?) {
        // Double-checked locking: the outer check skips the lock once injection is done, and the
        // inner check stops a thread that waited on the lock from resolving the providers a second
        // time.
        if (!injected) {
            synchronized(injectLock) {
                if (!injected) {
                    val application = Contexts.getApplication(context.applicationContext)
                    // The application must expose generatedComponent; otherwise require throws
                    // IllegalArgumentException naming the application class it found.
                    require(application is GeneratedComponentManager<*>) {
                        "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. " +
                                "Found: ${application::class.java}"
                    }
                    val component =
                        application.generatedComponent() as SingletonComponent
                    notification = component.notificationProvider.get() as NotificationHelper
                    preferences = component.preferencesProvider.get() as Preferences
                    // Set only after both fields are assigned, so the unlocked fast path never
                    // sees half-filled fields.
                    injected = true
                }
            }
        }
    }
}
