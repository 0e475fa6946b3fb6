/*
 * Collects a location search flow for one end of the trip and updates the screen for each state it
 * emits.
 */
package app.location.search

import app.event.Event
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import kotlinx.coroutines.flow.FlowCollector
import state.AdEvent
import state.AdEventLoading
import state.AdEventSuccess
import util.ViewUtils

/**
 * Shows one end's look-up as it goes (type 0 departure, else arrival): the progress bar while
 * loading, then the airports found; a failed call counts as none found.
 */
class LocationResultCollector(private val activity: FlightLocationActivity, private val type: Int) : FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        if (value is AdEventLoading) return FlightLocationActivity.showLoading(activity)
        @Suppress("UNCHECKED_CAST")
        val locations = (value as? AdEventSuccess)?.data as List<LocationItem>? ?: emptyList()
        activity.binding?.progressIndicator?.let { ViewUtils.hide(it) }
        if (type != 0) return LocationActionConsumer(activity, 2).invoke(Event(locations))
        // An empty departure result shows the empty state and leaves the adapter's previous list
        // in place.
        if (locations.isEmpty()) return FlightLocationActivity.showEmptyState(activity)
        activity.departureAdapter.value.submitList(locations)
    }
}
