package app.repository

import androidx.room.Room
import app.preferences.AppPreferences
import com.velvelio.cheapflights.data.db.AppDataBase
import com.velvelio.cheapflights.data.model.favorite.Favorite
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.data.model.flight_adds.AirportInput
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.search_trip_queries.SearchResultQueries
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.data.model.session.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.HttpResult
import network.NetworkModule
import network.session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.FlightServer
import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import java.time.LocalDate

/** The repository's flows and database against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FlightRepositoryTest {
    private lateinit var server: FlightServer
    private lateinit var database: AppDataBase
    private lateinit var repository: FlightRepository

    @Before
    fun setUp() {
        server = FlightServer()
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        database = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()
        repository = FlightRepository(
            network.apiService(network.retrofit(network.okHttpClient())), AppPreferences(context), context, database, Dispatchers.IO,
        )
    }

    @After
    fun tearDown() {
        database.close()
        server.close()
    }

    /** The flow's events: Loading, then the one result, which is returned. */
    private fun result(flow: Flow<AdEvent>): AdEvent = runBlocking {
        val events = flow.toList()
        assertEquals(2, events.size)
        assertEquals(AdEventLoading, events[0])
        events[1]
    }

    private fun <T> success(flow: Flow<AdEvent>): T {
        val event = result(flow)
        assertTrue("expected success, got $event", event is AdEventSuccess)
        @Suppress("UNCHECKED_CAST")
        return (event as AdEventSuccess).data as T
    }

    private fun newSession(): String {
        val answer: HttpResult<Session> = success(repository.getSessionFlow("us", "key"))
        assertTrue(answer.response.headers().any { it.first == "set-cookie" && it.second.startsWith("cluster=") })
        return answer.session!!.session!!
    }

    private fun query(sid: String, vararg legs: Pair<String, String>) = linkedMapOf(
        "_sid_" to sid, "adults" to "2", "children" to "1", "childAge1" to "1S", "cabin" to "b", "countryCode" to "us",
    ).apply {
        legs.forEachIndexed { i, (from, to) ->
            put("origin${i + 1}", from)
            put("destination${i + 1}", to)
            put("depart_date_canon${i + 1}", LocalDate.now().plusDays(30L + 7 * i).toString())
        }
    }

    private fun poll(searchId: String, sid: String, size: Int): SearchResult =
        success(SearchTripFlow(repository, SearchResultQueries(searchId, sid, size, currency = "EUR", countryCode = "fr")))

    @Test
    fun sessionQueryAndPolledPagesAreReadByTheModels() {
        val sid = newSession()
        val search: SearchSession = success(LinkedQueryFlow(repository, query(sid, "NYC" to "LON", "LON" to "NYC")))
        val first = poll(search.searchId!!, sid, 5)
        assertEquals(true, first.completed)
        assertEquals(5, first.showcount)
        assertTrue(first.resultcount!! > 5)

        val all = poll(search.searchId!!, sid, first.resultcount!!)
        assertEquals(all.resultcount, all.showcount)
        val trips = all.tripset!!
        assertEquals(all.resultcount, trips.size)
        val prices = all.filterData!!.prices!!.values!!
        trips.forEach { trip ->
            assertEquals(2, trip.legs!!.size)
            assertTrue(trip.flightRoutes!![1].destinationAirport in setOf("JFK", "EWR"))
            assertEquals(trip.low, prices[trip.filters!!.price!!])
            assertEquals("EUR", trip.providers!!.first().currencyCode)
        }
        assertEquals(trips.indices.sortedBy { trips[it].low }.map { trips[it].low }, all.sortMap!!.price!!.map { trips[it].low })
    }

    @Test
    fun anExpiredSessionIsAnsweredWithSessionNotFound() {
        val sid = newSession()
        server.expire(sid)
        val search: SearchSession = success(LinkedQueryFlow(repository, query(sid, "JFK" to "LHR")))
        assertEquals(true, search.error)
        assertEquals("SESSION_NOT_FOUND", search.errorDetails!!.code)
    }

    @Test
    fun aBadQueryIsAnErrorWithItsStatus() {
        val event = result(LinkedQueryFlow(repository, query(newSession(), "JFK" to "XYZ")))
        assertEquals(400, (event as AdEventError).code)
    }

    @Test
    fun anAdSessionGetsInlineAdsForTheRoute() = runBlocking {
        val session = (repository.createAdSession("us", "key") as AdEventSuccess).data as HttpResult<Session>
        val input = AdInputData(listOf(AirportInput("NYC", "LON", LocalDate.now().plusDays(30).toString())), listOf("adult"), "business")
        val ads: AdsResponse = success(repository.search(session.session!!.session!!, input, "us"))
        assertTrue(ads.inlineItems!!.isNotEmpty())
        ads.inlineItems!!.forEach { assertTrue(it.headline!!.startsWith("NYC to LON from $")) }
    }

    @Test
    fun favouritesAreStoredReadBackAndDeleted() = runBlocking {
        val favorite = Favorite("""{"tripid":"T1","low":420}""", "T1", "S1", "USD", "British Airways",
            """[["logos/airlines/BA.png"]]""", """{"G1":{"airlineCode":"BA"}}""", "oneway")
        repository.insertFavorite(favorite)
        val stored = repository.getFavorites().first().single()
        assertEquals("T1", stored.tripId)
        assertEquals(420, stored.tripSet!!.low)
        assertEquals(listOf(listOf("logos/airlines/BA.png")), stored.airlineLogo)

        repository.deleteFavorite("T1")
        assertEquals(emptyList<Any>(), repository.getFavorites().first())
    }

    @Test
    fun aLookedUpAirportIsKeptAsRecentUntilCleared() = runBlocking {
        val found: List<LocationItem> = success(LocationSearchFlow(repository, "lon", "", ""))
        val heathrow = found.first { it.ap == "LHR" }
        SaveLocationAction(repository, heathrow).invoke()
        val recent = repository.flowWithLocation().first().single()
        assertEquals("LHR", recent.apicode)
        assertEquals("airport", recent.displayType!!.type)

        repository.refreshFlights()
        assertEquals(emptyList<Any>(), repository.flowWithLocation().first())
    }
}
