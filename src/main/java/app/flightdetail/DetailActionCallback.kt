/*
 * Returns, by callbackId, a new provider or leg adapter for the detail activity, finishes the
 * activity, or reruns its flight search with its search and result ids.
 */
package app.flightdetail

import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity

class DetailActionCallback(
    val activity: FlightDetailActivity,
    val callbackId: Int,
) : () -> Any? {

    override operator fun invoke(): Any? = when (callbackId) {
        0 -> ProviderAdapter(activity.viewModel, activity.preferences)
        1 -> activity.finish()
        2 -> {
            activity.viewModel.searchFlights(
                activity.searchId ?: "",
                activity.resultId ?: "",
            )
            // Yields Unit so this branch gives the when expression a value like the others.
            Unit
        }
        3 -> ProviderAdapter2(activity.viewModel)
        else -> LegAdapter(activity.preferences)
    }
}
