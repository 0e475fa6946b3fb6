package app.flightdetail

import android.os.Bundle
import androidx.lifecycle.I_2
import androidx.lifecycle.viewModelScope
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseViewModel
import state.AdEventError
import app.event.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.repository.FlightRepository
import app.resources.ResourcesProvider

class ResultsViewModel(
    private val resourcesProvider: ResourcesProvider,
    val repository: FlightRepository,
    val preferences: Preferences
) : BaseViewModel() {

    private val loadingState = I_2<Event<Boolean>>()
    val loadingStateView: I_2<Event<Boolean>> = this.loadingState

    private val providersState = I_2<Event<Bundle>>()
    val providersStateView: I_2<Event<Bundle>> = this.providersState

    private val searchResultState = I_2<Event<Bundle>>()
    val searchResultStateView: I_2<Event<Bundle>> = this.searchResultState


     var  retryCount = 0
    private val maxRetries = 2
    private val delayMillis = 4000L

    private val errorState = I_2<Event<String>>()
    val errorStateView: I_2<Event<String>> = this.errorState

    private val navigationState = I_2<Event<Bundle>>()
    val navigationStateView: I_2<Event<Bundle>> = this.navigationState

    private val filterState = I_2<Event<Bundle>>()

    val filterStateView: I_2<Event<Bundle>> = this.filterState



    /**
     * Allows at most maxRetries (2) retries, each after a 4000 ms delay, so one failing search
     * makes three attempts before the error is posted. retryCount is not reset here, so later
     * failures share the same budget.
     */
    fun onLoadFailed(origin: String , destination: String , errorType: AdEventError ) {
        if (retryCount < maxRetries) {
            retryCount++
            viewModelScope.launch {
                delay(delayMillis)
                searchFlights(origin, destination)
            }
        } else {
            // Uses the generic message only when the error carries none.
            errorState.i(Event(errorType.message ?:  resourcesProvider.getString(R.string.something_went_wrong_try_again)))
        }
    }

    fun searchFlights(origin: String, destination: String) {


        // Requires preferences to be an AppPreferences; any other implementation makes this cast
        // throw.
        val currency = (preferences as AppPreferences).getCurrency()
        val countryCode = preferences.getRegion()?.countryCode ?: ""

        // Any empty value skips the search without posting a loading or error state.
        if (origin.isEmpty() || destination.isEmpty() || currency.isEmpty() || countryCode.isEmpty()) return

        viewModelScope.launch {
            LoadDealsRoutine (origin, currency, destination, countryCode)
        }
    }


}
