/*
 * Tests the home search form SearchFlightsFragment inside MainActivity under Robolectric, with a
 * new local FlightServer for each test. The screens the form starts, the airport picker and the
 * calendar, are built by hand from the recorded intent and driven. returnResult then hands their
 * result back to main, in the same order the system would. Bottom sheets are looked up by tag in
 * the fragment's child manager. The tests cover a full one-way search down to its results, the
 * infant limit message, the same-airport error, and the multi-city leg cap and date-order error.
 */
package com.velvelio.cheapflights.view.search_trip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.location.search.LocationViewHolder
import app.preferences.AppPreferences
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.calender.CalenderActivity
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FlightServer
import java.time.Duration
import java.time.LocalDate

/** The home form: airports through the picker, a date through the calendar, travellers and cabin, then search. */
@RunWith(RobolectricTestRunner::class)
class SearchFlightsFragmentTest {
    private lateinit var server: FlightServer
    private lateinit var main: MainActivity
    private lateinit var home: SearchFlightsFragment

    @Before
    fun setUp() {
        server = FlightServer()
        NetworkModule.baseUrl = server.baseUrl
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the start's posted work, so the nav host has attached its first destination before
        // it is read.
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        home = host.childFragmentManager.primaryNavigationFragment as SearchFlightsFragment
    }

    @After
    fun tearDown() = server.close()

