/*
 * Drives the results, trip-detail and booking screens under Robolectric against a local
 * FlightServer whose base URL is put into NetworkModule before each test. Each detail test starts
 * SearchResultActivity for a one-way JFK–LAX search and polls the main looper until every trip is
 * in the list. It then lays the list out so rows exist as children, taps one, and builds
 * FlightDetailActivity from the intent that tap started. Assertions read the visible text of
 * laid-out views and compare it with the search result's trips and the detail screen's provider
 * list.
 */
package com.velvelio.cheapflights.view.search_trip.details

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.SingleTextBinding
import app.preferences.AppPreferences
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.FlightServer
import java.time.LocalDate

/** A result row opens its trip's details; a booking site there opens the booking redirect. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailActivityTest {
    /**
     * Created fresh for each test and closed in tearDown; one test closes it early to cut the
     * detail screen off from the network.
     */
    private lateinit var server: FlightServer
    /**
     * A getter, so every use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = FlightServer()
        // Set before any activity is built, so that every request the screens make goes to this
        // test's server.
        NetworkModule.baseUrl = server.baseUrl
        // The region's currency is USD, which the booking test later expects in the loaded URL's
        // currency parameter.
        AppPreferences(app).setRegionModel(RegionModel("United States", "us", "", "USD", listOf("en"), "us", true))
        // Both airports share one shape, with the code repeated in its code fields; destructuring
        // takes the first two mapped items as origin and destination.
        val (from, to) = listOf("JFK", "LAX").map { LocationItem(0, "ap", it, "", "", it, "", "", "", "", "", "", "", it, it, "", it, it, it, it, it, false, null) }
        // MainActivity.locations is static and outlives a test, so it is emptied before the single
        // leg, dated 20 days ahead, is added.
        MainActivity.locations.clear()
        MainActivity.locations.add(FlightLocation(from, to, LocalDate.now().plusDays(20).toString()))
    }

    @After
    fun tearDown() = server.close()

    /**
     * Runs for at most 20 s of wall time. Each round idles the main looper so posted callbacks
     * run, then sleeps 20 ms so network threads can progress. On timeout it returns quietly and
     * the assertions that follow report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun layOut(view: View) {
        // An exact 1080 by 20,000 px size is tall enough for every row of these lists to be laid
        // out as a child, which the getChildAt calls by index depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 20_000)
    }

    /**
     * Collects the non-blank texts depth-first, in child order. Views that are not VISIBLE or have
     * zero width contribute nothing, so collapsed or unlaid views are left out. For example, a row
     * holding "JFK-LAX" and a blank subtitle yields ["JFK-LAX"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE || view.width == 0 -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun aRowShowsItsLegsAndSitesAndASiteOpensItsDeal() {
        val intent = Intent(app, SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // Before the result arrives, the fallback of 1 means the wait needs at least one item;
        // after that it needs the whole tripset in the adapter.
        waitFor { results.isSearching && results.flightsAdapter.itemCount >= (results.searchResult?.tripset?.size ?: 1) }
        layOut(results.binding!!.flightsList)
        // Rows are in price order; the first one-stop trip with more than three booking sites is tapped.
        val trips = results.searchResult!!.sortMap!!.price!!.map { results.searchResult!!.tripset!![it!!] }
        // The row index matches the position in price order, because the list shows the trips in
        // that order.
        val row = trips.indexOfFirst { it.providers!!.size > 3 && it.maxstops == 1 }
        val trip = trips[row]
        results.binding!!.flightsList.getChildAt(row).performClick()

        // The intent the tap started carries the trip's extras into the detail screen.
        val detail = Robolectric.buildActivity(FlightDetailActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        waitFor { detail.headerAdapter.itemCount > 0 }
        layOut(detail.binding!!.root)
        // The leg with its route, stop and layover; the three cheapest sites, then "N other deals from" the fourth.
        val legs = texts(detail.binding!!.outboundList)
        assertTrue(legs.toString(), "JFK-LAX" in legs && legs.any { it.contains("stop in ") })
        val sites = detail.optionsAdapter.providers
        val shown = texts(detail.binding!!.inboundList)
        // inboundList holds the booking options: the trip's low total, the third site's name, and
        // no fourth site until the list is expanded.
        assertTrue(shown.toString(), trip.displayLowTotal in shown && sites[2].name in shown && sites[3].name !in shown)
        assertTrue(shown.toString(), "${sites.size - 3} other deals from ${sites[3].displayPrice}" in shown)

        // The "other deals" row shows every site.
        DataBindingUtil.getBinding<SingleTextBinding>(detail.binding!!.inboundList.getChildAt(3))!!.label.performClick()
        // Processes the expansion click before the view is laid out again.
        shadowOf(Looper.getMainLooper()).idle()
        layOut(detail.binding!!.root)
        val all = texts(detail.binding!!.inboundList)
        assertTrue(all.toString(), all.containsAll(listOf(sites[3].name, "See less")))

        // Child 1 is the row of sites[1], whose URL the loaded booking page must carry.
        detail.binding!!.inboundList.getChildAt(1).findViewById<View>(R.id.extraView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val book = Robolectric.buildActivity(BookFlightActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val loaded = Uri.parse(shadowOf(book.binding!!.webView).lastLoadedUrl)
        // trimEnd('/') avoids a doubled slash, because baseUrl ends in '/' (the last test appends
        // "book/TRIPHUB" to it directly).
        assertEquals(server.baseUrl.trimEnd('/') + "/book/flight", loaded.toString().substringBefore('?'))
        assertEquals(sites[1].url, loaded.getQueryParameter("url"))
        assertEquals("USD", loaded.getQueryParameter("currency"))
        // The cluster the server's cookie named when the session was made.
        assertEquals(AppPreferences(app).sharedPreferences.getString("cluster_val", null), loaded.getQueryParameter("cluster"))
    }

    @Test
    fun anExpiredSessionIsRenewedAndTheDetailsLoad() {
        val intent = Intent(app, SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        waitFor { results.isSearching && results.flightsAdapter.itemCount >= (results.searchResult?.tripset?.size ?: 1) }
        layOut(results.binding!!.flightsList)
        results.binding!!.flightsList.getChildAt(0).performClick()
        // The session id the search stored, which the server is then told to reject, so the detail
        // screen must obtain a new one.
        val expired = AppPreferences(app).getSessionId()
        server.expire(expired)

        val detail = Robolectric.buildActivity(FlightDetailActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        waitFor { detail.headerAdapter.itemCount > 0 }
        assertTrue(detail.optionsAdapter.providers.isNotEmpty())
        assertTrue(AppPreferences(app).getSessionId() != expired)
    }

    @Test
    fun withTheServerGoneTheRowsOwnSitesStillOpenTheirDeals() {
        val intent = Intent(app, SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        waitFor { results.isSearching && results.flightsAdapter.itemCount >= (results.searchResult?.tripset?.size ?: 1) }
        layOut(results.binding!!.flightsList)
        val trip = results.searchResult!!.tripset!![results.searchResult!!.sortMap!!.price!![0]!!]
        results.binding!!.flightsList.getChildAt(0).performClick()
        // With the server gone, the detail screen has only the trip the row passed in, and its own
        // providers appear in multiCityList.
        server.close()

        val detail = Robolectric.buildActivity(FlightDetailActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        waitFor { detail.binding!!.multiCityList.visibility == View.VISIBLE }
        layOut(detail.binding!!.root)
        val shown = texts(detail.binding!!.multiCityList)
        assertTrue(shown.toString(), trip.providers!!.all { it.name in shown })
        detail.binding!!.multiCityList.getChildAt(1).findViewById<View>(R.id.extraView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val book = shadowOf(detail).nextStartedActivity
        // With no booking redirect from the server, the provider's own URL goes to the booking
        // screen as dealUrl.
        assertEquals(trip.providers!![1].url, book.getStringExtra("dealUrl"))
    }

    @Test
    fun leavingTheBookingAsksOnceAndOnlyExitLeaves() {
        // Opens the booking screen directly, as a deal link would, without a search before it.
        val intent = Intent(app, BookFlightActivity::class.java).putExtra("dealUrl", server.baseUrl + "book/TRIPHUB")
        val book = Robolectric.buildActivity(BookFlightActivity::class.java, intent).setup().get()
        book.binding!!.iconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        // Exactly one showing dialog proves the icon click asks once.
        assertEquals(1, dialogs.size)
        dialogs[0].findViewById<View>(R.id.dialogCancelBtn).performClick()
        // Cancel both closes the dialog and leaves the screen running.
        assertFalse(dialogs[0].isShowing || book.isFinishing)

        // Back also asks; only the exit button finishes the screen.
        book.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogExitBtn).performClick()
        assertTrue(book.isFinishing)
    }
}
