package com.velvelio.cheapflights.view.search_trip.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.MixpanelApi

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector

import androidx.core.content.ContextCompat

import app.binding.SearchFormBinding

import di.ActivityComponentImpl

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

import searchlocation.ArrivalAdapter
import searchlocation.DepartureAdapter
import searchlocation.FlightLocationActivityInjector
import app.location.search.SearchFormViewModel
import searchlocation.arrivalInputObserver
import searchlocation.departureInputObserver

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

    private var binding: SearchFormBinding? = null
    val viewModel: SearchFormViewModel by viewModels()

    private var side: String? = null
    private var direction: String? = null

    private val departureAdapter by lazy { DepartureAdapter() }
    private val arrivalAdapter by lazy { ArrivalAdapter() }

    private var selectedLocation: FlightLocation? = null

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
    private fun updateArrivalText() {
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
    private fun updateDepartureText() {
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
                ((generatedComponent() as FlightLocationActivityInjector) as ActivityComponentImpl).singletonComponent
            BaseActivity_MembersInjector.injectPreferences(
                this,
                singletonComponent.preferencesProvider.get() as Preferences
            )
            BaseActivity_MembersInjector.injectMixpanelAPI(
                this,
                singletonComponent.mixpanelProvider.get() as MixpanelApi
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whichever field last gained focus decides the "side" reported by
        // getItemClickedLiveData().
        binding?.destinationInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    side = "departure"
                }
            }
        binding?.originInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    side = "arrival"
                }
            }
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
        stateScope.launch {
            viewModel.departureAiportsState.collect { state ->
                departureInputObserver(this@FlightLocationActivity)
            }
        }

        resultScope.launch {
            viewModel.arrivalAiportsState.collect { state ->
                arrivalInputObserver(this@FlightLocationActivity)
            }
        }

        // Set up layout manager and adapter for originResults
        binding?.originResults?.layoutManager = LinearLayoutManager(this)
        binding?.originResults?.adapter = departureAdapter

        // Set up layout manager and adapter for destinationResults
        binding?.destinationResults?.layoutManager = LinearLayoutManager(this)
        binding?.destinationResults?.adapter = arrivalAdapter

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        stateScope.cancel()
        resultScope.cancel()
    }

    override fun observeViewModel() {
        val viewModel = viewModel
        // Every result puts the id under "departureLocationId"; the caller tells departure and
        // arrival apart only by "side".
        viewModel.getItemClickedLiveData().observe(this, Observer { jsonId ->
            val intent = Intent()
            intent.putExtra("side", side)
            intent.putExtra("departureLocationId", jsonId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
        // departureClick and arrivalClick report a fixed side, whatever field has focus.
        viewModel.departureClick.observe(this, Observer { jsonId ->
            val intent = Intent()
            intent.putExtra("side", "departure")
            intent.putExtra("departureLocationId", jsonId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
        viewModel.arrivalClick.observe(this, Observer { jsonId ->
            val intent = Intent()
            intent.putExtra("side", "arrival")
            intent.putExtra("departureLocationId", jsonId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    companion object {
        @JvmStatic
        fun showEmptyState(activity: FlightLocationActivity) {
            // Clears the departure list, hides its panel and progress indicator, and shows the
            // not-found label.
            activity.departureAdapter.submitList(emptyList())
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
