/*
 * Runs the flight search home screen: a data-bound layout over SearchViewModel, trip-type tabs,
 * toolbar buttons and a background video from raw resources. onAttach pulls preferences and
 * analytics from the Hilt fragment component, and onCreateView inflates the binding. onViewCreated
 * wires the list and tabs and adds seven LiveData observers, each feeding
 * SearchFlightsActionHandler. Location pickers open through result launchers whose results return
 * to SearchResultHandler. onResume rebuilds the traveller and cabin text from saved preferences.
 */
package com.velvelio.cheapflights.view.search_trip

import android.content.Context
import app.util.HiltFragmentUtils
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.FragmentComponent
import app.binding.BaseHomeBinding
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.HomeTab
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import app.flight.search.LocationAdapter
import app.flight.search.SearchViewModel
import logging.Logger as Logger2
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.search.ui.DeepLinkClickListener
import app.search.ui.SearchFlightsActionHandler
import app.search.ui.SearchResultHandler
import app.search.ui.TabSelectListener
import app.search.ui.VideoPreparedListener
import app.ads.MainViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import util.DateUtils

class SearchFlightsFragment : Fragment() {
    var binding: BaseHomeBinding? = null
    val searchViewModel by viewModels<SearchViewModel>()
    val tripViewModel = activityViewModels<MainViewModel>()
    /**
     * This is a Lazy rather than a delegate, so the adapter is built on the first .value read in
     * onViewCreated and reused after that.
     */
    val adapter = lazy { LocationAdapter(searchViewModel) }

    var analyticsManager: AnalyticsManager? = null

    /**
     * It is set in onAttach, which always precedes onResume, so refreshTravellerInfo can read it.
     */
    lateinit var preferences: Preferences


    var selectedTab: Int = 0
    var selectedDirection: String? = null

