/*
 * Tests four behaviours of MainActivity under Robolectric with a local FlightServer. They cover
 * the notification bottom sheet, the one-time user-data call, the in-app update flow driven by
 * FakeAppUpdateManager, and the offline Snackbar. Every test goes through start, which points
 * NetworkModule.baseUrl at the server, builds and resumes main, and runs its looper. Tests read
 * shared state from the AppPreferences keys notif_skip and isUDCCall and from the server's
 * userData map.
 */
package com.velvelio.cheapflights.view.main

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.preferences.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.velvelio.cheapflights.R
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import server.FlightServer

/** The main screen's notification sheet, in-app update and offline banner. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(server: FlightServer): MainActivity {
        NetworkModule.baseUrl = server.baseUrl
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.mainLooper).idle()
        return main
    }

    @Test
    fun withNotificationsOffTheSheetAsksOnceAndLaterKeepsItAway() = FlightServer().use { server ->
        val app = RuntimeEnvironment.getApplication()
        // Notifications are reported as disabled before main starts, which is the condition under
        // which the sheet appears.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        start(server)
        // The most recently shown dialog, expected to be the notification sheet.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is BottomSheetDialog && sheet.isShowing)
        sheet.findViewById<View>(R.id.btnLater).performClick()
        assertFalse(sheet.isShowing)
        // btnLater both dismisses the sheet and stores notif_skip as true.
        assertTrue(AppPreferences(app).prefs.getBoolean("notif_skip", false))
    }

    @Test
    fun theUserDataIsSentOnce() = FlightServer().use { server ->
        start(server)
        val end = System.currentTimeMillis() + 20_000
        val prefs = AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences
        // The call runs off the main thread, so this polls isUDCCall for up to 20 s without
        // idling.
        while (!prefs.getBoolean("isUDCCall", false) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(server.userData.isNotEmpty())
        server.userData.clear()
        // A second main start, with isUDCCall already set, must not post user data again.
        val again = start(server)
        // 25 rounds of idle plus a 20 ms sleep, about half a second, give any second call time to
        // reach the server.
        repeat(25) { shadowOf(again.mainLooper).idle(); Thread.sleep(20) }
        assertTrue(server.userData.isEmpty())
    }

    @Test
    fun aDownloadedUpdateOffersToInstall() = FlightServer().use { server ->
        val main = start(server)
        // setUpdateAvailable(2) makes the fake report an update with available version code 2.
        val updates = FakeAppUpdateManager(main).apply { setUpdateAvailable(2) }
        // Swapped in before startInAppUpdate, so the update flow talks to the fake.
        main.appUpdateManager = updates
        main.startInAppUpdate()
        shadowOf(main.mainLooper).idle()
        assertTrue(updates.isConfirmationDialogVisible)
        // The fake moves through accept, download start and download completion in that order; the
        // completion is what makes main show the install dialog.
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        shadowOf(main.mainLooper).idle()
        // The latest dialog after the download completes; its positive button must read Install.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Install", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun losingTheConnectionShowsTheOfflineBanner() = FlightServer().use { server ->
        val main = start(server)
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // The shadow now reports a disconnected Wi-Fi network; the broadcast that follows is what
        // main reacts to.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(main.mainLooper).idle()
        // Main keeps its banner as a tag on the content view under R.id.network_banner, which is
        // how the test reaches it.
        val banner = main.findViewById<View>(android.R.id.content).getTag(R.id.network_banner) as Snackbar
        assertTrue(banner.isShownOrQueued)
        assertEquals(main.getString(R.string.banner_no_internet), banner.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
    }
}
