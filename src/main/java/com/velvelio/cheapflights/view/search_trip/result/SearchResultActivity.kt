/*
 * Shows the results of a flight search. In onCreate it reads the search id and trip type from the
 * launching intent and builds a header of dates, traveller count and route from the shared
 * location list in MainActivity. It starts loading only when the active network reports Wi-Fi or
 * cellular transport. Loading shows shimmer placeholders, asks SearchResultViewModel for the first
 * page and passes it the trip legs. Results, filter options, status and errors come back through
 * the LiveData observers registered in observeViewModel, and filter selections go back to the view
 * model through applyFilters.
 */
package com.velvelio.cheapflights.view.search_trip.result

import app.callbacks.LiveDataObserver
import app.binding.FlightResultsBinding
import logging.Logger
import app.preferences.AppPreferences
import app.search.FilterAdapter
import app.search.ProviderDealHandler
import app.search.SearchResultAdapter
import app.search.SearchResultFactory
import app.search.SearchResultHandler2
import app.search.ItemClickClickObserver
import app.search.SearchResultObserver
import app.search.SearchResultObserverForAds
import app.search.SearchResultRefreshListener
import app.search.SearchResultViewModel
import app.search_trip.SearchTripFragment
import util.applyStatusBarColor
import util.formatDate
import util.hide
import util.setLightStatusBar
import util.show
import util.showErrorDialog
import util.showNoInternetDialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.androidbolts.topsheet.TopSheetBehavior
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.filter.FilterStatus
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.FilterData
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.InjectingActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.google.gson.internal.LinkedTreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Deprecation warnings are suppressed for the whole class, which covers the systemUiVisibility
 * flags set in onCreate.
 */
