package com.velvelio.cheapflights.view.search_trip

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.T_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseHomeBinding
import browser.CustomTabsBuilder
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
import render.FlightLocationDefaults
import search.BaseSearchFragment
import app.search.ui.DeepLinkClickListener
import search.SearchFlightsObserver
import app.search.ui.SearchResultHandler
import app.search.ui.TabSelectListener
import app.search.ui.VideoPreparedListener
import app.ads.MainViewModel
import util.DateUtils

class SearchFlightsFragment : BaseSearchFragment() {
    var binding: BaseHomeBinding? = null
    val searchViewModel by viewModels<SearchViewModel>()
    val tripViewModel by activityViewModels<MainViewModel>()
    val adapter by lazy { LocationAdapter(this) }

    var analyticsManager: AnalyticsManager? = null

    lateinit var preferences: Preferences


    var selectedTab: Int = 0
    var selectedDirection: String? = null

    // Activity result launchers; the results are handled by SearchResultHandler
    val locationLauncher = Q(T_2(2), SearchResultHandler(this, 0))

    val departureLauncher = Q(T_2(2), SearchResultHandler(this, 1))

    val returnLauncher = Q(T_2(2), SearchResultHandler(this, 2))

    val multiCityLauncher = Q(T_2(2), SearchResultHandler(this, 3))

    override fun B(inflater: LayoutInflater,
                   container: ViewGroup?): View? {
        binding = DataBindingUtil
            .inflate<BaseHomeBinding>(inflater,
                R.layout.fragment_search_flights,
                container,
                false)
        binding?.lifecycleOwner = p()
        binding?.setViewModel(searchViewModel)
        return binding?.root
    }

    override fun I() {
        super.I()
        refreshTravellerInfo()
    }

    override fun M(view: View) {
        binding?.resultsList?.run {
            layoutManager = LinearLayoutManager(S())
            adapter = this@SearchFlightsFragment.adapter
        }
        binding?.tabLayout?.run {
            addOnTabSelectedListener(TabSelectListener(0, this@SearchFlightsFragment))
        }
        (binding?.toolbarInclude?.first as TextView?)?.run {
            setOnClickListener(DeepLinkClickListener(this@SearchFlightsFragment, 0))
        }
        (binding?.toolbarInclude?.second as TextView?)?.run {
            setOnClickListener(DeepLinkClickListener(this@SearchFlightsFragment, 1))
        }
        // getTabAt returns null for an index out of range, so then no tab is selected.
        binding?.tabLayout?.getTabAt(MainActivity.selectedTab)?.select()
        // Each observer uses the same callback class; the index picks which handler the value goes
        // to.
        searchViewModel.singleLocationView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 5))
        )
        searchViewModel.itemClickedLiveData.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 6))
        )
        searchViewModel.singleErrorsView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 7))
        )
        searchViewModel.selectedTabView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 0))
        )
        searchViewModel.multiCityClicksView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 1))
        )

        searchViewModel.multiCityLocationsView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 2))
        )
        searchViewModel.multiCityErrorsView.observe(
            p(),
            LiveDataObserver(23, SearchFlightsObserver(this, 3))
        )

        // Addresses the raw video inside this app's own package by resource id.
        val uri =
            Uri.parse("android.resource://" + S().packageName + "/" + R.raw.tab_bg_video)

        // Unlike the other accesses, this throws if binding is null.
        binding!!.videoView.apply {
            setVideoURI(uri)
            // The video surface stays behind the window, and the transparent format lets parts of
            // the layout around it show through.
            setZOrderOnTop(false)
            holder.setFormat(PixelFormat.TRANSPARENT)
            setOnPreparedListener(VideoPreparedListener(this@SearchFlightsFragment))
        }
    }

    /**
     * Empty when there is no location, no selected tab or a tab other than one-way or round trip.
     * A one-way trip with no departure date also gives "". A round trip always contains " - ",
     * even with a date missing: only a departure gives "<departure> - ".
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
                    HomeTab.OneWay -> {
                        val departureDate = location.departureDate ?: return date
                        DateUtils.formatDate(departureDate) ?: return date
                    }
                    HomeTab.RoundTrip -> {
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

    /**
     * A null or empty url does nothing. Title visibility 1 asks Custom Tabs to show the page
     * title.
     */
    fun openInChrome(url: String?) {
        if (!url.isNullOrEmpty()) {
            Logger2.log()
            val builder = CustomTabsBuilder()
            builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            val customTabsIntent = builder.build()
            val intent = customTabsIntent.first as Intent
            try {
                // Pinning the Chrome package means launch fails if Chrome is absent; the exception
                // is only logged and nothing opens.
                intent.setPackage("com.android.chrome")
                // Assigning flags replaces any flags already set on this intent.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                customTabsIntent.launchUrl(S(), Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openLocationSearch(direction: String?) {
        // The extra keys must match the ones FlightLocationActivity reads.
        val intent = Intent(S(), FlightLocationActivity::class.java).apply {
            putExtra("direction", direction)
            putExtra("selectedLocation", selectedLocation)
        }
        locationLauncher.a(intent)
        // Called right after launch so the slide animation applies to the screen just started.
        R().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    fun openMultiCityLocationSearch(direction: String?, multiCityClickData: MultiCityClickData) {
        val intent = Intent(S(), FlightLocationActivity::class.java).apply {
            putExtra("direction", direction)
            putExtra("selectedLocation", multiCityClickData.flightLocation)
        }
        multiCityLauncher.a(intent)
        R().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    fun refreshTravellerInfo() {
        searchViewModel.applySingleLocation(selectedLocation)
        // Defaults to one traveller when nothing is saved.
        var totNoOfTraveller = "1"
        val airportPreference = (preferences as AppPreferences).savedTraveller()
        val totCount = airportPreference?.totCount
        if (totCount != null) {
            totNoOfTraveller = totCount.toString()
        }
        // Plural only above one: 3 gives "3 adults", 1 gives "1 adult". A non-numeric count counts
        // as 0 and gets the singular.
        val adultsTraveller = if ((totNoOfTraveller.toIntOrNull() ?: 0) > 1) o(R.string.adults) else o(R.string.adult)
        binding?.stopsText?.text =
            StringBuilder().append(totNoOfTraveller).append(" ").append(adultsTraveller)
        // Unknown or missing cabin codes fall back to economy, like "e".
        binding?.subtitleText?.text = when ((preferences as AppPreferences).cabinClass()) {
            "b" -> o(R.string.business)
            "p" -> o(R.string.premium_economy)
            "f" -> o(R.string.first)
            "e" -> o(R.string.economy)
            else -> o(R.string.economy)
        }
    }

    companion object {
        @JvmStatic
        val selectedLocation: FlightLocation
            get() = MainActivity.locations.getOrNull(0)
                ?: FlightLocationDefaults.DEFAULT
    }
}
