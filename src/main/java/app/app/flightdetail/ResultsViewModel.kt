package app.flightdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseViewModel
import state.AdEventError
import app.event.Event
import com.velvelio.cheapflights.data.model.search_result.detail.TripDetails
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.data.model.session.Session
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.repository.FlightRepository
import app.resources.ResourcesProvider

class ResultsViewModel(
    val resourcesProvider: ResourcesProvider,
    val repository: FlightRepository,
    val preferences: Preferences
) : BaseViewModel() {

    val loadingState = MutableLiveData<Event<TripDetails>>()
    val loadingStateView: MutableLiveData<Event<TripDetails>> = this.loadingState

    val providersState = MutableLiveData<Event<Boolean>>()
    val providersStateView: MutableLiveData<Event<Boolean>> = this.providersState

    val searchResultState = MutableLiveData<Event<Session>>()
    val searchResultStateView: MutableLiveData<Event<Session>> = this.searchResultState


     var  retryCount = 0
    private val maxRetries = 2
    private val delayMillis = 4000L

    val errorState = MutableLiveData<Event<String>>()
    val errorStateView: MutableLiveData<Event<String>> = this.errorState

    private val navigationState = MutableLiveData<Event<Provider>>()
    val navigationStateView: MutableLiveData<Event<Provider>> = this.navigationState

    private val filterState = MutableLiveData<Event<Int>>()

    val filterStateView: MutableLiveData<Event<Int>> = this.filterState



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
            errorState.value = (Event(errorType.message ?:  resourcesProvider.getString(R.string.something_went_wrong_try_again)))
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
            loadDealsRoutine(origin, currency, destination, countryCode)
        }
    }

    /** A new session, then the search again (through searchResultState). */
    suspend fun fetchTrips() = collectProviders()

    /** A booking site was tapped: the screen opens its deal. */
    fun onDealClicked(provider: Provider) {
        navigationState.value = Event(provider)
    }
}
