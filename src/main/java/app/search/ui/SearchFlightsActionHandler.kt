/*
 * Turns search-screen callbacks into UI and view-model updates, with one handler instance per
 * event kind chosen by the integer eventType fixed at construction. Each instance is used as a
 * plain function, often wrapped in an Observer, and casts its argument to the type that its branch
 * expects. Most payloads arrive as Event wrappers read through getContentIfNotHandled, and a
 * branch does nothing when that yields null. The branches share state through the static
 * MainActivity.locations list, SearchFlightsFragment.selectedLocation and
 * fragment.selectedDirection, which the code-4 handler writes and the search button reads. The
 * search button registers that code-4 handler on the session LiveData before it builds the result
 * intent.
 */
package app.search.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import app.flight.search.LocationAdapter
import app.passenger.PassengerClassFragment
import app.travellers.TravellerFragment
import util.gone
import util.scrollToItem
import util.visible
import androidx.core.content.ContextCompat
import app.event.Event
import logging.Logger as Logger2
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.HomeTab
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.ValidationError
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import com.velvelio.cheapflights.view.search_trip.calender.CalenderActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

/**
 * Implements (Any) -> Unit so it can be passed to Observer(...); an argument whose runtime type
 * does not match the branch for eventType throws ClassCastException at the cast.
 */
