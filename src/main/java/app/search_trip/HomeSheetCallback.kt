/*
 * Zero-argument callback where branches 0 and 1 refresh the fragment's summary views, and any
 * other branch builds a new LocationAdapter on its view model.
 */
package app.search_trip

import app.flight.search.LocationAdapter

class HomeSheetCallback(
    private val owner: SearchTripFragment,
    private val branch: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            0, 1 -> {
                owner.updateSummaryViews()
                return Unit
            }
            else -> {
                return LocationAdapter(owner.viewModel)
            }
        }
    }
}
