package com.velvelio.cheapflights.view.search_trip.details

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.N_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FlightDetailsBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.base.BaseActivity
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import flightdetail.LegAdapter
import app.flightdetail.ProviderAdapter
import app.flightdetail.ProviderAdapter2
import app.flightdetail.ResultsViewModel
import util.ViewUtils
import javax.inject.Inject

@AndroidEntryPoint
class FlightDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: ResultsViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var binding: FlightDetailsBinding? = null
    var searchId: String? = null
    var resultId: String? = null
    private var tripType: String? = null
    /**
     * Each adapter is created on first use, which is when it is attached in onCreate.
     */
    private val optionsAdapter by lazy {
        ProviderAdapter {}
    }
    private val footerAdapter by lazy {
        ProviderAdapter2 {}
    }
    private val headerAdapter by lazy {
        LegAdapter {}
    }
    private var providers: ArrayList<Provider?>? = null
    private val airlineLogos = ArrayList<AirlineLogo>()
    private var pendingItems: List<ResultItem> = ArrayList()

    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_detail)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
    }

    override fun observeViewModel() {
        viewModel.itemClickedLiveData.observe(this) {

        }
        viewModel.loadingStateView.observe(this) {

        }
        viewModel.providersStateView.observe(this) {

        }
        viewModel.errorStateView.observe(this) {

        }
        viewModel.navigationStateView.observe(this) {

        }
        viewModel.searchResultStateView.observe(this) {

        }
        viewModel.filterStateView.observe(this) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, N_2(this, 5))
        searchId = intent.getStringExtra("searchId")
        resultId = intent.getStringExtra("resultId")
        // as? gives null when the extra is absent or is not an ArrayList.
        providers = intent.getSerializableExtra("providers") as? ArrayList<Provider?>
        // The logos are appended to the existing list because airlineLogos is a val.
        intent.getSerializableExtra("airlineLogos")?.let {
            airlineLogos.addAll(it as ArrayList<AirlineLogo>)
        }
        tripType = intent.getStringExtra("tripType")
        // searchId and resultId are mutable properties, so Kotlin cannot smart-cast them. The
        // elvis fallbacks satisfy the compiler even though both were just checked for null.
        if (searchId != null && resultId != null) {
            viewModel.searchFlights(searchId ?: "", resultId ?: "")
        } else onBackPressedDispatcher.c()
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