class SearchFlightsActionHandler(private val fragment: SearchFlightsFragment,private val eventType:Int): (Any) -> Unit {
    override fun invoke(args: Any) {
        when (eventType) {

            0-> {
               // Given one float value, ObjectAnimator starts from originFilter's current
               // rotationY, so the flip goes to 180 for RETURN and back to 0 for the other tabs.
               val currentTab = args as HomeTab
                val binding = fragment.binding
              val animator = ObjectAnimator.ofFloat(
                    binding?.originFilter,
                    "rotationY",
                     if (currentTab == HomeTab.RETURN) 180f else 0f,

                    )
                // The flip lasts 500 ms, while the slide animations in the ONE_WAY and MULTI_CITY
                // cases last 400 ms.
                animator.duration = 500
                animator.interpolator = AccelerateDecelerateInterpolator()

                // mirrored arrows for right-to-left layouts
                val isRtl = fragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // All three arrows get the same image, picked only by layout direction, before the
                // tab-specific visibility changes below.
                binding?.originFilter?.setImageResource(if (isRtl) 2131230923 else 2131230924)
                binding?.swapFilter?.setImageResource(if (isRtl) 2131230923 else 2131230924)
                binding?.destinationFilter?.setImageResource(if (isRtl) 2131230923 else 2131230924)

                when (currentTab) {
                    HomeTab.ONE_WAY -> {
                        val duration = 400L
                        // Animates destinationFilter's translationX from 0 to 0, which leaves it
                        // at 0 and clears any offset left from a multi-city slide-in.
                        val animDestination = ObjectAnimator.ofFloat(
                            binding?.destinationFilter,
                            "translationX",
                             0f,

                            0f
                        ).apply {
                            setDuration(duration)
                        }

                        AnimatorSet().apply {
                            playTogether( animator,animDestination)
                            start()
                        }
                        // For ONE_WAY only the destination arrow stays visible.
                        binding?.let{ bin->

                            bin.originFilter.gone()
                            bin.swapFilter.gone()
                            bin.destinationFilter.visible()
                        }

                    }
                    HomeTab.RETURN->{
                        animator.start()
                        // For RETURN the origin and swap arrows show and the destination arrow
                        // hides; the flip runs alone, with no slide.
                        binding?.let{ bin->

                            bin.originFilter.visible()
                            bin.swapFilter.visible()
                            bin.destinationFilter.gone()
                        }
                    }
                    HomeTab.MULTI_CITY->{
                        // Slide each arrow in from the side by the first arrow's width

                        val animOriginFilter = ObjectAnimator.ofFloat(
                            binding?.originFilter,
                            "translationX",
                            if (isRtl) binding?.originFilter?.width?.toFloat()?:0f else -binding?.originFilter?.width?.toFloat()!! ,
                            0f
                        ).apply {
                            setDuration(400L)
                        }

                        // The start offset is always taken from originFilter's width: with a width
                        // of 48 px, each arrow starts at -48 in left-to-right layouts or +48 in
                        // right-to-left ones and slides to 0.
                        val animSwapFilter = ObjectAnimator.ofFloat(
                            binding?.swapFilter,
                            "translationX",
                            if (isRtl) binding?.originFilter?.width?.toFloat()?:0f else -binding?.originFilter?.width?.toFloat()!!,
                            0f
                        ).apply {
                            setDuration(400L)
                        }
                        val animDestinationFilter = ObjectAnimator.ofFloat(
                            binding?.destinationFilter,
                            "translationX",
                            if (isRtl) binding?.originFilter?.width?.toFloat()?:0f else -binding?.originFilter?.width?.toFloat()!!,
                            0f
                        ).apply {
                            setDuration(400L)
                        }

                        // Play the flip together with the slide-ins
                        AnimatorSet().apply {
                            playTogether( animator,animOriginFilter, animSwapFilter,animDestinationFilter)
                            start()
                        }
                        // MULTI_CITY is the only tab that shows all three arrows.
                        binding?.let{ bin->

                            bin.originFilter.visible()
                            bin.swapFilter.visible()
                            bin.destinationFilter.visible()
                        }
                    }
                }

                // Entering MULTI_CITY hands the shared MainActivity.locations list to the view
                // model.
                if (currentTab == HomeTab.MULTI_CITY){
                    val initLocation = MainActivity.locations
                    fragment.searchViewModel.setLocations(initLocation)
                }
                // priceText is refreshed from fragment.dateText on every tab change, whichever tab
                // is picked.
                binding?.priceText?.text = fragment.dateText

            }
            1->{

            // Because of type erasure, the cast checks only that args is an Event, not the type of
            // its content.
            val multiCityEvent = args as Event<MultiCityClickData>
            val clickData = multiCityEvent.getContentIfNotHandled()

            clickData?.let { data ->
                when (data.view.id) {
                    R.id.left_container -> {
                        // selectedTab is set to the clicked row's position before any search or
                        // calendar opens, so later results can be matched to that leg.
                        fragment.selectedTab = data.position
                        fragment.openMultiCityLocationSearch("departure", data)
                    }

                    R.id.right_container -> {
                        fragment.selectedTab = data.position
                        fragment.openMultiCityLocationSearch("arrival", data)

                    }

                    R.id.center_container -> {
                        fragment.selectedTab = data.position
                        // A leg's calendar picks a single date, passes the leg index as legPos and
                        // returns through returnLauncher, unlike the main date selector.
                        val intent = Intent(fragment.requireContext(), CalenderActivity::class.java).apply {
                            putExtra("singleDate", true)
                            putExtra("legPos", fragment.selectedTab)
                            }
                            fragment.returnLauncher.launch(intent)
                        }

                        R.id.right_icon -> {
                            // Clears the leg's departure; removing legs is the left icon's.
                            fragment.searchViewModel.updateLocation(data.flightLocation.copy(departure = null), data.position)
                        }

                        R.id.left_icon -> {
                            // The leg is removed by its FlightLocation value, not by its row
                            // position.
                            fragment.searchViewModel.removeLocation(data.flightLocation)

                        }
                    }
                }

            }
            2->{
                        val locationsEvent = args as Event<List<FlightLocation>>
            val locations = (locationsEvent.getContentIfNotHandled())
            locations?.let {
                // The new list is copied into both the static MainActivity.locations and the
                // adapter's own list, so both hold the same legs; segmentCount follows the list
                // size and notifyDataSetChanged redraws every row.
                MainActivity.locations.clear()
                MainActivity.locations.addAll(it)
                (fragment.adapter.value as LocationAdapter).apply {
                    this.locations.clear()
                    this.locations.addAll(it)
                    segmentCount = this.locations.size
                    notifyDataSetChanged()
                }
                // The threshold counts legs: with 5 legs airlineText stays visible, and with 6 or
                // more it hides.
                if (it.size>=6) {
                    fragment.binding?.airlineText?.gone()
                }else{
                    fragment.binding?.airlineText?.visible()

                }
            }

            }

            3->{
        val errorsEvent = args as Event<List<ValidationError>>
                val errors = errorsEvent.getContentIfNotHandled()
                errors?.let { errorsList ->
                    val locationAdapter = fragment.adapter.value as LocationAdapter
                    // The adapter receives the whole error list, including an empty one.
                    locationAdapter.setLocations(errorsList)
                    if (errorsList.isEmpty()) {
                        fragment.binding?.detailsText?.gone()
                    } else {
                        // The list scrolls to the first error's errorListPos, or to row 0 when
                        // that is null.
                        fragment.binding?.resultsList?.scrollToItem(errorsList[0].errorListPos?:0)
                        val error = errorsList.getOrNull(0)
                        error?.let {
                            fragment.binding?.apply {
                                detailsText.text = it.errorMessage
                                detailsText.visible()
                                // Setting visibility again inside a posted runnable makes it run
                                // after work already queued on resultsList, such as the scroll
                                // above.
                                resultsList.post { detailsText.visible() }
                            }
                        }
                    }
                }
            }

            4->{
        val sessionEvent = args as Event<SearchSession>
        // Reads content directly instead of through getContentIfNotHandled, so every delivery
        // overwrites selectedDirection, and a null session sets it to null.
        val session = (sessionEvent.content)
                        fragment.selectedDirection = session?.searchId
            }

            // Any location update only refreshes priceText from fragment.dateText.
            5->{
        val location = args as FlightLocation?

                        fragment.binding?.priceText?.text = fragment.dateText


            }
            6->{
        val contentEvent = args as Event<View>
            // When the click was already handled the id is null, no branch matches and nothing
            // happens.
            when (contentEvent.getContentIfNotHandled()?.id) {
                R.id.originSelectorFlights -> {

                    fragment.openLocationSearch("departure")
                }

                R.id.arrivalInputFlights -> {
                    fragment.openLocationSearch("arrival")
                }

                R.id.swapFilter -> {
                    // apply changes MainActivity.locations[0] itself, so the shared list already
                    // holds the swapped leg before the view models are told. An empty list swaps
                    // the selected location instead.
                    val tempDeparture = SearchFlightsFragment.selectedLocation.departure
                    // The values come from selectedLocation even when locations[0] exists: if
                    // selectedLocation is A to B, the updated leg becomes B to A whatever
                    // locations[0] held before.
                    val updatedLocation = (MainActivity.locations.getOrNull(0) ?: SearchFlightsFragment.selectedLocation).apply {
                        departure = SearchFlightsFragment.selectedLocation.arrival
                        arrival = tempDeparture
                    }
                    // The trip view model gets the swapped leg as lastLocation before loadRegion
                    // runs, and the search view model gets it afterwards.
                    fragment.tripViewModel.value.apply {
                        lastLocation = updatedLocation
                        loadRegion()
                    }
                    fragment.searchViewModel.applySingleLocation(updatedLocation)
                }

                R.id.travellerSelectorFlights -> {
                    val bottomSheet = TravellerFragment()
                    // The traveller and class sheets report back through
                    // SearchFlightsSheetCallback, with codes 2 and 1 respectively.
                    bottomSheet.onDismissListener = SearchFlightsSheetCallback(fragment, 2)
                    bottomSheet.show(
                        fragment.childFragmentManager,
                        "PassengerTypeBottomSheet"
                    )
                }

                R.id.classSelectorFlights -> {
                    val classesBottomSheet = PassengerClassFragment()
                    classesBottomSheet.onSelectionDone = SearchFlightsSheetCallback(fragment, 1)
                    classesBottomSheet.show(
                        fragment.childFragmentManager,
                        "ClassesBottomSheet"
                    )
                }

                R.id.dateSelectorFlights -> {
                    val intent = Intent(fragment.requireContext(), CalenderActivity::class.java).apply {
                        // Only ONE_WAY asks the calendar for a single date; the other tabs ask for
                        // a range, always for leg 0, with the result going to departureLauncher.
                        val isSingle = fragment.searchViewModel.selectedTabView.value == HomeTab.ONE_WAY
                        putExtra("singleDate", isSingle)
                        putExtra("legPos", 0)
                    }
                    fragment.departureLauncher.launch(intent)
                }

                R.id.searchBtnFlights -> {
                    // The session observer is bound to the fragment view's lifecycle and replaces
                    // the one from an earlier tap.
                    val observerSession= SearchFlightsActionHandler(fragment,4)
                    fragment.searchViewModel.sessionLiveData.removeObservers(fragment.viewLifecycleOwner)
                    fragment.searchViewModel.sessionLiveData.observe(fragment.viewLifecycleOwner,Observer(observerSession))
                    val type = fragment.searchViewModel.selectedTabView.value
                    val prefManager = fragment.preferences
                    //set recent search
                    prefManager.saveLocations(MainActivity.locations)
                    // Analytics
                    var locationFrom = MainActivity.locations.firstOrNull()?.departure?.locationname
                    // Analytics read only the first leg; with an empty list every location and
                    // date field is null and becomes an empty string below.
                    val initialDate = MainActivity.locations.firstOrNull()?.departureDate
                    var locationTo = MainActivity.locations.firstOrNull()?.arrival?.locationname
                    // A return date is reported only for RETURN trips, even if the first leg holds
                    // one.
                    val returnDate =
                        if(type==HomeTab.RETURN) MainActivity.locations.firstOrNull()?.returnDate
                        else null


                    val passenger = fragment.preferences.traveller
                    // Null infants or children count as 0, but a null traveller or null adult
                    // makes the total null: 2 adults, 1 infant and null children give 3.
                    val passengers = passenger?.adult?.plus(passenger.infants?:0)?.plus(passenger.children?:0)
                    val classType = fragment.preferences.seatClass
                    // Seat-class codes map to display labels, and any other value, including null,
                    // gives an empty string.
                    val flightClas = when (classType){
                        "e"->"Economy"
                        "f"->"First Class"
                        "b"->"Business"
                        "p"->"Premium Economy"
                        else-> ""
                    }
                    val countryCode = fragment.preferences.region?.countryCode
                    // The else branch also covers a null selected tab.
                    val travelType= when (type){
                        HomeTab.ONE_WAY->"one-way"
                        HomeTab.RETURN->"round-trip"
                        HomeTab.MULTI_CITY->"multi-city"
                        else->""
                    }
                    // Nothing is logged when analyticsManager is null.
                    fragment.analyticsManager?.logEvent(
                        AnalyticsEvent.SearchButton(
                            buttonText = "Search Flights",
                            location = locationFrom?:"",
                            date = initialDate?:"",
                            arrivalLocation = locationTo?:"",
                            returnDate = returnDate?:"",
                            count = passengers,
                            travelClass = flightClas,
                            region = countryCode?:"",
                            type = travelType
                        )
                    )


                    val intent = Intent(
                        fragment.requireContext(),
                        SearchResultActivity::class.java
                    ).apply {
                        // searchId is whatever the code-4 session observer last wrote into
                        // selectedDirection, which may be null if no session has arrived.
                        putExtra("searchId", fragment.selectedDirection)
                        putExtra("tripType", type?.title)
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    fragment.startActivity(intent)
                }

                // Adds a multi-city leg, up to the view model's limit.
                R.id.tvAddFlight -> fragment.searchViewModel.addLocation()

                R.id.clearBtnFlights -> {

                   // Clearing is left entirely to the view model.
                   fragment.searchViewModel.onClearClicked()                }
            }
            }
            else->{
        // The else branch handles every eventType other than 0 to 6, expecting a single
        // ValidationError.
        val errorEvent = args as Event<ValidationError>
        val error = (errorEvent.getContentIfNotHandled())
        error?.let {
            // color starts at 0 and is replaced by the resolved resource colour, which is used as
            // the normal colour below.
            var color = 0
            // debug trace of the received error
            error.toString()
            Logger2.log()
            // default text colour
            (ContextCompat.getColor(fragment.requireContext(), 2131100534))?.let {
                color = it
            }
            // Only an explicit false takes the reset path; a null or true errorBool is treated as
            // an error.
            if (error.errorBool == false) {
                fragment.binding?.apply {
                    detailsText.gone()
                    durationText.setTextColor(color)
                    titleText.setTextColor(color)
                    priceText.setTextColor(color)
                }
            } else fragment.binding?.apply {
                // error highlight colour
                ContextCompat.getColor(fragment.requireContext(), 2131100508)
                    ?.let { theColor ->
                        when (error.errorPos) {
                            "1" -> {
                                // "1", "2" and "3" highlight the hint of durationText, titleText
                                // or priceText respectively and reset the other two hints.
                                durationText.setHintTextColor(theColor)
                                titleText.setHintTextColor(color)
                                priceText.setHintTextColor(color)
                            }

                            "2" -> {
                                durationText.setHintTextColor(color)
                                titleText.setHintTextColor(theColor)
                                priceText.setHintTextColor(color)
                            }

                            "3" -> {
                                durationText.setHintTextColor(color)
                                titleText.setHintTextColor(color)
                                priceText.setHintTextColor(theColor)
                            }

                            "1=2" -> {
                                // "1=2" changes text colours rather than hint colours,
                                // highlighting titleText.
                                durationText.setTextColor(color)
                                titleText.setTextColor(theColor)
                                priceText.setTextColor(color)
                            }

                            "1&2&3" -> {
                                // "1&2&3" highlights all three hints, and any other errorPos
                                // changes no colours.
                                durationText.setHintTextColor(theColor)
                                titleText.setHintTextColor(theColor)
                                priceText.setHintTextColor(theColor)
                            }

                        }
                    }

                // The message is shown for every error, whatever errorPos holds.
                detailsText.text = error.errorMessage
                detailsText.visible()
            }
        }

            }

    }}

}