    // Activity result launchers; the results are handled by SearchResultHandler
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultHandler(this, 0))

    /**
     * These and locationLauncher are created during construction, before the fragment is created,
     * as registerForActivityResult requires; registering later throws.
     */
    val departureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultHandler(this, 1))

    val returnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultHandler(this, 2))

    val multiCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultHandler(this, 3))

    /** The home's ViewModels come from the graph of the activity's component, as the activity's own do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponentManager(this).generatedComponent() as FragmentComponent
        preferences = component.singletonComponent.preferencesProvider.get() as Preferences
        analyticsManager = component.singletonComponent.analyticsProvider.get() as AnalyticsManager
    }

    override fun onCreateView(inflater: LayoutInflater,
                   container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil
            .inflate<BaseHomeBinding>(inflater,
                R.layout.fragment_search_flights,
                container,
                false)
        // Binding to the view lifecycle rather than the fragment's stops LiveData updates to views
        // that were destroyed while the fragment lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(searchViewModel)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, so traveller and cabin choices saved elsewhere show
        // up.
        refreshTravellerInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.resultsList?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchFlightsFragment.adapter.value
        }
        binding?.tabLayout?.run {
            // The listener is added before the saved tab is selected below, so that selection
            // reaches it.
            addOnTabSelectedListener(TabSelectListener(0, this@SearchFlightsFragment))
        }
        // The swap arrow is outside the binding's click wiring, so it reaches the view model here.
        binding?.swapFilter?.setOnClickListener { searchViewModel.onItemClicked(it) }
        (binding?.toolbarInclude?.closeButton as TextView?)?.run {
            setOnClickListener(DeepLinkClickListener(this@SearchFlightsFragment, 0))
        }
        (binding?.toolbarInclude?.backButton as TextView?)?.run {
            setOnClickListener(DeepLinkClickListener(this@SearchFlightsFragment, 1))
        }
        // Restores the tab kept in MainActivity; an index with no tab gives null, and then nothing
        // is selected.
        binding?.tabLayout?.getTabAt(MainActivity.selectedTab)?.select()
        // The observers use viewLifecycleOwner, so a recreated view registers fresh ones and the
        // old ones do not linger.
        searchViewModel.singleLocationView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 5))
        )
        searchViewModel.itemClickedLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 6))
        )
        searchViewModel.singleErrorsView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 7))
        )
        searchViewModel.selectedTabView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 0))
        )
        searchViewModel.multiCityClicksView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 1))
        )

        searchViewModel.multiCityLocationsView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 2))
        )
        searchViewModel.multiCityErrorsView.observe(
            viewLifecycleOwner,
            LiveDataObserver(23, SearchFlightsActionHandler(this, 3))
        )

        // Builds an android.resource URI from the package name and the raw resource id of the
        // bundled video.
        val uri =
            Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.tab_bg_video)

        binding!!.videoView.apply {
            setVideoURI(uri)
            // The surface stays behind the window and uses a transparent pixel format, so the
            // views around it stay visible.
            setZOrderOnTop(false)
            holder.setFormat(PixelFormat.TRANSPARENT)
            setOnPreparedListener(VideoPreparedListener(this@SearchFlightsFragment))
        }
    }

    /**
     * ONE_WAY with a date gives that formatted date, and RETURN gives "departure - return" with
     * the side of any missing date left empty. Any other tab, no location, a null formatDate
     * result on ONE_WAY, or a thrown exception gives "".
     */
    val dateText: String
        get() {
            var date = ""
            try {

                val location =
                    searchViewModel
                        .singleLocationView
                        .value ?: return ""
                date = when (searchViewModel.selectedTabView.value) {
                    HomeTab.ONE_WAY -> {
                        val departureDate = location.departureDate ?: return date
                        DateUtils.formatDate(departureDate) ?: return date
                    }
                    HomeTab.RETURN -> {
                        val builder = StringBuilder()
                        location.departureDate?.let { builder.append(DateUtils.formatDate(it)) }
                        builder.append(" - ")
                        location.returnDate?.let { builder.append(DateUtils.formatDate(it)) }
                        builder.toString()
                    }
                    else -> return date
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date
        }

    fun openInChrome(url: String?) {
        // A null or empty URL does nothing.
        if (!url.isNullOrEmpty()) {
            Logger2.log()
            val builder = CustomTabsIntent.Builder().setShowTitle(true)
            val customTabsIntent = builder.build()
            val intent = customTabsIntent.intent
            try {
                // Pinning the package sends the tab only to Chrome; if it cannot be launched, the
                // exception is caught and printed and nothing opens.
                intent.setPackage("com.android.chrome")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openLocationSearch(direction: String?) {
        val intent = Intent(requireContext(), FlightLocationActivity::class.java).apply {
            putExtra("direction", direction)
            // The current shared selection is passed along as an extra, and the result comes back
            // through locationLauncher's SearchResultHandler.
            putExtra("selectedLocation", selectedLocation)
        }
        locationLauncher.launch(intent)
        // Called right after launch so the new activity slides in from the right.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun openMultiCityLocationSearch(direction: String?, multiCityClickData: MultiCityClickData) {
        val intent = Intent(requireContext(), FlightLocationActivity::class.java).apply {
            putExtra("direction", direction)
            // Passes the clicked leg's location instead of the shared selection, and the result
            // returns through multiCityLauncher.
            putExtra("selectedLocation", multiCityClickData.flightLocation)
        }
        multiCityLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun refreshTravellerInfo() {
        searchViewModel.applySingleLocation(selectedLocation)
        var totNoOfTraveller = "1"
        val airportPreference = (preferences as AppPreferences).savedTraveller()
        val totCount = airportPreference?.totCount
        if (totCount != null) {
            totNoOfTraveller = totCount.toString()
        }
        // With no saved traveller the text is "1 adult", and a saved total of 3 gives "3 adults";
        // a total that does not parse counts as 0 and stays singular.
        val adultsTraveller = if ((totNoOfTraveller.toIntOrNull() ?: 0) > 1) getString(R.string.adults) else getString(R.string.adult)
        binding?.stopsText?.text =
            StringBuilder().append(totNoOfTraveller).append(" ").append(adultsTraveller)
        // Any code other than b, p or f, including none, shows economy.
        binding?.subtitleText?.text = when ((preferences as AppPreferences).cabinClass()) {
            "b" -> getString(R.string.business)
            "p" -> getString(R.string.premium_economy)
            "f" -> getString(R.string.first)
            "e" -> getString(R.string.economy)
            else -> getString(R.string.economy)
        }
    }

    companion object {
        /**
         * Falls back to a default-constructed FlightLocation when MainActivity.locations is empty,
         * so callers never get null.
         */
        @JvmStatic
        val selectedLocation: FlightLocation
            get() = MainActivity.locations.getOrNull(0)
                ?: FlightLocation()
    }
}
