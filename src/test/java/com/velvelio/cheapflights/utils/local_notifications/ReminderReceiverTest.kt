package com.velvelio.cheapflights.utils.local_notifications

import alarm.AlarmScheduler
import android.app.AlarmManager
import android.app.NotificationManager
import com.velvelio.cheapflights.data.model.ContentType
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import com.velvelio.cheapflights.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.OffsetDateTime

/** A scheduled deal notification: its alarm reaches ReminderReceiver, which shows it; a tap opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {
    @Test
    fun scheduledDealNotificationIsShownAndOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val data = NotificationData(
            title = "Flight deals are waiting", message = "Compare prices", notificationType = NotificationType.NORMAL,
            contentType = ContentType.GENERAL, triggerTime = OffsetDateTime.now().plusMinutes(10)
        )
        AlarmScheduler(app).schedule(data)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val broadcast = shadowOf(alarm.operation).savedIntent
        ReminderReceiver().onReceive(app, broadcast)

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Flight deals are waiting", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("FROM_NOTIF", tap.action)
    }
}
