package app.search

import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A result row's legs: a trip that the server sends without flight routes still binds, with no legs. */
@RunWith(RobolectricTestRunner::class)
class RouteAdapterTest {
    @Test
    fun aTripWithoutFlightRoutesBindsWithNoLegs() {
        val trip = Tripset()
        val adapter = RouteAdapter()
        adapter.bindTrip(trip, null, null, trip.flightRoutes)
        assertEquals(0, adapter.itemCount)
    }
}
