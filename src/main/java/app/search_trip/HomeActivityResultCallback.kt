/*
 * Delivers activity results back into the trip search fragment, with the branch fixed at
 * construction choosing one of four handlers. Branches 0 and 1 edit the multi-city leg at
 * owner.pendingCount, so the caller must set that index before launching the picker. Branch 2 and
 * the else branch edit the single trip kept at index 0 of MainActivity.locations. Result code 102
 * carries start and end date strings and 101 carries a serialized FlightLocation; any other code
 * changes nothing.
 */
package app.search_trip

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.main.MainActivity
import logging.Logger

class HomeActivityResultCallback(
    private val owner: SearchTripFragment,
    private val branch: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (branch) {
            0 -> {
                // Only the calendar's 102 code is handled; a missing extra stores null as that
                // date.
                if (result.resultCode == 102) {
                    val startDate = result.data?.getStringExtra("startDate")
                    val endDate = result.data?.getStringExtra("endDate")

                    Logger.debug()

                    MainActivity.locations.apply {
                        (get(owner.pendingCount) as FlightLocation)
                            .departureDate = startDate
                        (get(owner.pendingCount) as FlightLocation).returnDate = endDate
                        // The edited leg is pushed back to the view model at the same index, so
                        // the list position and the view model's leg stay paired.
                        owner.viewModel.updateLocation(get(owner.pendingCount) as FlightLocation, owner.pendingCount)
                    }
                }
                return
            }
            1 -> {
                if (result.resultCode == 101) {
                    val location = result.data?.getSerializableExtra("selectedLocation") as FlightLocation
                    location.toString()
                    Logger.debug()
                    owner.viewModel
                        .updateLocation(location, owner.pendingCount)
                }
                return Unit
            }
            2 -> {
                if (result.resultCode == 101) {
                    val location = result.data?.getSerializableExtra("selectedLocation") as FlightLocation
                    location.toString()
                    Logger.debug()
                    val currentLocation = location
                    // Index 0 is overwritten, so later reads of the shared list see the chosen
                    // location.
                    MainActivity.locations.set(0, currentLocation)
                    owner.viewModel.applySingleLocation(currentLocation)
                }
                return Unit
            }
            else -> {
                if (result.resultCode == 102) {
                    val startDate = result.data?.getStringExtra("startDate")
                    val endDate = result.data?.getStringExtra("endDate")

                    Logger.debug()

                    // The dates are set on the entry in the shared list itself, not on a copy.
                    MainActivity.locations.apply {
                        (get(0) as FlightLocation)
                            .departureDate = startDate
                        (get(0) as FlightLocation).returnDate = endDate
                        owner.viewModel.applySingleLocation(owner.getSelectedLocation())
                    }
                }
                return
            }
        }
    }

}
