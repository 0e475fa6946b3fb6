package com.velvelio.cheapflights.view.search_trip

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FlightServer

/** The home form: a search with the default route opens the results screen for the form's trip type. */
@RunWith(RobolectricTestRunner::class)
class SearchFlightsFragmentTest {
    @Test
    fun searchOpensTheResultsScreen() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.mainLooper).idle()
        main.findViewById<View>(R.id.searchBtnFlights).performClick()
        shadowOf(main.mainLooper).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, next.component!!.className)
        // The form opens on the return tab with the default New York - London route.
        assertEquals("round_trip", next.getStringExtra("tripType"))
    }
}