@Suppress("DEPRECATION")
class SearchResultActivity : InjectingActivity(4) {
    /**
     * Set in initViewBinding. Every view access goes through safe calls, so while this is null
     * those calls do nothing.
     */
    var binding: FlightResultsBinding? = null
    /**
     * Assigned in onCreate from the bottom bar; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topSheetBehavior: TopSheetBehavior<View>
    /**
     * When this is null, loadTripData loads nothing and only passes the trip type to the view
     * model.
     */
    var searchId: String? = null
    var searchResult: SearchResult? = null
    /**
     * Expected to be "one_way", "round_trip" or "multi_city". Any other value leaves the header
     * text unset and sends no legs to the view model.
     */
    var tripType: String? = null
    lateinit var analyticsManager: AnalyticsManager
    val viewModel: SearchResultViewModel by viewModels()
    /**
     * Not tied to the lifecycle. onPause cancels it and it is never recreated, so after the first
     * pause any launch on it never runs; the isActive checks then hide the empty container at once
     * instead.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    var isSearching = false
    var fareMap: LinkedTreeMap<*, *>? = null
    var priceMap: LinkedTreeMap<*, *>? = null
    /**
     * Both adapters are built lazily on first access in onCreate, when the view model and
     * preferences can be reached.
     */
    val flightsAdapter by lazy { SearchResultAdapter(viewModel, preferences) }
    val summaryAdapter by lazy { FilterAdapter(viewModel) }
    /**
     * Passed to viewModel.loadResults as the size of the first page.
     */
    var pageSize = 20 // Number of items per page
    var currentPage = 1 // Start with page 1
    /**
     * Reads preferences on every access, so onResume shows the current region's currency. The cast
     * throws if preferences is not an AppPreferences.
     */
    val regionModel: RegionModel? get() = (preferences as AppPreferences).getRegion()
    var selectedTab = 1
    /**
     * These selection lists are passed unchanged to viewModel.filterResults. The star projection
     * means nothing can be added through these references; they can only be replaced.
     */
    var searchItems: MutableList<Tripset> = ArrayList()
    val itemList = ArrayList<String?>()
    var selectedDurationRanges: MutableList<*> = ArrayList<Any>()
    var selectedTimesRanges: MutableList<*> = ArrayList<Any>()
    var selectedAirportsPos: MutableList<*> = ArrayList<Any>()
    var selectedAirlinesPos: MutableList<*> = ArrayList<Any>()
    var selectedPriceRanges: MutableList<*> = ArrayList<Any>()
    var selectedSitePos: MutableList<*> = ArrayList<Any>()
    var selectedAircraftPos: MutableList<*> = ArrayList<Any>()
    var selectedQualityPos: MutableList<*> = ArrayList<Any>()
    var selectedCabinPos: MutableList<*> = ArrayList<Any>()
    val selectedStopsPos = ArrayList<AdsData>()
    /**
     * registerForActivityResult has to be called before the activity starts, so this is a field
     * initializer. Results go to SearchResultRefreshListener, the same listener class used for
     * pull-to-refresh.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultRefreshListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Status bar icons are drawn light (not dark) over the screen's own background.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        // Lets content draw behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Hides the navigation bar until the user swipes it back in; sticky immersive mode hides
        // it again afterwards.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // This reads binding, so the layout must already be inflated at this point.
        topSheetBehavior = TopSheetBehavior.from<View>(binding?.bottomBar)

        supportFragmentManager.beginTransaction()
            .add(
                R.id.flight_container,
                SearchTripFragment()
            )
            .commit()
        searchId = intent.getStringExtra("searchId")
        Logger.tag("API_FLOW").d()
        tripType = intent.getStringExtra("tripType")
        // Shared list of legs. If it is empty, an error dialog finishes the activity on dismiss
        // and no header or loading happens, but the lists and observers below are still set up.
        val locations = MainActivity.locations
        // Check if the list is empty
        if (locations.isEmpty()) {
            // Show an error dialog
            showErrorDialog(
                this,
                getString(R.string.error_message)
            ) {
                // Close the activity
                finish()
            }
        } else {
            // The route text always starts at the first leg's departure.
            val ap = locations[0].departure?.ap
            val aw = locations[0].arrival?.ap
            val appPreferences = preferences as AppPreferences
            // Falls back to the default date from preferences when the first leg has no departure
            // date.
            val dp = locations[0].departureDate ?: appPreferences.getDefaultDate()
            // If no traveller data is stored, the count shown is "1".
            val tot = appPreferences.getTraveller()?.totCount ?: "1"
            when (tripType) {
                "one_way" -> {
                    // One-way example: the formatted date, then ", ", the adult label and the
                    // count, e.g. "<date>, <adult> 2". The route reads "<ap> - <aw>".
                    binding?.durationView?.text = StringBuilder().append(formatDate(dp))
                        .append(", ").append(getString(R.string.adult)).append(" ").append(tot)
                    binding?.priceView?.text = "$ap - $aw"
                }

                "round_trip" -> {
                    // Adds " - " and the formatted return date. A missing return date formats an
                    // empty string.
                    binding?.durationView?.text = StringBuilder().append(formatDate(dp))
                        .append(" - ").append(formatDate(locations[0].returnDate ?: "")).append(", ")
                        .append(getString(R.string.adult)).append(" ").append(tot)
                    binding?.priceView?.text = "$ap - $aw"
                }

                "multi_city" -> {
                    // Multi-city spans the first leg's departure date to the last leg's departure
                    // date. The route runs from the first origin to the last leg's arrival.
                    binding?.durationView?.text = StringBuilder().append(
                        formatDate(
                            locations[0].departureDate ?: appPreferences.getDefaultDate()
                        )
                    )
                        .append(" - ").append(
                            formatDate(
                                locations.last().departureDate
                                    ?: appPreferences.getDefaultDate()
                            )
                        )
                        .append(", ").append(getString(R.string.adult)).append(" ").append(tot)
                    binding?.priceView?.text = "$ap - ${locations.last().arrival?.ap}"
                }
            }
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            // Both the active network and its capabilities must be non-null. A network with
            // neither Wi-Fi nor cellular transport, such as Ethernet only, gets the no-internet
            // dialog instead of loading.
            val networkCapabilities =
                if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // Load only over Wi-Fi or cellular
            if (networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            ) {
                loadTripData()
            } else {
                // The dialog is given a SearchResultFactory built with case 3.
                showNoInternetDialog(
                    this,
                    SearchResultFactory(this, 3)
                )
            }

        }


        // RESULTS
        binding?.flightsList?.apply {
            // Vertical list of flight results.
            layoutManager = LinearLayoutManager(this@SearchResultActivity)
            adapter = flightsAdapter
        }

        // SUMMARY
        (binding)?.resultsList?.run {
            // Horizontal row of summary items, in normal (not reversed) order.
            layoutManager = LinearLayoutManager(
                this@SearchResultActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = summaryAdapter
        }

        // OBSERVERS
        observeViewModel()

        // BACK
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back finishes the activity at once, with no confirmation.
            override fun handleOnBackPressed() = finish()
        })
        // Pull-to-refresh uses the same listener class that handles resultLauncher results.
        binding?.refreshLayout?.setOnRefreshListener(SearchResultRefreshListener(this))
        flightsAdapter.dealListener = ProviderDealHandler(this)
    }

    // Delay for the given step, logged under the DelayFlow tag
    fun getDelay(step: Int): Long {
        // Steps 0 and 1 give 4000 ms and step 2 gives 3000 ms. Any other value, including
        // negatives, gives 2000 ms; for example, step 5 gives 2000.
        val delayMillis = when (step) {
            0, 1 -> 4000L
            2 -> 3000L
            else -> 2000L
        }
        Logger.tag("DelayFlow").d()
        return delayMillis
    }

    /**
     * Needs MainActivity.locations to be non-empty whenever searchId is set; locations[0] throws
     * on an empty list.
     */
    fun loadTripData() {
        if (searchId != null) {
            // The first page is requested before the legs are handed to the view model.
            fetchFirstPage()
            when (tripType) {
                "one_way" -> {
                    viewModel.processFlights(
                        listOf(MainActivity.locations[0])
                    )

                }

                "round_trip" -> {
                    val locations = MainActivity.locations
                    // Round trip sends two legs: the first leg as given, then a reverse leg that
                    // swaps arrival and departure and uses the return date. For example, A→B out
                    // gives B→A back on the return date.
                    viewModel.processFlights(
                        listOf(
                            locations[0],
                            FlightLocation(
                                locations[0].arrival,
                                locations[0].departure,
                                locations[0].returnDate
                            )
                        )
                    )


                }

                "multi_city" -> {
                    viewModel.processFlights(MainActivity.locations)


                }

            }

        } else {
            // Without a search id, only the trip type is set, defaulting to "one_way".
            viewModel.setTripType(tripType ?: "one_way")


        }
    }