    /**
     * Every screen built here runs on the single main looper, so idling it drives all of them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        // Each tap idles afterwards, so its handlers run before the next step.
        view.performClick()
        idle()
    }

    private fun tap(id: Int) = tap(main.findViewById<View>(id))

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun layOut(view: View) {
        // Exact width and an at-most 20,000 px height let the view take its content height; it is
        // then laid out to that height, which creates its children so they can be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** Hands the screen the form started its result, as the system does when that screen finishes. */
    private fun returnResult(request: Intent, screen: android.app.Activity) {
        // The screen must have finished, or no result would be due.
        assertEquals(true, screen.isFinishing)
        // The result code and intent are the ones the screen set with setResult.
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /**
     * Taps the form's airport field and, in the picker, types each query and taps the airport with that code; the
     * picker moves on to the other end while one is still empty.
     */
    private fun pickAirports(field: Int, vararg picks: Pair<String, String>) {
        tap(field)
        val request = shadowOf(main).nextStartedActivity
        assertEquals(FlightLocationActivity::class.java.name, request.component!!.className)
        val picker = Robolectric.buildActivity(FlightLocationActivity::class.java, request).setup().get()
        for ((query, code) in picks) {
            // The input and the list are chosen by side as the code pairs them: on the departure
            // side the query goes into destinationInput and results are read from originResults.
            val departure = picker.side == "departure"
            (if (departure) picker.binding!!.destinationInput else picker.binding!!.originInput).setText(query)
            val list = if (departure) picker.binding!!.originResults else picker.binding!!.destinationResults
            val end = System.currentTimeMillis() + 20_000
            // Polls for up to 20 s, advancing the looper clock 100 ms each round so delayed work
            // runs, until any result arrives.
            while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            layOut(list)
            // The row is found by airport code rather than by position; if no row matches, the
            // index is -1, findViewHolderForAdapterPosition returns null, and the !! fails the
            // test.
            val position = (list.adapter as LocationViewHolder).currentList.indexOfFirst { it.ap == code }
            tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        // One pick is enough when the form already holds the other end, because the picker returns
        // once both ends are filled.
        returnResult(request, picker)
    }

    /** Taps the form's date field and, in the calendar, [day] and Done. */
    private fun pickDate(day: LocalDate) {
        tap(R.id.dateSelectorFlights)
        val request = shadowOf(main).nextStartedActivity
        assertEquals(CalenderActivity::class.java.name, request.component!!.className)
        val calendar = Robolectric.buildActivity(CalenderActivity::class.java, request).setup().get()
        val days = calendar.binding!!.calendarView!!
        layOut(days)
        // Finds the day cell whose label equals the day of the month and clicks its parent;
        // first() takes the earliest match, so a day number shown twice resolves to its first
        // occurrence.
        tap(views(days).filterIsInstance<TextView>().first { it.id == R.id.labelText && it.text == day.dayOfMonth.toString() }.parent as View)
        tap(calendar.findViewById<View>(R.id.txtDone))
        returnResult(request, calendar)
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The !! fails the test if the sheet with that tag was never opened.
     */
    private fun sheet(tag: String): Fragment = home.childFragmentManager.findFragmentByTag(tag)!!

    @Test
    fun aFilledFormStartsTheSearch() {
        // Tab 0, the one the later check expects to give tripType one_way.
        home.binding!!.tabLayout.getTabAt(0)!!.select()
        idle()
        pickAirports(R.id.originSelectorFlights, "Newark" to "EWR")
        pickAirports(R.id.arrivalInputFlights, "Frankfurt" to "FRA")
        // Today's date, so the saved leg date must equal day.toString().
        val day = LocalDate.now()
        pickDate(day)

        tap(R.id.travellerSelectorFlights)
        val travellers = sheet("PassengerTypeBottomSheet").requireView()
        // One tap on adult plus takes the default to 2 adults; btnCancel closes the sheet and the
        // count is kept, as the later checks show.
        tap(travellers.findViewById<View>(R.id.imgAdultPlus))
        tap(travellers.findViewById<View>(R.id.btnCancel))

        tap(R.id.classSelectorFlights)
        val cabins = sheet("ClassesBottomSheet").requireView()
        val rows = views(cabins).filterIsInstance<RecyclerView>().single()
        layOut(rows)
        // Row 2 of the cabin list is Business, which is saved as cabin code b.
        tap(rows.findViewHolderForAdapterPosition(2)!!.itemView)
        tap(cabins.findViewById<View>(R.id.bottomTick))

        // The form shows what was chosen.
        assertEquals(listOf("New York (EWR)", "Frankfurt (FRA)", "2 adults", "Business"),
            listOf(text(R.id.originSelectorFlights), text(R.id.arrivalInputFlights), text(R.id.travellerSelectorFlights), text(R.id.classSelectorFlights)))

        tap(R.id.searchBtnFlights)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, next.component!!.className)
        assertEquals("one_way", next.getStringExtra("tripType"))
        // The results screen builds a one-way query from the first saved leg and the saved travellers and cabin.
        val prefs = AppPreferences(main)
        val leg = prefs.getLocations()!!.first()
        // The form saves its first leg to preferences with the codes EWR and FRA and the chosen
        // date.
        assertEquals(listOf("EWR", "FRA", day.toString()), listOf(leg.departure!!.ap, leg.arrival!!.ap, leg.departureDate))
        assertEquals(2, prefs.getTraveller()!!.adult)
        assertEquals("b", prefs.getCabin())
        // The results screen it opens shows that route's trips (for a user in the United States: Robolectric's SIM names no country).
        prefs.setRegionModel(RegionModel("United States", "us", "", "USD", listOf("en"), "us", true))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, next).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (results.flightsAdapter.itemCount == 0 && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals("EWR - FRA", results.binding!!.priceView.text.toString())
        // Every returned trip has cabin class B, matching the cabin b that was chosen.
        assertTrue(results.searchResult!!.tripset!!.let { trips -> trips.isNotEmpty() && trips.all { it.cabinClass == "B" } })
    }

    @Test
    fun aSecondInfantForOneAdultShowsTheMessageForThreeSeconds() {
        tap(R.id.travellerSelectorFlights)
        val travellers = sheet("PassengerTypeBottomSheet").requireView()
        // v_0198 holds the message and stays hidden until the infant rule is broken.
        val box = travellers.findViewById<View>(R.id.v_0198)
        assertEquals(View.GONE, box.visibility)
        tap(travellers.findViewById<View>(R.id.imgInfantPlus))
        // A second infant for one adult shows the infants_per_adult message.
        tap(travellers.findViewById<View>(R.id.imgInfantPlus))
        assertEquals(View.VISIBLE, box.visibility)
        assertEquals(main.getString(R.string.infants_per_adult), travellers.findViewById<TextView>(R.id.destinationLabel).text.toString())
        // Advancing the clock 3.5 s passes the 3 s the box stays visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun theSameAirportTwiceShowsItsError() {
        // Tab 1 of the form.
        home.binding!!.tabLayout.getTabAt(1)!!.select()
        idle()
        // A cleared form's picker takes both ends before it returns.
        tap(R.id.clearBtnFlights)
        // CDG is picked twice, once for each end, since the cleared picker asks for both.
        pickAirports(R.id.originSelectorFlights, "Paris" to "CDG", "Paris" to "CDG")
        tap(R.id.searchBtnFlights)
        // No activity was started, so the search was blocked.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.error), home.binding!!.detailsText.text.toString())
    }

    @Test
    fun multiCityLegsStopAtSixAndOutOfOrderDatesShowTheDateError() {
        home.binding!!.tabLayout.getTabAt(2)!!.select()
        idle()
        // The tab starts with two legs; adding stops at six.
        repeat(5) { tap(R.id.tvAddFlight) }
        assertEquals(6, home.binding!!.resultsList.adapter!!.itemCount)
        // The airports of the first default leg, reused to build the legs below.
        val (newYork, london) = MainActivity.locations[0].let { it.departure!! to it.arrival!! }
        // A row's clear icon empties that leg's departure and keeps the leg.
        val rows = home.binding!!.resultsList
        layOut(rows)
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.right_icon))
        assertEquals(6, rows.adapter!!.itemCount)
        // The first leg in multiCityLocationsView's content now has a null departure.
        assertNull(home.searchViewModel.multiCityLocationsView.value!!.content!![0].departure)

        val today = LocalDate.now()
        // The second leg is dated 2 days ahead, before the first leg's 5, so the dates are out of
        // order.
        home.searchViewModel.setLocations(arrayListOf(
            FlightLocation(newYork, london, today.plusDays(5).toString()), FlightLocation(london, newYork, today.plusDays(2).toString()),
        ))
        tap(R.id.searchBtnFlights)
        assertNull(shadowOf(main).nextStartedActivity)
        val error = home.searchViewModel.multiCityErrorsView.value!!.content!!.single()
        // The single error points at list position 1, the second, earlier-dated leg, with errorPos
        // holding the value the code sets for it.
        assertEquals("3*" to 1, error.errorPos to error.errorListPos)
        assertEquals(main.getString(R.string.error), home.binding!!.detailsText.text.toString())
    }
}
