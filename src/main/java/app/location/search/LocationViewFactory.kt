package app.location.search

import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity

/**
 * Type 0 builds a LocationViewHolder; every other value builds an AdViewHolder.
 */
class LocationViewFactory(private val activity: FlightLocationActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> LocationViewHolder(activity.viewModel)
            else -> AdViewHolder(activity.viewModel)
        }
    }
}
