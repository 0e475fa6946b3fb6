package com.velvelio.cheapflights.view.search_trip.details

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FlightDetailsBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.view.InjectingActivity
import androidx.core.content.ContextCompat
import app.callbacks.LiveDataObserver
import app.flightdetail.DetailActionCallback
import app.flightdetail.DetailResultHandler
import app.flightdetail.LegAdapter
import app.flightdetail.ProviderAdapter
import app.flightdetail.ProviderAdapter2
import app.flightdetail.ResultsViewModel
import util.ViewUtils
import javax.inject.Inject

class FlightDetailActivity : InjectingActivity(3) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: ResultsViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    var binding: FlightDetailsBinding? = null
    var searchId: String? = null
    var resultId: String? = null
    var tripType: String? = null
    /**
     * Each adapter is created on first use, which is when it is attached in onCreate.
     */
    val optionsAdapter: ProviderAdapter by lazy { DetailActionCallback(this, 0)() as ProviderAdapter }
    val footerAdapter: ProviderAdapter2 by lazy { DetailActionCallback(this, 3)() as ProviderAdapter2 }
    val headerAdapter: LegAdapter by lazy { DetailActionCallback(this, 4)() as LegAdapter }
    var providers: ArrayList<Provider?>? = null
    val airlineLogos = ArrayList<List<String>?>()
    var pendingItems: MutableList<Provider>? = ArrayList()

    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_detail)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
    }

    override fun observeViewModel() {
        viewModel.itemClickedLiveData.observe(this, LiveDataObserver(10, DetailResultHandler(this, 0)))
        viewModel.loadingStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 1)))
        viewModel.providersStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 2)))
        viewModel.errorStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 3)))
        viewModel.navigationStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 4)))
        viewModel.searchResultStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 6)))
        viewModel.filterStateView.observe(this, LiveDataObserver(10, DetailResultHandler(this, 5)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
        searchId = intent.getStringExtra("searchId")
        resultId = intent.getStringExtra("resultId")
        // as? gives null when the extra is absent or is not an ArrayList.
        providers = intent.getSerializableExtra("providers") as? ArrayList<Provider?>
        // The logos are appended to the existing list because airlineLogos is a val.
        intent.getSerializableExtra("airlineLogos")?.let {
            airlineLogos.addAll(it as ArrayList<List<String>?>)
        }
        tripType = intent.getStringExtra("tripType")
        // searchId and resultId are mutable properties, so Kotlin cannot smart-cast them. The
        // elvis fallbacks satisfy the compiler even though both were just checked for null.
        if (searchId != null && resultId != null) {
            viewModel.searchFlights(searchId ?: "", resultId ?: "")
        } else onBackPressedDispatcher.onBackPressed()
        // The lists below are set up even when the ids were missing and the back path was taken.
        binding?.outboundList?.apply {
            layoutManager = LinearLayoutManager(this@FlightDetailActivity, LinearLayoutManager.VERTICAL, false)
            adapter = headerAdapter
        }
        binding?.inboundList?.apply {
            layoutManager = LinearLayoutManager(this@FlightDetailActivity, LinearLayoutManager.VERTICAL, false)
            adapter = optionsAdapter
        }
        binding?.multiCityList?.apply {
            adapter = footerAdapter
        }
        observeViewModel()
    }

    override fun showNetworkStatus(show: Boolean) {}

    override fun setStatusBarColor() {
        ViewUtils.setLightStatusBar(this, true)
        ViewUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.background_colors))
    }
}
