/*
 * Builds a real FlightRepository for each test, using Retrofit pointed at a fresh FlightServer and
 * an in-memory Room database, and closes both afterwards. Flows are collected to completion with
 * runBlocking, and the helpers unwrap the single result that follows Loading. The tests open a
 * session, build a search query from it, and check the expired-session and bad-airport answers and
 * the recent-airport store.
 */
package app.repository

import androidx.room.Room
import app.preferences.AppPreferences
import com.velvelio.cheapflights.data.db.AppDataBase
import com.velvelio.cheapflights.data.model.location.LocationItem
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

/** The repository's error paths and its recent airports, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FlightRepositoryTest {
    private lateinit var server: FlightServer
    private lateinit var database: AppDataBase
    private lateinit var repository: FlightRepository

    @Before
    fun setUp() {
        server = FlightServer()
        // Set before the client below is built, so the service talks to this server.
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        // Kept in memory, so each test starts with no saved locations and leaves nothing behind
        // after close().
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
        // toList waits for the flow to complete, so a flow that never ends would hang the test.
        val events = flow.toList()
        assertEquals(2, events.size)
        assertEquals(AdEventLoading, events[0])
        events[1]
    }

    /**
     * An unchecked cast: if T does not match the success data, the failure surfaces as a
     * ClassCastException where the value is used.
     */
    private fun <T> success(flow: Flow<AdEvent>): T {
        val event = result(flow)
        assertTrue("expected success, got $event", event is AdEventSuccess)
        @Suppress("UNCHECKED_CAST")
        return (event as AdEventSuccess).data as T
    }

    private fun newSession(): String {
        val answer: HttpResult<Session> = success(repository.getSessionFlow("us", "key"))
        // The session answer must also set a cluster cookie, which is checked in the raw response
        // headers.
        assertTrue(answer.response.headers().any { it.first == "set-cookie" && it.second.startsWith("cluster=") })
        return answer.session!!.session!!
    }

    /**
     * Fixed keys come first in insertion order, followed by numbered origin, destination and date
     * keys for each leg. Each leg departs a week after the previous one, so leg 1 departs in 30
     * days and leg 2 in 37.
     */
    private fun query(sid: String, vararg legs: Pair<String, String>) = linkedMapOf(
        "_sid_" to sid, "adults" to "2", "children" to "1", "childAge1" to "1S", "cabin" to "b", "countryCode" to "us",
    ).apply {
        legs.forEachIndexed { i, (from, to) ->
            put("origin${i + 1}", from)
            put("destination${i + 1}", to)
            put("depart_date_canon${i + 1}", LocalDate.now().plusDays(30L + 7 * i).toString())
        }
    }

    @Test
    fun anExpiredSessionIsAnsweredWithSessionNotFound() {
        val sid = newSession()
        // Once the server has forgotten the session, the search still succeeds as a flow but
        // carries an error body.
        server.expire(sid)
        val search: SearchSession = success(LinkedQueryFlow(repository, query(sid, "JFK" to "LHR")))
        assertEquals(true, search.error)
        assertEquals("SESSION_NOT_FOUND", search.errorDetails!!.code)
    }

    @Test
    fun aBadQueryIsAnErrorWithItsStatus() {
        // The server refuses the XYZ airport with status 400, which becomes an AdEventError rather
        // than a success with an error body.
        val event = result(LinkedQueryFlow(repository, query(newSession(), "JFK" to "XYZ")))
        assertEquals(400, (event as AdEventError).code)
    }

    @Test
    fun aLookedUpAirportIsKeptAsRecentUntilCleared() = runBlocking {
        val found: List<LocationItem> = success(LocationSearchFlow(repository, "lon", "", ""))
        val heathrow = found.first { it.ap == "LHR" }
        SaveLocationAction(repository, heathrow).invoke()
        val recent = repository.flowWithLocation().first().single()
        assertEquals("LHR", recent.apicode)
        assertEquals("airport", recent.displayType!!.type)

        // refreshFlights also clears the recent locations, as the empty list that follows shows.
        repository.refreshFlights()
        assertEquals(emptyList<Any>(), repository.flowWithLocation().first())
    }
}