    /**
     * Puts the screen into its waiting state before the request. Pull-to-refresh is disabled so a
     * refresh cannot start while the first page is loading.
     */
    fun fetchFirstPage() {
        binding?.run {
            noSearchResult.hide()
            emptyContainer.show()
            shimmerLayout.show()
            stopsView.text = getString(R.string.preparing_results)
            imgSearchDone.hide()
            refreshLayout.isEnabled = false

            secondShimmerLayout.startShimmer()
        }
        Logger.tag("API_FLOW").d()
        // A missing search id is sent as an empty string.
        viewModel.loadResults(
            pageSize, searchId ?: ""
        )
    }

    /**
     * Hides every placeholder, error, summary and loading layout so the results list is uncovered;
     * showSearchResults calls this first.
     */
    fun showLoadingState() {
        binding?.apply {
            emptyContainer.hide()
            shimmerLayout.hide()
            errorLayout.hide()
            summaryLayout.hide()
            loadingLayout.hide()
        }
    }

    fun showSearchResults() {
        showLoadingState()
        lifecycleScope.launch {
            // New results are shown from the top, not from the previous scroll position.
            binding?.flightsList?.scrollToPosition(0)
        }
        binding?.run {
            stopsView.text = getString(R.string.show_result)
            imgSearchDone.show()
            // Pull-to-refresh is turned back on, matching the disable in fetchFirstPage.
            refreshLayout.isEnabled = true
            if (secondShimmerLayout.isShimmerVisible) {
                secondShimmerLayout.hideShimmer()
            }
            // The empty container briefly shows the finished message and is hidden again after
            // 3000 ms. If the scope is already cancelled, the check below hides it at once,
            // because the delayed launch would never run.
            emptyContainer.show()
        }
        if (!coroutineScope.isActive) {
            binding?.emptyContainer?.hide()
        }
        coroutineScope.launch {
            delay(3000L)
            binding?.emptyContainer?.hide()
        }
    }

