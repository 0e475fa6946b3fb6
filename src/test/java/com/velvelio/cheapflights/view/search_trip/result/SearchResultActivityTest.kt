/*
 * Exercises SearchResultActivity end to end under Robolectric against a local FlightServer. It
 * covers session renewal, polled pages, sorting and filter sheets, the top search sheet, currency
 * change, pull to refresh, offline retry, empty routes, stale search ids, the view-deal button and
 * inline ads. Most tests go through search(), which builds the screen, waits until the last page's
 * trips are in the adapter and lays the list out. Filter tests open a bottom sheet by tapping its
 * chip in resultsList, find it by fragment tag, tap rows by their text and apply. They then
 * compare shown() with an order or subset computed from the page's own sortMap and per-trip
 * filters data. MainActivity.locations and the filter status are shared static state, so setUp
 * resets the locations and the filter tests end with Clear all.
 */
package com.velvelio.cheapflights.view.search_trip.result

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.preferences.AppPreferences
import com.jaygoo.widget.RangeSeekBar
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.location.LocationItem
import app.search_trip.SearchTripFragment
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar

/** The results screen against the stand-in server: session, query, polled pages and the list. */
@RunWith(RobolectricTestRunner::class)
class SearchResultActivityTest {
    /**
     * A new server per test, closed in tearDown, so sessions and searches never carry over between
     * tests.
     */
    private lateinit var server: FlightServer

    @Before
    fun setUp() {
        server = FlightServer()
        // Set before any screen is built so all requests reach this server.
        NetworkModule.baseUrl = server.baseUrl
        // The region a user in the United States has (Robolectric's SIM names no country).
        AppPreferences(RuntimeEnvironment.getApplication())
            .setRegionModel(RegionModel("United States", "us", "", "USD", listOf("en"), "us", true))
        // Emptied first because the list is static; some tests replace or extend the leg
        // afterwards.
        MainActivity.locations.clear()
        MainActivity.locations.add(FlightLocation(airport("JFK"), airport("LAX"), LocalDate.now().plusDays(20).toString()))
    }

    @After
    fun tearDown() = server.close()

    /**
     * The positional arguments follow LocationItem's constructor; the code fills every field that
     * must name the airport.
     */
    private fun airport(code: String) = LocationItem(
        0, "ap", code, "", "", code, "", "", "", "", "", "", "", code, code, "", code, code, code, code, code, false, null,
    )

