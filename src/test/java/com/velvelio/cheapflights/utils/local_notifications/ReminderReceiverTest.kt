/*
 * Runs the notification flow end to end under Robolectric against a local FlightServer. The first
 * test goes from splash to main and waits until ads are stored. It then stops main, fires each
 * scheduled alarm's PendingIntent, and follows the posted notifications' content intents to the
 * screens they open. The second test seeds a NotifCall in preferences and checks that a splash
 * start schedules it ahead of its trigger time and empties the stored data. The third passes
 * TaskRunner an opened push result and checks the label it saves. There is no setUp, so each test
 * sets NetworkModule.baseUrl itself.
 */
package com.velvelio.cheapflights.utils.local_notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import app.preferences.AppPreferences
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import app.tasks.TaskRunner
import com.velvelio.cheapflights.MyApplication
import com.velvelio.cheapflights.data.model.ContentType
import com.velvelio.cheapflights.data.model.NotifCall
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FlightServer
import java.time.OffsetDateTime

/**
 * The app sent to the background schedules its deal and ad notifications; their alarms reach ReminderReceiver, which
 * shows them; a tap opens the screen each names.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {
    @Test
    fun goingToTheBackgroundSchedulesNotificationsWhoseTapsOpenTheirScreens() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(app)
        // Stores a United States region whose URL field is the server's base URL, with USD and
        // English.
        preferences.regionModel = RegionModel("United States", "us", server.baseUrl, "USD", listOf("en"), "us", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        shadowOf(splash.get().mainLooper).idle()
        // Main is built with the exact intent the splash launched, so any extras it carries reach
        // main.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.pause().stop().destroy()
        // Up to 200 rounds of idle plus a 25 ms sleep, about 5 s, ending as soon as adsList is
        // filled, so the ads exist before main is stopped.
        for (i in 0 until 200) {
            shadowOf(main.get().mainLooper).idle()
            if (preferences.adsList.isNotEmpty()) break
            Thread.sleep(25)
        }
        // Pausing and stopping main is the move to the background that schedules the alarms read
        // next.
        main.pause().stop()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Sending each alarm's PendingIntent delivers it as the alarm manager would at trigger
        // time; the idle that follows lets the receiver post its notifications.
        alarms.forEach { it.operation!!.send() }
        shadowOf(main.get().mainLooper).idle()
        val taps = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent }
        // Sorted so the check does not depend on the order the alarms fired; exactly one ad and
        // one deal notification are expected.
        assertEquals(listOf("FROM_AD_NOTIF", "FROM_NOTIF"), taps.map { it.action }.sorted())

        val ad = taps.single { it.action == "FROM_AD_NOTIF" }
        assertEquals(ShowAdActivity::class.java.name, ad.component!!.className)
        val deal = taps.single { it.action == "FROM_NOTIF" }
        // The deal's tap intent opens MainActivity, which must then start SearchResultActivity.
        val opened = Robolectric.buildActivity(MainActivity::class.java, deal).setup().get()
        assertEquals(SearchResultActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNextStartShowsAStoredNotificationNow() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        val app = RuntimeEnvironment.getApplication()
        // Three hours ahead, so an alarm set for the stored time itself would fire at or after
        // this instant.
        val later = OffsetDateTime.now().plusHours(3)
        val stored = NotificationData(title = "Stored", notificationType = NotificationType.NORMAL, contentType = ContentType.GENERAL, triggerTime = later)
        AppPreferences(app).call2 = NotifCall(stored)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The alarm fires before the stored trigger time, so the notification is shown now rather
        // than in three hours.
        assertTrue(alarm.triggerAtTime < later.toInstant().toEpochMilli())
        // The NotifCall wrapper stays in preferences, but its notifData is emptied once the
        // notification is scheduled.
        assertNull(AppPreferences(app).call2!!.notifData)
    }

    @Test
    fun anOpenedPushIsLabelledPush() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // An empty OSNotification paired with an Opened action that has a null action id.
        val push = OSNotificationOpenedResult(object : OSNotification() {}, OSNotificationAction(OSNotificationAction.ActionType.Opened, null))
        TaskRunner<Any?>(app, 1).notificationOpened(push)
        // notificationOpened stores "push" under notif_label in the application's own preferences.
        assertEquals("push", app.preferences.prefs.getString("notif_label", null))
    }
}
