/*
 * Tests favourites across SearchResultActivity and FavoriteFragment with a local FlightServer. The
 * search helper seeds MainActivity.locations with a one-way JFK to LAX leg 20 days ahead, opens
 * the results, and lays out their list so the rows exist. The row helper reads each row's data
 * binding. The test hearts two result rows, opens the favourites tab, removes one trip and opens
 * the other's details, then searches again to see only the kept trip marked. The server and Room
 * answer on other threads, so waitFor polls the main looper under a time limit instead of idling
 * once.
 */
package com.velvelio.cheapflights.view.favorite

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.TripsetItemBinding
import app.preferences.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FlightServer
import java.time.LocalDate

/** Favourites: hearts on the results screen save trips; the favourites tab lists, removes and opens them. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    /** Idles the main looper until [done] holds; the server and Room answer on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // 20 s upper bound; waitFor returns silently on timeout, so the assertion that follows it
        // is what reports a stall.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads time to post before the next idle.
            Thread.sleep(20)
        }
    }

    private fun layout(list: RecyclerView) {
        // A RecyclerView creates child views only after measure and layout; the exact 20,000 px
        // height gives room for every row used here, so getChildAt(index) finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
    }

    /**
     * Looks rows up by child index, which matches adapter position because the list is laid out
     * from the top and never scrolled.
     */
    private fun row(list: RecyclerView, index: Int) = DataBindingUtil.getBinding<TripsetItemBinding>(list.getChildAt(index))!!

    /** A one-way search from New York to Los Angeles, as the home form starts it, once its rows are shown. */
    private fun search(main: MainActivity): SearchResultActivity {
        // Each LocationItem repeats the code in every code-like field and leaves the rest empty;
        // only the codes matter to the search.
        val airports = listOf("JFK", "LAX").map { LocationItem(0, "ap", it, "", "", it, "", "", "", "", "", "", "", it, it, "", it, it, it, it, it, false, null) }
        // locations is a shared companion list, so it is cleared first, leaving exactly one leg.
        MainActivity.locations.clear()
        MainActivity.locations.add(FlightLocation(airports[0], airports[1], LocalDate.now().plusDays(20).toString()))
        val intent = Intent(main, SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // More than one row is required, since the test hearts rows 0 and 1.
        waitFor { results.flightsAdapter.itemCount > 1 }
        layout(results.binding!!.flightsList)
        return results
    }

    @Test
    fun heartedTripsAreListedRemovedOpenedAndMarked() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        AppPreferences(RuntimeEnvironment.getApplication())
            .setRegionModel(RegionModel("United States", "us", "", "USD", listOf("en"), "us", true))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash.mainLooper).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(main.mainLooper).idle()

        val rows = search(main).binding!!.flightsList
        // Trip ids are read before the clicks so they can be compared with what the favourites
        // list shows.
        val hearted = (0..1).map { row(rows, it).tripset!!.tripid }
        (0..1).forEach { row(rows, it).divider.performClick() }

        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.favouriteFragment
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The safe cast allows for the tab switch not having finished; the wait ends when the
        // adapter holds both hearted trips.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? FavoriteFragment)?.adapterLazy?.value?.itemCount == 2 }
        val favorites = host.childFragmentManager.primaryNavigationFragment as FavoriteFragment
        val adapter = favorites.adapterLazy.value
        // Compared as sets, since the favourites order need not match the results order.
        assertEquals(hearted.toSet(), adapter.currentList.map { it.tripId }.toSet())

        // A row's star removes its trip; a tap on the other opens its details.
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.item_list)
        // The fragment's list has not been measured yet, so it is laid out before rows are read.
        layout(list)
        val removed = row(list, 0).tripset!!.tripid
        row(list, 0).divider.performClick()
        waitFor { adapter.itemCount == 1 }
        val kept = adapter.currentList.single().tripId
        // With two hearted ids and one removed, hearted - removed leaves a one-element list that
        // must equal the kept id.
        assertEquals(hearted - removed, listOf(kept))
        // Laid out again after the removal, so child 0 is the remaining row.
        layout(list)
        list.getChildAt(0).performClick()
        shadowOf(main.mainLooper).idle()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(FlightDetailActivity::class.java.name, detail.component!!.className)
        // The details screen receives the trip id under resultId.
        assertEquals(kept, detail.getStringExtra("resultId"))

        // A new search marks the trip that is still a favourite.
        val again = search(main)
        // isFavorite is set after the results load, so this needs its own wait beyond the row
        // count that search waited for.
        waitFor { again.searchItems.any { it.isFavorite } }
        assertEquals(listOf(kept), again.searchItems.filter { it.isFavorite }.map { it.tripid })
    }
}