    /**
     * Each LiveData is wrapped in LiveDataObserver(28, ...) and bound to this activity's
     * lifecycle. The second argument of SearchResultHandler2 picks which stream it handles: 8
     * clicks, 0 loading, 1 sites, 2 dates, 3 filters, 4 status, 5 count, 6 times, 9 cabins, 10
     * qualities, 11 errorState and 12 error.
     */
    override fun observeViewModel() {
        viewModel.itemClickedLiveData.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 8)
            )
        )
        viewModel.flights.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultObserver(this, viewModel)
            )
        )
        viewModel.loading.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 0)
            )
        )
        viewModel.sites.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 1)
            )
        )
        viewModel.dates.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 2)
            )
        )
        viewModel.filters.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 3)
            )
        )
        viewModel.cities.observe(this, LiveDataObserver(
            28,
            SearchResultObserverForAds(viewModel, this)
        ))
        viewModel.status.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 4)
            )
        )
        viewModel.count.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 5)
            )
        )
        viewModel.times.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 6)
            )
        )
        viewModel.cabins.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 9)
            )
        )
        viewModel.qualities.observe(
            this,
            LiveDataObserver(
                28,
                SearchResultHandler2(this, 10)
            )
        )
        viewModel.errorState.observe(this, LiveDataObserver(28, SearchResultHandler2(this, 11)))
        viewModel.error.observe(this, LiveDataObserver(28, SearchResultHandler2(this, 12)))

        // Airlines are handled by ItemClickClickObserver, not by SearchResultHandler2.
        viewModel.airlines.observe(this, LiveDataObserver(28, ItemClickClickObserver(this, viewModel)))
    }

    override fun onPause() {
        super.onPause()
        // Cancelling is permanent for this scope; see the coroutineScope field.
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After a pause the delayed hide can no longer run, so the empty container is hidden here.
        if (!coroutineScope.isActive) {
            binding?.emptyContainer?.hide()
        }
        binding?.subtitleView?.run {
            // Shows the region's currency code, or "USD" when no region is stored.
            val currency = regionModel?.currencyCode ?: "USD"
            text = currency
        }

    }

    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result)
        binding?.apply {
            // Links the view model to the layout. Setting lifecycleOwner lets the layout's
            // LiveData expressions update.
            setState(viewModel)
            lifecycleOwner = this@SearchResultActivity
        }
    }

    fun applyFilters(data: FilterData?) {
        // The status object lives in the companion, so its flags are shared by every instance of
        // this activity.
        val status = defaultFilterStatus
        // Set when any one of the ten flags is true; for example, only priceStatus true still
        // gives true.
        status.isFilterApplied = status.stopStatus || status.timeStatus || status.durationStatus ||
                status.priceStatus || status.airlineStatus || status.airportStatus ||
                status.siteStatus || status.aircraftStatus || status.qualityStatus || status.cabinStatus
        viewModel.filterResults(
            data,
            selectedTimesRanges, selectedDurationRanges, selectedPriceRanges,
            selectedAirportsPos, selectedAirlinesPos, selectedSitePos,
            selectedAircraftPos, selectedQualityPos, selectedCabinPos
        )
    }

    override fun setStatusBarColor() {
        setLightStatusBar(this, false)
        // Turns off the light status bar style, then sets the status bar colour from the resource
        // id resolved through ContextCompat.
        applyStatusBarColor(this, ContextCompat.getColor(this, 2131100475))
    }

    /**
     * Network status changes are ignored on this screen; connectivity is checked only once, in
     * onCreate.
     */
    override fun showNetworkStatus(isConnected: Boolean) {
    }

    /**
     * Static state shared by all instances and kept for the life of the process.
     */
    companion object {
        var searchParams: LinkedTreeMap<*, *>? = null
        var searchKey: String? = ""
        var selectedSortTitle: String? = null
        val defaultFilterStatus = FilterStatus()

        val cachedResults = ArrayList<SeekbarTimeRange>()
        val cachedItems = ArrayList<SeekbarTimeRange>()
        val cachedOptions = ArrayList<Int>()

    }


}
