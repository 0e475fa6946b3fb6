package app.location.search

import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity

/**
 * Type 0 builds the departure list's adapter; every other value the arrival list's.
 */
class LocationViewFactory(private val activity: FlightLocationActivity, private val type: Int) : () -> LocationViewHolder {
    override fun invoke(): LocationViewHolder {
        return when (type) {
            0 -> LocationViewHolder(activity.viewModel, 13)
            else -> LocationViewHolder(activity.viewModel, 14)
        }
    }
}
