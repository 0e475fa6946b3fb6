/*
 * Checks the flight search form held in searchLocation before a search may proceed, and passes
 * each outcome to observers as an Event wrapping a ValidationError on validationState. A click on
 * the search control runs a chain of checks. If every check passes, it sends OneSignal tags
 * describing the route and hands the view to itemClicked. Clicks on any other view go straight to
 * itemClicked.
 */
package flight.search

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.ValidationError
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.onesignal.OneSignal
import app.event.Event
import app.preferences.Preferences
import app.repository.FlightRepository
import app.resources.ResourcesProvider

class SearchViewModel(
    val resourcesProvider: ResourcesProvider,
    repository: FlightRepository,
    preferences: Preferences
) : BaseViewModel() {

    val searchLocation = MutableLiveData<FlightLocation>()
    val validationState: MutableLiveData<Event<ValidationError>> = MutableLiveData()

    init {
        MutableLiveData<Any>()
        // Starts from the same ValidationError that a passing search produces: flag false, every
        // other field null.
        validationState.i(Event(ValidationError(null, null, false, null)))
    }


    override fun onItemClicked(view: View) {

        when (view.id) {
            R.id.searchFlight -> {
                val webs = resourcesProvider.getString(R.string.empty_search_flight)
                // Field codes: "1" departure, "2" arrival, "3" departure date
                if (searchLocation.value?.departure == null && searchLocation.value?.arrival == null && searchLocation.value?.departureDate == null) {
                    // The last argument is 0 for missing fields, 1 for a repeated airport and 2
                    // for a missing date.
                    validationState.i(Event(ValidationError("1&2&3", webs, true, 0)))
                } else if (searchLocation.value?.departure != null && searchLocation.value?.arrival != null) {
                    // If both ap values are null they still compare equal, so this case also
                    // reports "1=2".
                    if (searchLocation.value?.departure?.ap == searchLocation.value?.arrival?.ap) {
                        validationState.i(Event(ValidationError("1=2", webs, true, 1)))
                    } else if (searchLocation.value?.departureDate == null) {
                        validationState.i(Event(ValidationError("3", webs, true, 2)))
                    } else {
                        validationState.i(Event(ValidationError(null, null, false, null)))

                        OneSignal.sendTag("flightsFrom", searchLocation.value?.departure?.cityonly)
                        OneSignal.sendTag("flightsFromType", searchLocation.value?.departure?.displayType?.type)
                        OneSignal.sendTag("flightsTo", searchLocation.value?.arrival?.cityonly)
                        OneSignal.sendTag("flightsToType", searchLocation.value?.arrival?.displayType?.type)
                        itemClicked.i(Event(view))
                    }
                } else {
                    // Reached when only one endpoint is set. For example, departure and date set
                    // but arrival null gives "2".
                    validationState.i(Event(ValidationError(if (searchLocation.value?.departure == null) "1" else "2", webs, true, 0)))
                }

            }
            else -> {
                itemClicked.i(Event(view))

            }
        }
    }
}
