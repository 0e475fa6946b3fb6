package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.MixpanelApi
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.repository.FlightRepository
import app.resources.ResourcesProvider
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.data.model.search_result.result.tripset.FlightRoute
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.velvelio.cheapflights.view.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Holds the search-result screen state. The UI observes read-only LiveData, and only this class
 * writes the mutable backing fields.
 */
class SearchResultViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val repository: FlightRepository,
    private val mixpanelAPI: MixpanelApi,
    private val analyticsManager: AnalyticsManager,
    private val preferences: Preferences
) : BaseViewModel() {

    var retryCount = 0
    val pollIntervalMs = 4000L
    val maxRetries = 3
    /**
     * Lazy, so the region is read on the first getRegion() call rather than at construction, and
     * that first value is kept afterwards.
     */
    private val region = lazy { MainActivity.Companion.getCurrentRegion() }

    private val mutableStatus = MutableLiveData<SearchStatus>()
    val status: LiveData<SearchStatus> = mutableStatus

    private val mutableFlights = MutableLiveData<List<FlightRoute>>()
    val flights: LiveData<List<FlightRoute>> = mutableFlights

    private val mutableDates = MutableLiveData<List<String>>()
    val dates: LiveData<List<String>> = mutableDates

    private val sortOrder = MutableLiveData<Int>()
    private val sortState = MutableLiveData<Int>()

    private val mutableCities = MutableLiveData<List<String>>()
    val cities: LiveData<List<String>> = mutableCities

    private val mutableTimes = MutableLiveData<List<String>>()
    val times: LiveData<List<String>> = mutableTimes

    private val priceState = MutableLiveData<Pair<Long, Boolean>>()

    private val mutableFilters = MutableLiveData<Event<List<FilterItem>>>()
    val filters: LiveData<Event<List<FilterItem>>> = mutableFilters

    private val mutableAirlines = MutableLiveData<List<String>>()
    val airlines: LiveData<List<String>> = mutableAirlines

    private val mutableSites = MutableLiveData<List<String>>()
    val sites: LiveData<List<String>> = mutableSites

    private val mutableCabins = MutableLiveData<List<String>>()
    val cabins: LiveData<List<String>> = mutableCabins

    private val mutableQualities = MutableLiveData<List<String>>()
    val qualities: LiveData<List<String>> = mutableQualities

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = mutableLoading

    private val errorState = MutableLiveData<Boolean>()
    private val mutableError = MutableLiveData<Event<String?>?>()
    val error: LiveData<Event<String?>?> = mutableError

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount

    /**
     * Order matters: FilterAdapter draws position 0 with its own layout, so the "From:" title item
     * must stay first.
     */
    private fun buildFilterItems(): List<FilterItem> = listOf(
        FilterItem(title = formatLabel(resourcesProvider.getString(R.string.txt_location))),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_filter_times)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_filter_flight_time)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_filter_browse)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_filter_aircraft)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_prefer_interior)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_interior)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_airline)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_baggage)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_checkin_baggage)),
        FilterItem(provider = resourcesProvider.getString(R.string.txt_preferences))
    )

    /**
     * Set before any observer subscribes, so the first observer at once receives the filter list
     * and a loading state of true.
     */
    init {
        mutableFilters.value = Event(buildFilterItems())
        mutableLoading.value = Event(true)
    }

    fun loadResults(passengerCount: Int, searchId: String) {
        // An empty searchId does nothing. Loading stays as it was.
        if (searchId.isEmpty()) return

        // The cast throws ClassCastException unless the injected Preferences is an AppPreferences.
        val tripType = (preferences as AppPreferences).getTripType()
        // With no trip type stored, the region config is fetched instead, and no search starts on
        // this call.
        if (tripType.isEmpty()) {
            fetchRegion()
            return
        }

        viewModelScope.launch {
            SearchFlowLoader(
                searchId = searchId,
                tripType = tripType,
                passengerCount = passengerCount,
                viewModel = this@SearchResultViewModel
            )
        }
    }

    private fun setTripType(tripType: String) {
        when (tripType) {
            "one_way" -> {
                val locations = MainActivity.locations

                // One-way uses only the first location and ignores the rest. An empty locations
                // list throws here and in round_trip.
                val loc = listOf(locations[0])
                persistFlights(loc)
                processFlights(loc)
            }

            "round_trip" -> {
                val locations = MainActivity.locations

                // the return leg swaps departure and arrival of the first leg
                val loc = listOf(
                    locations[0],
                    FlightLocation(
                        locations[0].arrival,
                        locations[0].departure,
                        locations[0].returnDate
                    )
                )
                // Each call launches its own coroutine, so calling persist before process does not
                // decide which finishes first.
                persistFlights(loc)
                processFlights(loc)
            }

            "multi_city" -> {
                // Multi-city passes the list through unchanged, even when it is empty. Any other
                // trip type does nothing.
                val locations = MainActivity.locations
                persistFlights(locations)
                processFlights(locations)
            }
        }
    }

    fun getRegion(): RegionModel? = region.value

    private fun fetchRegion() {
        viewModelScope.launch { ConfigLoadJob(this@SearchResultViewModel) }
    }

    fun processFlights(flightList: List<FlightLocation>) {
        viewModelScope.launch {
            LoadAdsCoroutine(
                requestId = null,
                flights = flightList,
                viewModel = this@SearchResultViewModel
            )
        }
    }


    fun setFilterSelected(index: Int, selected: Boolean) {
        // Changes the item in place without setting the LiveData again, so observers are not
        // notified. An index out of range, or no filters, is ignored.
        mutableFilters.value?.content?.getOrNull(index)?.selected = selected
    }

    fun persistFlights(values: List<FlightLocation>) {
        viewModelScope.launch { BuildSearchParamsJob(null, values, this@SearchResultViewModel) }
    }

    /**
     * For example, "Paris" becomes "<txt_from text>: Paris".
     */
    fun formatLabel(label: String) = "${resourcesProvider.getString(R.string.txt_from)}: $label"

}
