/*
 * Handles the trip search form's observed values and clicks, with the branch fixed at construction
 * deciding what p1 holds and how it is cast. Values wrapped in Event are read through
 * getContentIfNotHandled, so an event that was already consumed changes nothing. The single-trip
 * branches read and write index 0 of MainActivity.locations, while the multi-city branches keep
 * that shared list, the fragment's adapter and owner.pendingCount in step. Multi-city row clicks
 * set pendingCount before a picker or calendar opens, and HomeActivityResultCallback reads it when
 * the result comes back.
 */
package app.search_trip

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.HomeTab
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.ValidationError
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.calender.CalenderActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event
import util.hide
import util.scrollToItem
import util.show
import logging.Logger

class HomeFormCallback(
    private val owner: SearchTripFragment,
    private val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                (p1 as FlightLocation)
                // The location value itself is unused; only the date text is rebuilt from the
                // fragment.
                owner.binding?.tvDate?.text = owner.getDatesText()
                return Unit
            }
            1 -> {
                val event = p1 as Event<View>
                // An event that was already consumed gives a null id, which matches no case, so
                // the click is dropped.
                val id = event.getContentIfNotHandled()?.id
                when (id) {
                    R.id.departurePicker -> owner.openLocationPicker("departure")
                    R.id.arrivalPicker -> owner.openLocationPicker("arrival")
                    R.id.ivSwapIcon -> {
                        // The old departure is saved first, so departure A and arrival B become
                        // departure B and arrival A rather than B and B.
                        val oldDeparture = owner.getSelectedLocation().departure
                        val changedLocation =
                            (MainActivity.locations.getOrNull(0) ?: owner.getSelectedLocation()).apply {
                                departure = owner.getSelectedLocation().arrival
                                arrival = oldDeparture
                            }
                        // The activity view model gets the swapped location before loadRegion is
                        // called on it.
                        owner.activityViewModel.lastLocation = changedLocation
                        owner.activityViewModel.loadRegion()

                        owner.viewModel.applySingleLocation(changedLocation)
                    }

                    R.id.datePicker -> {
                        // The one-way tab asks the calendar for a single date and every other tab
                        // asks for a range; legPos 0 marks the single trip.
                        val isSingleCall =
                            owner.viewModel
                                .selectedTabView
                                .value == HomeTab.ONE_WAY
                        Intent(owner.requireContext(), CalenderActivity::class.java).apply {
                            putExtra("singleDate", isSingleCall)
                            putExtra("legPos", 0)
                            owner.returnLocationLauncher.launch(this)
                        }
                    }

                    R.id.tvClasses -> {
                        app.passenger.PassengerClassFragment().apply {
                                // Closing either sheet refreshes the summary views through
                                // HomeSheetCallback.
                                onSelectionDone = { HomeSheetCallback(owner, 0)() }
                            }.show(
                            owner.childFragmentManager,
                            "ClassesBottomSheet",
                        )
                    }

                    R.id.travellerLayout -> {
                        app.travellers.TravellerFragment().apply {
                                onDismissListener = { HomeSheetCallback(owner, 1)() }
                            }.show(
                            owner.childFragmentManager,
                            "PassengerTypeBottomSheet",
                        )
                    }

                    // The sheet's search restarts the results once its form passes the checks.
                    R.id.tvSearchFlight, R.id.ivBack -> {
                        // The search button continues only when searchFlights returns true, while
                        // the back arrow skips that check.
                        if (id == R.id.tvSearchFlight && !owner.viewModel.searchFlights()) return Unit
                        val searchId =
                            owner
                                .viewModel
                                .sessionLiveData
                                .value
                                ?.content
                                ?.searchId
                        val tripType =
                            owner
                                .viewModel
                                .selectedTabView
                                .value
                                ?.title
                        // The current locations are saved before the results screen starts.
                        owner.preferences.saveLocations(MainActivity.locations)
                        Intent(owner.requireContext(), SearchResultActivity::class.java).apply {
                            putExtra("searchId", searchId)
                            putExtra("tripType", tripType)
                            // With CLEAR_TOP, a results activity already in the task gets the
                            // intent and the activities above it are closed.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            owner.startActivity(this)
                        }
                    }
                }
                return Unit
            }

            2 -> {
                // An error that was already consumed returns at once.
                val error = (p1 as Event<ValidationError>).getContentIfNotHandled() ?: return Unit
                error.toString()
                Logger.error()
                val red = ContextCompat.getColor(owner.requireContext(), R.color.RedColor)

                // When errorBool is false, the alert is hidden and all three fields get red text.
                if (error.errorBool == false) {
                    owner.binding?.let {
                        it.layoutAlert.hide()
                        it.tvDeparture.setTextColor(red)
                        it.tvArrival.setTextColor(red)
                        it.tvDate.setTextColor(red)
                    }
                } else {
                    owner.binding?.let {
                        val orange = ContextCompat.getColor(owner.requireContext(), R.color.orange)
                        // errorPos names the field to turn orange: "2", for example, gives an
                        // orange arrival hint and red departure and date hints. "1=2" changes text
                        // colors instead of hint colors, and an unknown value leaves the colors as
                        // they are but still shows the message.
                        when (error.errorPos) {
                            "1&2&3" -> {
                                it.tvDeparture.setHintTextColor(orange)
                                it.tvArrival.setHintTextColor(orange)
                                it.tvDate.setHintTextColor(orange)
                            }

                            "1=2" -> {
                                it.tvDeparture.setTextColor(red)
                                it.tvArrival.setTextColor(orange)
                                it.tvDate.setTextColor(red)
                            }

                            "1" -> {
                                it.tvDeparture.setHintTextColor(orange)
                                it.tvArrival.setHintTextColor(red)
                                it.tvDate.setHintTextColor(red)
                            }

                            "2" -> {
                                it.tvDeparture.setHintTextColor(red)
                                it.tvArrival.setHintTextColor(orange)
                                it.tvDate.setHintTextColor(red)
                            }

                            "3" -> {
                                it.tvDeparture.setHintTextColor(red)
                                it.tvArrival.setHintTextColor(red)
                                it.tvDate.setHintTextColor(orange)
                            }
                        }

                        it.tvAlertMessage.text = error.errorMessage
                        it.layoutAlert.show()
                    }
                }
            }

            3 -> {
                val homeTabs = p1 as HomeTab

                if (homeTabs == HomeTab.MULTI_CITY) {
                    // Switching to multi-city hands the shared list to the view model.
                    owner.viewModel.setLocations(MainActivity.locations)
                }

                owner.binding?.tvDate?.text = owner.getDatesText()
                return Unit
            }

            4 -> {
                val event = p1 as Event<MultiCityClickData>

                val data = event.getContentIfNotHandled() ?: return Unit
                when (data.view.id) {
                    R.id.left_icon -> {
                        owner.viewModel.removeLocation(data.flightLocation)
                    }

                    R.id.left_container -> {
                        // The row position is kept so the result callback updates this leg.
                        owner.pendingCount = data.position
                        owner.openMultiCityLocationPicker("departure", data)
                    }

                    R.id.center_container -> {
                        owner.pendingCount = data.position
                        Intent(owner.requireContext(), CalenderActivity::class.java).apply {
                            // Each multi-city leg takes one date, and legPos tells the calendar
                            // which leg it is.
                            putExtra("singleDate", true)
                            putExtra("legPos", owner.pendingCount)
                            owner.multiCityDepartureLauncher.launch(this)
                        }
                    }

                    R.id.right_container -> {
                        owner.pendingCount = data.position
                        owner.openMultiCityLocationPicker("arrival", data)
                    }

                    R.id.right_icon -> {
                        owner.viewModel.addLocation()
                    }
                }
            }

            5 -> {
                val list = (p1 as Event<List<FlightLocation>>).getContentIfNotHandled() ?: return Unit
                // The shared list is cleared and refilled in place, so other references to it see
                // the new legs.
                MainActivity.locations.apply {
                    clear()
                    addAll(list)
                }

                (owner.adapter).apply {
                    // The adapter keeps its own list, so it is refilled too, and segmentCount
                    // follows the new size.
                    locations.clear()
                    locations.addAll(list)
                    segmentCount = list.size
                    // The whole list is redrawn, because legs can be added, removed or reordered
                    // at once.
                    notifyDataSetChanged()
                }

                // The add button is hidden at six or more legs: with five it shows and with six it
                // is hidden.
                if (list.size >= 6) {
                    owner.binding?.tvAddFlight?.hide()
                } else {
                    owner.binding?.tvAddFlight?.show()
                }
            }

            else -> {
                val error = (p1 as Event<List<ValidationError>>).getContentIfNotHandled() ?: return Unit
                (owner.adapter).setLocations(error)
                if (error.isEmpty()) {
                    owner.binding?.layoutAlert?.hide()
                    return Unit
                } else {
                    // The list scrolls to the first error's row, or to row 0 when that error has
                    // no position.
                    owner.binding?.rvMultiCity?.scrollToItem(error[0].errorListPos ?: 0)
                    error.getOrNull(0)?.apply {
                        owner.binding?.let {
                            it.tvAlertMessage.text = errorMessage
                            it.layoutAlert.show()
                            // Showing the alert again is posted to the list's message queue, so it
                            // also runs after the work already queued there.
                            it.rvMultiCity.post { it.layoutAlert.show() }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
