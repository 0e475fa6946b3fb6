/*
 * Runs the trip search sheet: it inflates a data-bound layout, wires a location list and a
 * trip-type tab strip to a SearchViewModel, and keeps a passenger and seat-class summary in step
 * with the view model's LiveData. Preferences are fetched from the Hilt component in onAttach, so
 * they exist before onViewCreated first calls updateSummaryViews. Location pickers start through
 * result launchers registered at construction, each paired with a HomeActivityResultCallback. The
 * starting leg is read from the shared MainActivity.locations list and pushed into the view model
 * before the observers attach.
 */
package app.search_trip

import android.app.Activity
import app.util.HiltFragmentUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.MainViewModel
import app.binding.BaseHomeContentBinding
import app.callbacks.LiveDataObserver
import app.di.FragmentComponent
import app.flight.search.LocationAdapter
import app.flight.search.SearchViewModel
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.search.ui.TabSelectListener
import util.formatDate
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.HomeTab
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SearchTripFragment : Fragment() {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: Preferences
    private var selectedPosition = 0
    var pendingCount = 0
    var binding: BaseHomeContentBinding? = null
    /**
     * Built through the overridden defaultViewModelProviderFactory below, so it comes from
     * HiltFragmentUtils rather than the plain default factory.
     */
    val viewModel: SearchViewModel by viewModels()
    /**
     * Lazy, so the adapter is first built in onViewCreated and holds the same fragment-scoped view
     * model as the binding.
     */
    val adapter by lazy { LocationAdapter(viewModel) }
    /**
     * Activity-scoped, so the same instance is shared with the hosting activity.
     */
    val activityViewModel: MainViewModel by activityViewModels()

    /**
     * Result launchers must be registered before the fragment reaches STARTED, so they are created
     * as properties at construction time, not in a lifecycle callback.
     */
    // The picker answers 101 and the calendar 102; each result goes to the shared legs and the form.
    private val departureLocationLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback(this, 2))
    val returnLocationLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback(this, 3))
    val multiCityDepartureLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback(this, 0))
    private val multiCityReturnLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback(this, 1))

    /** The sheet's ViewModels come from the activity's component graph, as the home form's do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the generated component is not a
        // FragmentComponent.
        val component = FragmentComponentManager(this).generatedComponent() as FragmentComponent
        preferences = component.singletonComponent.preferencesProvider.get() as Preferences
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_top_sheet,
            container,
            false
        )
        // Bound to the view lifecycle, so layout bindings stop receiving LiveData updates once the
        // view is destroyed, even though the fragment may live on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the summary from stored preferences before any observer has fired.
        updateSummaryViews()

        binding?.resultsList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchTripFragment.adapter
        }
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectListener(1, this))
        // Get selected tab index
        val selectedTabIndex = MainActivity.selectedTab
        // Select correct tab safely
        binding?.tabLayout?.let { tabLayout ->
            val tab = if (selectedTabIndex in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(selectedTabIndex)
            } else null
            tab?.select()
        }
        // Update ViewModel with selected tab index
        viewModel.selectTab(selectedTabIndex)


        // The form starts from the shared first leg; the observers only refresh the summary.
        viewModel.applySingleLocation(getSelectedLocation())
        // Each stream here is observed twice: these observers only refresh the summary, while the
        // HomeFormCallback observers below handle the form itself. All are tied to
        // viewLifecycleOwner, so they are removed with the view.
        viewModel.singleLocationView.observe(viewLifecycleOwner) { location ->
            updateSummaryViews()
        }
        viewModel.itemClickedLiveData.observe(viewLifecycleOwner) { location ->
            updateSummaryViews()
        }
        viewModel.selectedTab.observe(viewLifecycleOwner) { tab ->
            updateSummaryViews()
        }
        viewModel.multiCityLocationsView.observe(viewLifecycleOwner) { location ->
            updateSummaryViews()
        }
        // The form's own streams: dates, clicks, errors, tab, leg clicks, legs and leg errors.
        viewModel.singleLocationView.observe(viewLifecycleOwner, LiveDataObserver(0, HomeFormCallback(this, 0)))
        viewModel.itemClickedLiveData.observe(viewLifecycleOwner, LiveDataObserver(1, HomeFormCallback(this, 1)))
        viewModel.singleErrorsView.observe(viewLifecycleOwner, LiveDataObserver(2, HomeFormCallback(this, 2)))
        viewModel.selectedTabView.observe(viewLifecycleOwner, LiveDataObserver(3, HomeFormCallback(this, 3)))
        viewModel.multiCityClicksView.observe(viewLifecycleOwner, LiveDataObserver(4, HomeFormCallback(this, 4)))
        viewModel.multiCityLocationsView.observe(viewLifecycleOwner, LiveDataObserver(5, HomeFormCallback(this, 5)))
        viewModel.multiCityErrorsView.observe(viewLifecycleOwner, LiveDataObserver(6, HomeFormCallback(this, 6)))
    }

    /**
     * Returns the date line for the first leg, or an empty string when there is no leg or anything
     * throws.
     */
    fun getDatesText(): String {
        return try {
            val text = StringBuilder()
            val departure: FlightLocation? = viewModel.singleLocation.value
            if (departure == null) {
                Timber.tag("TPF").d("departure location is null")
                return ""
            }
            Timber.tag("TPF").d("departure location: $departure")
            Timber.tag("TPF").d("selected tab: ${viewModel.selectedTab.value}")
            // Tabs other than ONE_WAY and RETURN leave the builder empty, so the result is "".
            when (viewModel.selectedTab.value) {
                HomeTab.ONE_WAY -> {
                    departure.departureDate?.let {
                        val formattedDate = formatDate(it)
                        if (formattedDate != null) text.append(formattedDate)
                    }
                }
                HomeTab.RETURN -> {
                    departure.departureDate?.let {
                        val formattedDate = formatDate(it)
                        text.append(formattedDate)
                    }
                    // The separator is written even when one or both dates are missing, so RETURN
                    // with no dates yields " - ".
                    text.append(" - ")
                    departure.returnDate?.let {
                        val formattedDate = formatDate(it)
                        text.append(formattedDate)
                    }
                }
                else -> {}
            }

            text.toString()
        } catch (e: Exception) {
            Timber.tag("TPF").e(e)
            ""
        }
    }
    fun updateSummaryViews() {
        val value = (preferences as AppPreferences).getTraveller()
        // A missing traveller record or count shows as "1".
        val passengerText = value?.totCount?.toString() ?: "1"

        // Elvis binds tighter than >, so this compares the parsed count, or 0 when it doesn't
        // parse, with 1: a count of 3 gives "3 adults", a count of 1 gives "1 adult".
        val pluralOrSingular =
            if (passengerText.toIntOrNull() ?: 0 > 1) getString(R.string.adults) else getString(
                R.string.adult
            )
        binding?.stopsText?.text = "$passengerText $pluralOrSingular"

        // Seat class codes as stored in preferences
        val seatClass = when ((preferences as AppPreferences).getSeatClass()) {
            "b" -> getString(R.string.business)
            "p" -> getString(R.string.premium_economy)
            "f" -> getString(R.string.first)
            "e" -> getString(R.string.economy)
            else -> getString(R.string.economy)
        }
        binding?.subtitleText?.text = seatClass

    }

    fun openLocationPicker(direction: String) {
        val intent = Intent(
            requireContext(),
            FlightLocationActivity::class.java
        )
        // The picker receives the direction key and the current first leg; its result returns
        // through departureLocationLauncher's callback.
        intent.putExtra("direction", direction)
        intent.putExtra("selectedLocation", getSelectedLocation())
        departureLocationLauncher.launch(intent)
        // Called right after launch so the slide animation applies to the picker's entry.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun openMultiCityLocationPicker(key: String, clickData: MultiCityClickData) {
        val intent = Intent(
            requireContext(),
            FlightLocationActivity::class.java
        )
        intent.putExtra("direction", key)
        intent.putExtra("selectedLocation", clickData.flightLocation)
        // Multi-city leg picks go through the launcher created with index 1, passing the clicked
        // leg's own location rather than the shared first leg.
        multiCityReturnLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Never returns null: falls back to an empty FlightLocation when
     * MainActivity.locations is empty or its first entry is null.
     */
    fun getSelectedLocation(): FlightLocation {
        // A missing entry yields a new FlightLocation on each call, so changes made to it never
        // reach MainActivity.locations.
        val selectedLocation =
            MainActivity.locations.getOrNull(0) ?: FlightLocation()
        return selectedLocation
    }

}
