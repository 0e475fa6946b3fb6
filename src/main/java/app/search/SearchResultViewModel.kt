/*
 * Holds the state of the flight search results screen and starts its background work. Most streams
 * come as a pair: a MutableLiveData for writing and a read-only LiveData over the same object for
 * observing, and most of them wrap their value in Event. The heavy steps are separate job classes
 * that receive this view model and run in viewModelScope, which cancels them when the view model
 * is cleared. These steps are search loading, filtering, saving favourites, config, ads and search
 * params. A search needs a stored session id: without one, loadResults fetches config instead, and
 * clearSession drops the id to force a new one.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.repository.FlightRepository
import app.resources.ResourcesProvider
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.google.gson.Gson
import com.velvelio.cheapflights.data.model.favorite.Favorite
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.data.model.search_result.ResultClickData
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.search_result.result.index_with_ads.IndexWithAd
import com.velvelio.cheapflights.data.model.search_result.result.sortmap.SortMap
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.data.model.session.Session
import com.velvelio.cheapflights.data.model.filter.duration.DurationRange
import com.velvelio.cheapflights.data.model.filter.time.TimesRange
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.FilterData
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.velvelio.cheapflights.view.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchResultViewModel(
    val resourcesProvider: ResourcesProvider,
    val repository: FlightRepository,
    val mixpanelAPI: MixpanelAPI,
    val analyticsManager: AnalyticsManager,
    val preferences: Preferences
) : BaseViewModel() {

    var retryCount = 0
    val pollIntervalMs = 4000L
    val maxRetries = 3

    val mutableStatus = MutableLiveData<Event<List<IndexWithAd>>>()
    val status: LiveData<Event<List<IndexWithAd>>> = mutableStatus

    val mutableFlights = MutableLiveData<Event<SearchSession?>>()
    val flights: LiveData<Event<SearchSession?>> = mutableFlights

    val mutableDates = MutableLiveData<Event<SearchResult?>>()
    val dates: LiveData<Event<SearchResult?>> = mutableDates

    val sortOrder = MutableLiveData<SortMap?>()
    val sortState = MutableLiveData<List<Tripset>?>()

    val mutableCities = MutableLiveData<Event<List<Int?>?>>()
    val cities: LiveData<Event<List<Int?>?>> = mutableCities

    val mutableTimes = MutableLiveData<Event<Boolean>>()
    val times: LiveData<Event<Boolean>> = mutableTimes

    val priceState = MutableLiveData<List<Int?>?>()

    val mutableFilters = MutableLiveData<Event<List<FilterItem>>>()
    val filters: LiveData<Event<List<FilterItem>>> = mutableFilters

    val mutableAirlines = MutableLiveData<Event<FilterItem>>()
    val airlines: LiveData<Event<FilterItem>> = mutableAirlines

    val mutableSites = MutableLiveData<Event<HashMap<Int, String>>>()
    val sites: LiveData<Event<HashMap<Int, String>>> = mutableSites

    val mutableCabins = MutableLiveData<Event<ResultClickData>>()
    val cabins: LiveData<Event<ResultClickData>> = mutableCabins

    val mutableQualities = MutableLiveData<Event<AdsData>>()
    val qualities: LiveData<Event<AdsData>> = mutableQualities

    val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = mutableLoading

    /**
     * Holds the stored favourites that init reads from the database.
     */
    val errorState = MutableLiveData<List<Favorite>>()
    val mutableError = MutableLiveData<Event<Session?>?>()
    val error: LiveData<Event<Session?>?> = mutableError

    val mutableCount = MutableLiveData<Event<AdsResponse?>>()
    val count: LiveData<Event<AdsResponse?>> = mutableCount

    /**
     * The order is fixed, with 11 entries. Index 0 is the sort chip, which FilterAdapter draws
     * with its own layout, and setFilterSelected indexes into this same list. The sort chip's
     * label comes from formatLabel.
     */
    fun buildFilterItems(): List<FilterItem> = listOf(
        FilterItem(sortName = formatLabel(resourcesProvider.getString(R.string.txt_location)), filterName = "Sort"),
        FilterItem(filterName = resourcesProvider.getString(R.string.stops)),
        FilterItem(filterName = resourcesProvider.getString(R.string.time)),
        FilterItem(filterName = resourcesProvider.getString(R.string.duration)),
        FilterItem(filterName = resourcesProvider.getString(R.string.price)),
        FilterItem(filterName = resourcesProvider.getString(R.string.airline)),
        FilterItem(filterName = resourcesProvider.getString(R.string.airports)),
        FilterItem(filterName = resourcesProvider.getString(R.string.sites)),
        FilterItem(filterName = resourcesProvider.getString(R.string.cabin)),
        FilterItem(filterName = resourcesProvider.getString(R.string.quality)),
        FilterItem(filterName = resourcesProvider.getString(R.string.equipment_type))
    )

    init {
        // These use value, not postValue, so the chip list and loading flag are set as soon as the
        // view model exists; this needs the main thread.
        mutableFilters.value = Event(buildFilterItems())
        mutableLoading.value = Event(true)
        // The stored favourites, so the result rows come marked (SearchResultHandler2 branch 11).
        viewModelScope.launch { errorState.value = repository.database.favoriteDao().getAll().first() }
    }

    fun loadResults(passengerCount: Int, searchId: String) {
        // An empty search id does nothing.
        if (searchId.isEmpty()) return

        // The cast needs preferences to be an AppPreferences; any other Preferences implementation
        // throws ClassCastException here.
        val sessionId = (preferences as AppPreferences).getSessionId()
        // With no session stored, a new session is fetched instead, and no search starts on
        // this call.
        if (sessionId.isEmpty()) {
            fetchRegion()
            return
        }

        // The loader runs in viewModelScope, so clearing the view model cancels a search still in
        // progress.
        viewModelScope.launch {
            SearchFlowLoader(
                searchId,
                sessionId,
                passengerCount,
                this@SearchResultViewModel
            ).load()
        }
    }

    fun setTripType(tripType: String) {
        // Any string other than the three below does nothing. Every branch reads locations[0], so
        // MainActivity.locations must hold at least one entry.
        when (tripType) {
            "one_way" -> {
                val locations = MainActivity.locations

                val loc = listOf(locations[0])
                persistFlights(loc)
                processFlights(loc)
            }

            "round_trip" -> {
                // For a first leg from A to B, the second leg runs from B to A on the first leg's
                // returnDate.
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
                persistFlights(loc)
                processFlights(loc)
            }

            "multi_city" -> {
                val locations = MainActivity.locations
                // Multi-city passes every stored leg unchanged.
                persistFlights(locations)
                processFlights(locations)
            }
        }
    }

    /** Read from the settings on each call, so a currency chosen on the currency screen is used by the next page. */
    fun getRegion(): RegionModel? = preferences.getRegion()

    /** A lost session: the stored one is dropped and a new one is fetched, which sends the query again. */
    fun clearSession() {
        // apply updates the in-memory values at once and writes the file later, so a read right
        // after already finds no session.
        preferences.sharedPreferences.edit().remove("session_id").remove("session_last_call").apply()
        fetchRegion()
    }

    fun restartSearch() = clearSession()

    /** Narrows the shown trips by the chosen filters (TripsetFilter); the lists come from the filter sheets. */
    @Suppress("UNCHECKED_CAST")
    fun filterResults(
        data: FilterData?, times: List<*>, duration: List<*>, price: List<*>, airports: List<*>,
        airlines: List<*>, sites: List<*>, aircraft: List<*>, quality: List<*>, cabin: List<*>
    ) {
        // Generics are erased, so these casts check only that each argument is a List; a wrong
        // element type fails later, where TripsetFilter reads it. TripsetFilter takes the lists in
        // a different order from the parameters here, so keep each argument in its own slot when
        // editing.
        viewModelScope.launch {
            TripsetFilter(
                this@SearchResultViewModel, data, times as List<TimesRange>, duration as List<DurationRange>,
                price as List<Int>, airlines as List<Int>, airports as List<List<Int>>, sites as List<Int>,
                cabin as List<Int>, quality as List<QualityData>, aircraft as List<Int>
            )()
        }
    }

    /** A heart tapped on a result row: the trip is stored as a favourite, or removed when unmarked. */
    fun setFavoriteItem(item: FavoriteItem) {
        viewModelScope.launch {
            // Only true saves. False or null deletes the stored favourite by trip id, using an
            // empty string when the id is missing.
            if (item.tripSet?.isFavorite == true) {
                // tripSet, airlineLogo and segSet are stored as JSON strings, and missing text
                // fields become empty strings. The current session id is stored with the row.
                val gson = Gson()
                SaveFavoriteJob(
                    this@SearchResultViewModel, Favorite(
                        gson.toJson(item.tripSet), item.tripId ?: "", item.searchId ?: "", preferences.getSessionId(),
                        item.airlineName ?: "", gson.toJson(item.airlineLogo), gson.toJson(item.segSet), item.tripType ?: ""
                    )
                ).run()
            } else repository.deleteFavorite(item.tripId ?: "")
        }
    }

    /** The profile setting that hides favourites (and the heart on result rows). */
    fun isFavoritesHidden(): Boolean = preferences.sharedPreferences.getBoolean("hide_fav_tab", true)

    /**
     * Shared by loadResults, when no session is stored, and by clearSession.
     */
    private fun fetchRegion() {
        viewModelScope.launch { ConfigLoadJob(this@SearchResultViewModel).run() }
    }

    fun processFlights(flightList: List<FlightLocation>) {
        viewModelScope.launch {
            LoadAdsCoroutine(this@SearchResultViewModel, flightList)
        }
    }


    fun setFilterSelected(index: Int, selected: Boolean) {
        // The item inside the current Event is changed in place and no new value is set, so
        // observers are not notified. getOrNull turns an index out of range, such as -1, into a
        // no-op.
        mutableFilters.value?.content?.getOrNull(index)?.selected = selected
    }

    fun persistFlights(values: List<FlightLocation>) {
        viewModelScope.launch { BuildSearchParamsJob(values, this@SearchResultViewModel).run() }
    }

    /**
     * A label X gives the txt_from string, a colon, a space, then X.
     */
    fun formatLabel(label: String) = "${resourcesProvider.getString(R.string.txt_from)}: $label"

}