    /** Starts the screen as the home form does for a one-way search, and waits for its rows. */
    private fun search(
        intent: Intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("tripType", "one_way"),
    ): SearchResultActivity {
        // setup() takes the activity through create, start and resume, which starts the search.
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // A 20 s wall-clock limit; if it passes, later assertions fail on what is missing.
        val end = System.currentTimeMillis() + 20_000
        // Until the last page is shown: the search is complete and the list holds its trips.
        while (!(activity.isSearching && activity.flightsAdapter.itemCount >= (activity.searchResult?.tripset?.size ?: 1)) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fixed 1080 by 20,000 px, so every row of the result list is laid out and reachable with
        // getChildAt.
        val list = activity.binding!!.flightsList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
        // Runs work posted during layout before the caller inspects the rows.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Unlike the detail test's version, there is no width check, so it also reads views that have
     * not been laid out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun searchShowsTheTripsWithTheirPrices() {
        val activity = search()
        val trips = activity.searchResult!!.tripset!!
        val rows = activity.binding!!.flightsList
        assertTrue(trips.isNotEmpty())
        assertEquals(trips.size, rows.childCount)
        // Rows come in the price order of the page's sort map, each with its route and lowest price.
        val byPrice = activity.searchResult!!.sortMap!!.price!!.map { trips[it!!] }
        (0 until rows.childCount).forEach { i ->
            val row = texts(rows.getChildAt(i))
            // The price text comes from the trip at the same position in price order, so a row out
            // of order fails here.
            assertTrue(row.toString(), byPrice[i].displayLowTotal!! in row && "JFK" in row && "LAX" in row)
            // The "view deal" button waits for its setting.
            assertNotEquals(View.VISIBLE, rows.getChildAt(i).findViewById<View>(R.id.bookButton).visibility)
        }
    }

    @Test
    fun lostSessionIsReplacedAndTheSearchGoesOn() {
        // Stores an id the server does not know, stamped with the current time as its last call;
        // the search must still finish, with a different, non-empty id stored.
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.putString("session_id", "expired")
        prefs.sharedPreferences.edit().putLong("session_last_call", Calendar.getInstance().timeInMillis).apply()
        val activity = search()
        assertNotEquals("expired", prefs.getSessionId())
        assertTrue(prefs.getSessionId().isNotEmpty())
        assertTrue(activity.binding!!.flightsList.childCount > 0)
    }

    /**
     * Runs only what is already due on the main looper; the clock is not advanced.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (rows come through a background diff), at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // Shorter than search()'s limit; it returns quietly on timeout and the next assertion
        // reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Lays [root] out wide enough for a row of chips to show them all. */
    private fun layOut(root: View) {
        // The width is exact and wide so that a chip row shows every chip. The height is AT_MOST,
        // so measuredHeight is the content height, which layout then uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 20_000, root.measuredHeight)
    }

    /** Taps the innermost list row under [root] that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Laid out first so that RecyclerView rows exist to be searched.
        layOut(root)
        // Searches children before the view itself, so the innermost match wins. A match is a
        // direct child of a RecyclerView with any text containing [text] as a substring, and the
        // first match in depth-first order is tapped. The !! throws if no row shows the text.
        fun row(view: View): View? = (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
            ?: view.takeIf { it.parent is RecyclerView && texts(it).any { t -> text in t } }
        row(root)!!.performClick()
        idle()
    }

    /**
     * Looks the sheet up by its fragment tag and returns its dialog window's decor view, the root
     * the sheet's buttons are found under.
     */
    private fun sheet(activity: SearchResultActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    /** The trips the list shows, as indices into the page's tripset. */
    private fun shown(activity: SearchResultActivity) = activity.flightsAdapter.currentList.filter { !it.isAd }.map { it.index }

    @Test
    fun sortAndStopsFilterChangeTheListAndClearAllBringsEveryTripBack() {
        // Searches once; the sort and filter steps below reuse that one page.
        val activity = search()
        val result = activity.searchResult!!
        val sortMap = result.sortMap!!
        fun shown() = shown(activity)
        // The two orders must differ, or switching between them would prove nothing.
        assertNotEquals(sortMap.price, sortMap.duration)
        // The sort chip opens the sort sheet; each applied sort orders the rows as the page's sort map says.
        for ((label, order) in listOf("Duration" to sortMap.duration, "Price" to sortMap.price)) {
            // The chip showing txt_from is the one that opens the sort sheet.
            tapRow(activity.binding!!.resultsList, activity.getString(R.string.txt_from))
            val sort = sheet(activity, "BottomSheetSortBy")
            tapRow(sort, label)
            sort.findViewById<View>(R.id.buttonSortApply).performClick()
            // Rows arrive through a background diff, so the list is polled until it matches.
            waitFor { shown() == order }
            // The label is the failure message, naming which sort went wrong.
            assertEquals(label, order, shown())
        }
        // Stops, direct only: the rows narrow to the direct trips, still by price.
        tapRow(activity.binding!!.resultsList, activity.getString(R.string.stops))
        // The stops sheet, found by its tag once the chip has opened it.
        val stops = sheet(activity, "BottomSheetStop")
        tapRow(stops, "Direct")
        stops.findViewById<View>(R.id.btnApply).performClick()
        // The expected rows are the direct trips, kept in price order.
        val direct = sortMap.price!!.filter { result.tripset!![it!!].maxstops == 0 }
        // There must be both direct and non-direct trips for the filter to visibly narrow the
        // list.
        assertTrue(direct.isNotEmpty() && direct.size < sortMap.price!!.size)
        waitFor { shown() == direct }
        assertEquals(direct, shown())
        // Clear all brings every trip back.
        activity.findViewById<View>(R.id.clear_container).performClick()
        // Every trip, back in price order.
        waitFor { shown() == sortMap.price }
        assertEquals(sortMap.price, shown())
    }

    @Test
    fun aTimeRangeKeepsTheTripsAtItsEdges() {
        val activity = search()
        val result = activity.searchResult!!
        // The index of the last departure time; e.g. with 24 time values, steps is 23.
        val steps = result.filterData!!.departures!![0].values!!.lastIndex
        // A trip's first-leg departure, as an index into those time values.
        fun departure(trip: Int?) = result.tripset!![trip!!].filters!!.departures!![0]
        // The first leg's take-off thumb moved from the first time to the second: the trips from the
        // second time up to the last one stay.
        val kept = result.sortMap!!.price!!.filter { departure(it) >= 1 }
        // Trips exist at both remaining edges, index 1 and steps, so the test shows the range
        // keeps its ends.
        assertTrue(kept.any { departure(it) == 1 } && kept.any { departure(it) == steps })
        tapRow(activity.binding!!.resultsList, activity.getString(R.string.time))
        val sheet = sheet(activity, "BottomSheetTime")
        fun bar(view: View): RangeSeekBar? = view as? RangeSeekBar
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        // The first RangeSeekBar in the sheet, found depth-first, is the first leg's take-off bar.
        val takeOff = bar(sheet)!!
        // Both events use the same timestamps; only their action and x position differ.
        val now = SystemClock.uptimeMillis()
        // The press starts at the bar's left edge, where the lower thumb sits.
        takeOff.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The release lands one and a half step widths along, where the expected set assumes the
        // lower bound becomes index 1. For a 1000 px bar with 20 steps, that is 75 px.
        takeOff.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, takeOff.width * 1.5f / steps, 0f, 0))
        // Applies the chosen range.
        sheet.findViewById<View>(R.id.searchBtn).performClick()
        waitFor { shown(activity) == kept }
        assertEquals(kept, shown(activity))
        // Resets the shared filter status so later tests start unfiltered.
        activity.findViewById<View>(R.id.clear_container).performClick()
    }

    @Test
    fun withAllLegsShownEachLegKeepsItsOwnStopsChoice() {
        // A return date makes the search a round trip with two legs, each with its own filter
        // data.
        MainActivity.locations[0].returnDate = LocalDate.now().plusDays(27).toString()
        val activity = search(Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("tripType", "round_trip"))
        val result = activity.searchResult!!
        fun legStops(trip: Int?, leg: Int) = result.tripset!![trip!!].filters!!.rangedStopsByLeg!![leg]
        // The position of the "0;0" option, meaning zero stops, in the first leg's stop choices.
        val direct = result.filterData!!.rangedStopsByLeg!![0].indexOfFirst { it.value == "0;0" }
        // Outbound direct, return with any number of stops: the trips whose outbound leg is direct stay.
        val kept = result.sortMap!!.price!!.filter { direct in legStops(it, 0) }
        // At least one kept trip must have a non-direct return leg; otherwise a filter applied to
        // both legs would give the same rows.
        assertTrue(kept.size < result.tripset!!.size && kept.any { direct !in legStops(it, 1) })
        tapRow(activity.binding!!.resultsList, activity.getString(R.string.stops))
        val stops = sheet(activity, "BottomSheetStop")
        // "All legs" lists each leg's options; the first "Direct" is the outbound leg's.
        stops.findViewById<View>(R.id.reset_stop).performClick()
        // Lays the sheet out again on every poll until both legs show: " LAX" appears and "Direct"
        // occurs twice.
        waitFor { layOut(stops); texts(stops).let { " LAX" in it && it.count { t -> t == "Direct" } == 2 } }
        // tapRow takes the first match depth-first, which is the outbound leg's "Direct".
        tapRow(stops, "Direct")
        stops.findViewById<View>(R.id.btnApply).performClick()
        waitFor { shown(activity) == kept }
        assertEquals(kept, shown(activity))
        activity.findViewById<View>(R.id.clear_container).performClick()
    }

    @Test
    fun onARoundTripEachLegKeepsItsOwnAirportsChoice() {
        MainActivity.locations[0].returnDate = LocalDate.now().plusDays(27).toString()
        val activity = search(Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("tripType", "round_trip"))
        val result = activity.searchResult!!
        // The positions of JFK and LAX in the first leg's airport filter options.
        val ends = listOf("JFK", "LAX").map { code -> result.filterData!!.airports!![0].indexOfFirst { it.value == code } }
        // Outbound without its two ends, return with every airport: the trips whose outbound leg stops somewhere stay.
        val kept = result.sortMap!!.price!!.filter { t -> result.tripset!![t!!].filters!!.airports!![0].any { it !in ends } }
        // The filter must both keep some trips and drop some.
        assertTrue(kept.isNotEmpty() && kept.size < result.tripset!!.size)
        tapRow(activity.binding!!.resultsList, activity.getString(R.string.airports))
        val sheet = sheet(activity, "BottomSheetAirports")
        // Laid out so its rows exist before the checkboxes are searched.
        layOut(sheet)
        // Finds the first RecyclerView row whose texts include the code exactly, then that row's
        // first direct CheckBox child. Searching children first gives the innermost row.
        fun box(view: View, code: String): CheckBox? = (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it), code) } }
            ?: (view.takeIf { it.parent is RecyclerView && code in texts(it) } as? ViewGroup)?.let { row -> (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it is CheckBox } as CheckBox? }
        // The first rows that name them are the outbound leg's.
        for (code in listOf("JFK", "LAX")) box(sheet, code)!!.performClick()
        // Applies the changed airports for the outbound leg only.
        sheet.findViewById<View>(R.id.apply_btn).performClick()
        waitFor { shown(activity) == kept }
        assertEquals(kept, shown(activity))
        // Clear all, run before the next test: the filters' status is shared by every results screen.
        activity.findViewById<View>(R.id.clear_container).performClick()
        // Lets the clear take effect before the next test's screen reads the shared status.
        idle()
    }

    @Test
    fun modifiedSearchFromTheTopSheetRestartsWithTheNewRoute() {
        // selectedTab is static; 0 is set before the screen is built, which the test expects to
        // give a SearchTripFragment in the top sheet.
        MainActivity.selectedTab = 0
        val activity = search()
        // single() fails if the sheet is missing or present more than once.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SearchTripFragment>().single()
        // Binds pending data now, so the sheet's views hold the trip before they are clicked.
        sheet.binding!!.executePendingBindings()
        // The arrival field opens the airport picker, which answers with the changed trip.
        sheet.requireView().findViewById<View>(R.id.arrivalPicker).performClick()
        // The picker is recorded as started for a result, not launched, so the test answers it
        // itself.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FlightLocationActivity::class.java.name, picker.intent.component!!.className)
        val changed = FlightLocation(airport("JFK"), airport("SFO"), MainActivity.locations[0].departureDate)
        // Returns request code 101 with a JFK–SFO location in place of the picker's answer.
        shadowOf(activity).receiveResult(picker.intent, 101, Intent().putExtra("selectedLocation", changed))
        sheet.requireView().findViewById<View>(R.id.tvSearchFlight).performClick()

        // Searching from the sheet restarts the results screen with a new intent.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, restart.component!!.className)
        // The restarted screen runs a full search of its own through search().
        val again = search(restart)
        // The header names the changed route.
        assertEquals("JFK - SFO", again.binding!!.priceView.text.toString())
        val rows = again.binding!!.flightsList
        assertTrue(rows.childCount > 0)
        (0 until rows.childCount).forEach { assertTrue("SFO" in texts(rows.getChildAt(it))) }
    }

    @Test
    fun aCurrencyPickedFromTheHeaderReloadsTheSameSearchInIt() {
        val activity = search()
        // Remembered to prove that the reload reuses the search rather than starting a new one.
        val searchId = activity.searchId
        activity.findViewById<View>(R.id.selected_currency).performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivityForResult
        val currency = Robolectric.buildActivity(CurrencyActivity::class.java, opened.intent).setup().get()
        // Typing "eur" narrows the currency list to a single match.
        currency.binding!!.searchField.setText("eur")
        waitFor { currency.binding!!.resultsList.adapter!!.itemCount == 1 }
        // Measured unspecified and laid out at 1000 by 1000 px, so the first holder exists to be
        // tapped.
        currency.binding!!.resultsList.run { measure(0, 0); layout(0, 0, 1000, 1000) }
        currency.binding!!.resultsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Hands the currency screen's result code and intent back to the results screen, as the
        // system would.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(currency).resultCode, shadowOf(currency).resultIntent)
        // The same search comes back priced in euros.
        waitFor { activity.searchResult!!.tripset!![0].displayLowTotal!!.startsWith("€") }
        assertEquals(searchId, activity.searchId)
        val rows = activity.binding!!.flightsList
        // Laid out again because the adapter has new rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20_000)
        assertTrue(rows.childCount > 0)
        (0 until rows.childCount).forEach { i -> assertTrue(texts(rows.getChildAt(i)).any { it.startsWith("€") }) }
    }

    @Test
    fun pullToRefreshComesOnWithTheResultsAndReloadsThem() {
        val activity = search()
        val refresh = activity.binding!!.refreshLayout
        // Refresh is only enabled once results are shown.
        waitFor { refresh.isEnabled }
        assertTrue(refresh.isEnabled)
        // Kept for an identity check: a reload must replace this object.
        val shown = activity.searchResult
        // The listener field has no public getter; it is read by reflection so onRefresh can be
        // called as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Disabled at once while the reload runs.
        assertTrue(!refresh.isEnabled)
        // Identity, not equality: a new result object proves the data was fetched again.
        waitFor { activity.searchResult !== shown && refresh.isEnabled }
        assertTrue(activity.searchResult !== shown && refresh.isEnabled)
    }

    @Test
    fun withNoConnectionTheRetryOfItsDialogLoadsTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the screen see no connection at start.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val intent = Intent(app, SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // The latest dialog is the no-internet one, shown while the activity is built.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.banner_no_internet), shadowOf(dialog).message)
        // The positive button retries; the test expects rows to load after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.flightsAdapter.itemCount > 0 }
        assertTrue(activity.searchResult!!.tripset!!.isNotEmpty())
    }

    @Test
    fun aRouteWithNoTripsIsAskedAgainThenShowsTheEmptyState() {
        // A route for which the test expects the server to return no trips.
        MainActivity.locations[0] = FlightLocation(airport("BOM"), airport("LGW"), LocalDate.now().plusDays(20).toString())
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("tripType", "one_way")
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val empty = activity.binding!!.noSearchResult
        // The empty state must not show before the retries have run.
        assertNotEquals(View.VISIBLE, empty.visibility)
        // The retries wait on the main looper's clock, so the clock is moved on.
        val end = System.currentTimeMillis() + 10_000
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            // idleFor advances the main looper's clock by 100 ms each round, so delayed retries
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, empty.visibility)
        // The empty state comes after the screen has reached page 3.
        assertEquals(3, activity.currentPage)
        // No trips and no ads are in the list.
        assertEquals(0, activity.flightsAdapter.itemCount)
    }

    @Test
    fun aSearchIdTheServerNoLongerKnowsIsReplacedByANewSearch() {
        // A first search, so that a session exists before the stale id is tried.
        search()
        // Opened again with an old search id (as a deal's notification does): the server answers Bad Request.
        val again = search(
            Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java)
                .putExtra("tripType", "one_way").putExtra("searchId", "expired"),
        )
        // The screen replaced the rejected id with a new search.
        assertNotEquals("expired", again.searchId)
        assertTrue(again.searchResult!!.tripset!!.isNotEmpty())
    }

    @Test
    fun withTheViewDealSettingARowsButtonBooksItsCheapestDeal() {
        // Turns on the per-row view-deal button before the screen is built.
        AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putBoolean("ShowViewDeal", true).apply()
        val activity = search()
        val row = activity.binding!!.flightsList.getChildAt(0)
        // The first row is the cheapest trip, because rows follow price order.
        val trip = activity.searchResult!!.let { it.tripset!![it.sortMap!!.price!![0]!!] }
        val button = row.findViewById<View>(R.id.bookButton)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val book = shadowOf(activity).nextStartedActivity
        assertEquals(BookFlightActivity::class.java.name, book.component!!.className)
        // The deal whose price equals the trip's lowest total; first() takes the earliest such
        // provider.
        val deal = trip.providers!!.first { it.displayPrice == trip.displayLowTotal }
        assertEquals(deal.url, book.getStringExtra("dealUrl"))
    }

    @Test
    fun afterTheMainScreenHasAnAdSessionTheListCarriesInlineAdsBetweenTrips() {
        // Splash then main screen run the flow that stores an ads session id.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        // Waits until the ads session id is stored and non-empty.
        waitFor { !prefs.sharedPreferences.getString("session_id_ads", "").isNullOrEmpty() }
        // Reset again after the main screen has run, so the search uses JFK–LAX.
        MainActivity.locations.clear()
        MainActivity.locations.add(FlightLocation(airport("JFK"), airport("LAX"), LocalDate.now().plusDays(20).toString()))
        val activity = search()
        waitFor { activity.flightsAdapter.currentList.any { it.isAd } }
        // One ad after every five trips, while ads last.
        val rows = activity.flightsAdapter.currentList
        val ads = rows.indices.filter { rows[it].isAd }
        assertTrue(ads.isNotEmpty())
        // For n ads the positions must be 5, 11, 17 and so on, i.e. (1..n) × 6 − 1. That is one ad
        // after every five trips, with none after the ads run out.
        assertEquals((1..ads.size).map { it * 6 - 1 }, ads)
    }
}
