/*
 * Reacts to events from the location screen, and type decides how the event value is read. Type 0
 * takes a clicked View and then focuses an input, closes the screen, swaps the chosen locations or
 * refreshes flights. Type 1 takes a picked LocationItem, stores it for the active side and
 * finishes once both sides are chosen. Any other type takes a result list for the arrival adapter.
 */
package app.location.search

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import app.event.Event
import kotlinx.coroutines.launch
import util.ViewUtils

class LocationActionConsumer(private val activity: FlightLocationActivity, private val type: Int) : (Event<*>) -> Unit {
    override fun invoke(action: Event<*>) {
        when (type) {
            0 -> {
                // The nullable cast lets null through, and null is then ignored, but any value
                // that is not a View throws ClassCastException.
                val view = action.value as View?
                if (view != null) {
                    when (view.id) {
                        R.id.destination_input -> {
                            activity.binding?.destinationInput?.requestFocus()
                            activity.binding?.destinationInput?.let {
                                ViewUtils.showKeyboard(it)
                            }
                        }

                        R.id.origin_input -> {
                            activity.binding?.originInput?.requestFocus()
                            activity.binding?.originInput?.let {
                                ViewUtils.showKeyboard(it)
                            }
                        }

                        R.id.button_back -> {
                            activity.finish()
                        }

                        R.id.button_swap -> {
                            // The swap goes through a temporary; when selectedLocation is null,
                            // every step here does nothing.
                            val item = activity.selectedLocation?.departure
                            activity.selectedLocation?.departure = activity.selectedLocation?.arrival
                            activity.selectedLocation?.arrival = item
                            // Only the side that is not active is redrawn, so with side
                            // "departure" the arrival text is updated.
                            if (activity.side == "departure") activity.updateArrivalText()
                            else activity.updateDepartureText()
                        }

                        R.id.flights_refresh -> {
                            val viewModel = activity.viewModel
                            // The refresh runs in viewModelScope, so it is cancelled when the view
                            // model is cleared, not when this call returns.
                            viewModel.viewModelScope.launch {
                                viewModel.repository.refreshFlights()
                            }
                        }
                    }
                }
            }

            1 -> {
                val value = action.value as LocationItem?
                if (value != null) {
                    if (activity.side == "departure") {
                        activity.binding?.destinationInput?.clearFocus()
                        // With no arrival chosen yet, focus and the keyboard move to the origin
                        // input so the arrival can be entered next.
                        if (activity.selectedLocation?.arrival == null) {
                            activity.binding?.originInput?.requestFocus()
                            activity.binding?.originInput?.let {
                                ViewUtils.showKeyboard(it)
                            }

                        }
                        activity.selectedLocation?.departure = value
                        activity.updateDepartureText()

                    } else if (activity.side == "arrival") {
                        activity.binding?.originInput?.clearFocus()
                        activity.selectedLocation?.arrival = value
                        activity.updateArrivalText()
                    }

                    // Example: picking a departure while arrival is null only moves focus. Picking
                    // the arrival afterwards makes both non-null, so the selection is returned
                    // under "selectedLocation" with result code 101 and the screen closes.
                    if (activity.selectedLocation?.departure != null && activity.selectedLocation?.arrival != null) {
                        val intent = Intent().apply {
                            putExtra("selectedLocation", activity.selectedLocation)
                        }
                        activity.setResult(101, intent)
                        activity.finish()
                    }
                }
            }

            else -> {

                // The cast is unchecked: a null value is ignored, and the element types are not
                // verified here.
                val value = action.value as List<LocationItem>?
                if (value != null) {

                    // An empty list hides destinationPanel and a non-empty one shows it; either
                    // way the list is submitted, so an empty result also clears the adapter.
                    if (value.isEmpty()) {
                        activity.binding?.destinationPanel?.let { ViewUtils.hide(it) }
                    } else {
                        activity.binding?.destinationPanel?.let { ViewUtils.show(it) }
                    }
                    val newLocations = value
                    activity.arrivalAdapter.value.submitList(newLocations)
                }
            }
        }
    }
}
