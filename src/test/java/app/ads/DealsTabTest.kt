/*
 * Robolectric tests that drive the main screen and the ad screen against a local FlightServer,
 * covering the pop-up ad, the deals tab lists, the toolbar links and ad session reuse. Each test
 * opens a fresh server with use, so it is closed when the test ends. It then calls setUp before
 * building any activity, so the base URL and saved region and route are in place when the activity
 * starts. Asynchronous results are awaited with idleUntil, and each click is checked through the
 * intent that the shadow activity records as the next started activity.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.offers.FlightAdsAdapter
import app.offers.FlightAdsViewHolder
import app.offers.PriceViewHolder
import app.preferences.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.ContentType
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.offers.OffersFragment
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import defaults.DefaultLocation
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.FlightServer
import java.time.LocalDate

/** The deals tab and the pop-up ad against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DealsTabTest {
    /**
     * A date 20 days ahead in LocalDate's yyyy-MM-dd form; the same string is saved as the route
     * date and expected at the end of every deal URL.
     */
    private val date = LocalDate.now().plusDays(20).toString()

    /** Saves a region (with or without ads) and the last route, New York to London. */
    private fun setUp(server: FlightServer, ads: Boolean) {
        NetworkModule.baseUrl = server.baseUrl
        val preferences = AppPreferences(RuntimeEnvironment.getApplication())
        // The last argument decides whether the region carries ads. The server's base URL also
        // serves as the region's domain, which the toolbar test checks.
        preferences.regionModel = RegionModel("United States", "us", server.baseUrl, "USD", listOf("en"), "us", ads)
        // Saves a single route. The deal assertions expect from=NYC&to=LON together with this
        // date.
        preferences.locations = listOf(FlightLocation(DefaultLocation.code, DefaultLocation.name, date, null))
    }

    /**
     * Pumps the main looper up to 200 times with 25 ms sleeps, about 5 s at most. It returns as
     * soon as done() is true. On a timeout it returns without failing and leaves the caller's
     * assertions to catch it.
     */
    private fun Activity.idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(mainLooper).idle()
            if (done()) return
            // The sleep lets work on other threads, such as server replies, finish before the next
            // idle.
            Thread.sleep(25)
        }
    }

    @Test
    fun popUpShowsAndTheDealsTabListsTheRoutesAdsAndATapOpensTheDeal() = FlightServer().use { server ->
        setUp(server, ads = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the deals tab makes OffersFragment the nav host's primary navigation fragment.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.dealsFragment
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        main.idleUntil {
            // The safe casts and ?: 0 count a fragment or binding that does not exist yet as an
            // empty list.
            val binding = (host.childFragmentManager.primaryNavigationFragment as? OffersFragment)?.binding
            (binding?.thumbList?.adapter?.itemCount ?: 0) > 0 && (binding?.photoList?.adapter?.itemCount ?: 0) > 0
        }
        val list: RecyclerView = (host.childFragmentManager.primaryNavigationFragment as OffersFragment).binding!!.thumbList
        // Without measure and layout the RecyclerView has no attached view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val card = list.findViewHolderForAdapterPosition(0) as FlightAdsViewHolder
        shadowOf(main.mainLooper).idle()
        // Flushes data binding so headlineView holds the bound text before it is compared.
        card.binding.executePendingBindings()
        val headline = (list.adapter as FlightAdsAdapter).currentList[0].headline!!
        assertTrue(headline.isNotEmpty())
        assertEquals(headline, card.binding.headlineView.text.toString())
        // The cast fails if no dialog was shown, so this line also asserts that the pop-up
        // appeared.
        val popUp = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(popUp.isShowing)
        // One click on the action button must both dismiss the pop-up and start the deal screen.
        popUp.findViewById<View>(R.id.actionButton).performClick()
        assertFalse(popUp.isShowing)
        // nextStartedActivity takes the intent off the shadow's queue, so each later check sees
        // only the intent from the next click.
        assertOpensTheRoutesDeal(shadowOf(main).nextStartedActivity)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertOpensTheRoutesDeal(shadowOf(main).nextStartedActivity)
        val compared = (host.childFragmentManager.primaryNavigationFragment as OffersFragment).binding!!.photoList
        compared.measure(0, 0)
        compared.layout(0, 0, 1000, 1000)
        (compared.findViewHolderForAdapterPosition(0) as PriceViewHolder).binding.titleView.performClick()
        assertOpensTheRoutesDeal(shadowOf(main).nextStartedActivity)
    }

    /**
     * For a date d this expects BookFlightActivity and a dealUrl ending in
     * "?from=NYC&to=LON&date=d".
     */
    private fun assertOpensTheRoutesDeal(started: Intent) {
        assertEquals(BookFlightActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("dealUrl")!!.endsWith("?from=NYC&to=LON&date=$date"))
    }

    @Test
    fun noPopUpWhereTheRegionHasNoAds() = FlightServer().use { server ->
        setUp(server, ads = false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition never holds, so the full 200 rounds run, giving any pop-up time to appear
        // before asserting that none did.
        main.idleUntil { false }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theHomeToolbarOpensHotelsAndCarsOnTheRegionsDomainInACustomTab() = FlightServer().use { server ->
        setUp(server, ads = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.mainLooper).idle()
        // On this screen closeButton opens hotels and backButton opens cars. Both open an
        // ACTION_VIEW URL on the region's domain.
        main.findViewById<View>(R.id.closeButton).performClick()
        val hotels = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, hotels.action)
        assertTrue(hotels.dataString!!.startsWith(server.baseUrl + "in?"))
        assertTrue(hotels.dataString!!.endsWith("&url=/hotels/"))
        main.findViewById<View>(R.id.backButton).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("&url=/cars/"))
    }

    @Test
    fun anAdNotificationsScreenListsTheRoutesAdsAndATapOpensTheDeal() = FlightServer().use { server ->
        setUp(server, ads = true)
        // The notification carries an ad of its own, yet the tap is still expected to open the
        // saved route's deal and not this ad's deep link.
        val shown = AdsData(headline = "An earlier deal", site = "Elsewhere", deepLink = "https://elsewhere.example/")
        val data = NotificationData(title = "A deal for you", ad = shown, notificationType = NotificationType.AD, contentType = ContentType.AD)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowAdActivity::class.java).putExtra("data", data)
        val screen = Robolectric.buildActivity(ShowAdActivity::class.java, intent).setup().get()
        screen.idleUntil { screen.binding!!.list.adapter!!.itemCount > 0 }
        val list = screen.binding!!.list
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(BookFlightActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("dealUrl")!!.endsWith("?from=NYC&to=LON&date=$date"))
    }

    @Test
    fun theAdScreensCloseButtonLeavesForTheMainScreen() = FlightServer().use { server ->
        setUp(server, ads = true)
        // This test passes no ad at all. Closing the screen must finish it and start MainActivity.
        val data = NotificationData(title = "A deal for you", notificationType = NotificationType.AD, contentType = ContentType.AD)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowAdActivity::class.java).putExtra("data", data)
        val screen = Robolectric.buildActivity(ShowAdActivity::class.java, intent).setup().get()
        screen.binding!!.closeButton.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAdSessionIsReusedFor19Minutes() = FlightServer().use { server ->
        setUp(server, ads = true)
        val preferences = AppPreferences(RuntimeEnvironment.getApplication())
        fun startAndGetAds(): String {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // peekContent reads the region without consuming it, so waiting here does not take it
            // from the activity's own observers.
            main.idleUntil { main.viewModel.regionLiveData.value?.peekContent() != null }
            assertTrue(main.viewModel.regionLiveData.value!!.peekContent()!!.inlineItems!!.isNotEmpty())
            return preferences.lastAdSessionId()
        }
        val first = startAndGetAds()
        // A second start made right away must reuse the saved session id.
        assertEquals(first, startAndGetAds())
        // Moves the last call 20 minutes into the past, beyond the 19 minutes named by the test,
        // so the next start must produce a new session id.
        preferences.saveAdSessionLastCallTimeStamp(System.currentTimeMillis() - 20 * 60 * 1000)
        assertNotEquals(first, startAndGetAds())
    }
}
