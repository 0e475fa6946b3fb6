/*
 * Handles a returned activity result by writing the picked location or travel dates into the
 * shared MainActivity.locations list and the fragment's view model, with mode choosing which.
 * Result code 101 carries a serializable location and 102 a start and end date. Any other code
 * leaves everything unchanged.
 */
package app.search.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import logging.Logger as Logger2

// Mode 0: location for the first leg, 1: dates for the first leg,
// 2: dates for the selected leg, otherwise: location for the selected leg.
class SearchResultHandler(
    val fragment: SearchFlightsFragment,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == 101) {
                    val data = result.data
                    // The non-null cast throws if the intent or its selectedLocation extra is
                    // missing.
                    val selectedLocation = data?.getSerializableExtra("selectedLocation") as FlightLocation

                    selectedLocation.toString()
                    Logger2.log()

                    // Replaces the first leg in the shared list, which must already hold at least
                    // one entry.
                    MainActivity.locations.set(0, selectedLocation)

                    fragment.searchViewModel.applySingleLocation(selectedLocation)
                }
            }
            1 -> {
                if (result.resultCode == 102) {
                    val data = result.data
                    val fromDate = data?.getStringExtra("startDate")
                    val toDate = data?.getStringExtra("endDate")

                    Logger2.log()

                    // Either date is null when its extra or the whole intent is absent.
                    MainActivity.locations[0].departureDate = fromDate
                    MainActivity.locations[0].returnDate = toDate

                    // Reapplies the fragment's companion selectedLocation rather than reading
                    // locations[0] back.
                    val selected = SearchFlightsFragment.selectedLocation
                    fragment.searchViewModel.applySingleLocation(selected)
                }
            }
            2 -> {
                if (result.resultCode == 102) {
                    val data = result.data
                    val fromDate = data?.getStringExtra("startDate")
                    val toDate = data?.getStringExtra("endDate")

                    Logger2.log()

                    // selectedTab indexes the shared list, so it must be below the list's size.
                    MainActivity.locations[fragment.selectedTab].departureDate = fromDate
                    MainActivity.locations[fragment.selectedTab].returnDate = toDate

                    fragment.searchViewModel.updateLocation(MainActivity.locations[fragment.selectedTab], fragment.selectedTab)
                }
            }
            else -> {
                if (result.resultCode == 101) {
                    val data = result.data
                    val selectedLocation = data?.getSerializableExtra("selectedLocation") as FlightLocation

                    selectedLocation.toString()
                    Logger2.log()

                    // Unlike mode 0, this branch does not write the shared list. Only the view
                    // model gets the location and the tab index.
                    fragment.searchViewModel.updateLocation(selectedLocation, fragment.selectedTab)
                }
            }
        }
    }
}
