package com.velvelio.cheapflights.view.search_trip.location

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector

import androidx.core.content.ContextCompat

import app.binding.SearchFormBinding

import app.di.AppComponent

import com.mixpanel.android.mpmetrics.MixpanelAPI

import util.hide
import util.setLightStatusBar
import util.setStatusBarColor
import util.show
import util.showKeyboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.preferences.Preferences

import app.location.search.ArrivalInputObserver
import app.location.search.DepartureInputObserver
import app.location.search.LocationActionConsumer
import app.location.search.LocationFocusListener
import app.location.search.LocationViewFactory
import app.location.search.SearchFormViewModel

// Lets the user pick the departure or arrival airport of a flight search.
class FlightLocationActivity :
    BaseActivity() {
    /**
     * Guards inject() so the members are injected only once, even if the context-available
     * callback fires again.
     */
    private var injected = false

    init {
        // Runs inject() when the context becomes available, which happens before onCreate(), so
        // Preferences and MixpanelApi are set before BaseActivity uses them.
        addOnContextAvailableListener { inject() }
    }

    var binding: SearchFormBinding? = null
    val viewModel: SearchFormViewModel by viewModels()

    var side: String? = null
    private var direction: String? = null

    val departureAdapter = lazy(LocationViewFactory(this, 0))
    val arrivalAdapter = lazy(LocationViewFactory(this, 1))

    var selectedLocation: FlightLocation? = null

    private val stateScope = CoroutineScope(Dispatchers.Main)
    private val resultScope = CoroutineScope(Dispatchers.Main)

    override fun initViewBinding() {
        // Until this runs, binding is null, so every binding access below is null-safe.
        binding = DataBindingUtil.setContentView(this, 2131558433)
        binding?.let {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }
    }

    override fun showNetworkStatus(isNetConnected: Boolean) {}

    override fun setStatusBarColor() {
        setLightStatusBar(this, true)
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Fills originInput with "<locationname> (<ap>)", or clears it when the arrival name is null
     * or empty.
     */
    fun updateArrivalText() {
        binding?.originInput?.setText(
            if (selectedLocation?.arrival?.locationname.isNullOrEmpty()) {
                ""
            } else {
                "${selectedLocation?.arrival?.locationname} (${selectedLocation?.arrival?.ap})"
            }
        )
    }

    /**
     * Fills destinationInput from the departure location in the same way.
     */
    fun updateDepartureText() {
        binding?.destinationInput?.setText(
            if (selectedLocation?.departure?.locationname.isNullOrEmpty()) {
                ""
            } else {
                "${selectedLocation?.departure?.locationname} (${selectedLocation?.departure?.ap})"
            }
        )
    }

    override fun inject() {
        if (!injected) {
            injected = true
            // Field injection of BaseActivity's dependencies from the singleton component.
            val singletonComponent =
                (generatedComponent() as AppComponent).singletonComponent
            BaseActivity_MembersInjector.injectPreferences(
                this,
                singletonComponent.preferencesProvider.get() as Preferences
            )
            BaseActivity_MembersInjector.injectMixpanelAPI(
                this,
                singletonComponent.mixpanelApiProvider.get() as MixpanelAPI
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whichever field last gained focus decides the side a picked airport goes to.
        binding?.destinationInput?.onFocusChangeListener = LocationFocusListener(this, 0)
        binding?.originInput?.onFocusChangeListener = LocationFocusListener(this, 1)
        direction = intent.getStringExtra("direction")
        // The caller must pass a FlightLocation under "selectedLocation"; the non-null cast throws
        // if the extra is missing.
        selectedLocation = intent.getSerializableExtra("selectedLocation") as FlightLocation
        // Any other direction, including null, opens the arrival field.
        if (direction == "departure") {
            binding?.destinationInput?.requestFocus()
            binding?.destinationInput?.let { destinationInput ->
                showKeyboard(destinationInput)
            }
            // Clears the field being edited and shows the stored value in the other field.
            binding?.destinationInput?.setText("")
            updateArrivalText()
            side = "departure"
        } else {
            binding?.originInput?.requestFocus()
            binding?.originInput?.let { originInput ->
                showKeyboard(originInput)
            }
            binding?.originInput?.setText("")
            updateDepartureText()
            side = "arrival"
        }

        // These scopes are not tied to the lifecycle, so onDestroy() must cancel them or the
        // collectors outlive the activity.
        stateScope.launch { DepartureInputObserver(this@FlightLocationActivity).observe() }

        resultScope.launch { ArrivalInputObserver(this@FlightLocationActivity).observe() }

        // Set up layout manager and adapter for originResults
        binding?.originResults?.layoutManager = LinearLayoutManager(this)
        binding?.originResults?.adapter = departureAdapter.value

        // Set up layout manager and adapter for destinationResults
        binding?.destinationResults?.layoutManager = LinearLayoutManager(this)
        binding?.destinationResults?.adapter = arrivalAdapter.value

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        stateScope.cancel()
        resultScope.cancel()
    }

    override fun observeViewModel() {
        // Clicks on the form's views, and the airport picked from either list; the picked one is
        // returned (result 101, extra "selectedLocation") once both ends are set.
        viewModel.itemClickedLiveData.observe(this) { LocationActionConsumer(this, 0).invoke(it) }
        viewModel.locationClick.observe(this) { LocationActionConsumer(this, 1).invoke(it) }
    }

    companion object {
        @JvmStatic
        fun showEmptyState(activity: FlightLocationActivity) {
            // Clears the departure list, hides its panel and progress indicator, and shows the
            // not-found label.
            activity.departureAdapter.value.submitList(emptyList())
            activity.binding?.originPanel?.hide()
            activity.binding?.destinationLabel?.text =
                activity.getString(R.string.not_found_airport)
            activity.binding?.progressIndicator?.hide()
        }

        @JvmStatic
        fun showLoading(activity: FlightLocationActivity) {
            activity.binding?.progressIndicator?.show()
            activity.binding?.originPanel?.show()
        }
    }
}
