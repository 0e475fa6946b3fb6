/*
 * Holds the airport picker's state: the recent airports, the picked airport as a one-time Event,
 * and a search flow for each query.
 */
package app.location.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.repository.FlightRepository
import app.repository.LocationSearchFlow
import app.repository.SaveLocationAction
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.view.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import state.AdEvent

/**
 * The airport picker: looks airports up through the repository, keeps the recently picked ones and
 * reports the airport the user picks.
 */
class SearchFormViewModel(val repository: FlightRepository) : BaseViewModel() {
    val recentLocations = MutableLiveData<List<LocationItem>>()
    val locationClick = MutableLiveData<Event<LocationItem>>()

    init {
        // Runs in viewModelScope, so LocationListObserver stops when the view model is cleared.
        viewModelScope.launch { LocationListObserver(this@SearchFormViewModel).observe() }
    }

    /** Loading, then the matching airports or an error. */
    fun searchLocations(query: String): Flow<AdEvent> = LocationSearchFlow(repository, query, "", "")

    /** Saves the airport among the recent ones and hands it to the screen. */
    fun onLocationClicked(item: LocationItem) {
        // The save is launched and not awaited, so the screen receives the click below before the
        // airport is stored.
        viewModelScope.launch { SaveLocationAction(repository, item).invoke() }
        // The Event wrapper lets the screen act on the pick once, even if the value is delivered
        // again.
        locationClick.value = Event(item)
    }
}
