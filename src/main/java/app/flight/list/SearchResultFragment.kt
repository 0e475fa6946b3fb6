/*
 * A Hilt fragment, shown as a sheet, that lists stop options for each flight leg. Its three data
 * fields must be set before onViewCreated, which reads them once and seeds StopsFilterViewModel
 * with them. Clicks posted by the view model go to ViewClickHandler, which reports through
 * onSelectionChanged and dismisses the sheet. LiveData changes come back through ResultObserver,
 * into these fields and the adapter.
 */
package app.flight.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.GridListBinding
import app.event.Event
import logging.Logger
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchResultFragment : BaseFragment() {
    val viewModel: StopsFilterViewModel by viewModels()
    private var binding: GridListBinding? = null
    /**
     * Created lazily on first access, so the view model is ready when it is passed in. The same
     * adapter instance is reattached if the view is recreated.
     */
    val adapter: FlightLocationAdapter by lazy { FlightLocationAdapter(viewModel) }
    /**
     * Receives false on Cancel, or on Apply when the first option of the first leg is selected. It
     * receives true on Apply otherwise. Nothing is reported if it is unset.
     */
    var onSelectionChanged: ((Boolean) -> Unit)? = null
    /**
     * One list of stop options per leg, for example two lists for a round trip.
     */
    var rangedStopsByLeg: List<List<RangedStopsByLeg>> = emptyList()
    var rangedStop: List<RangedStopsByLeg> = emptyList()
    var tripType: String=""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_stop, container, false)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.itemList?.apply {
            layoutManager = LinearLayoutManager(context)
            animation = null
            adapter = this@SearchResultFragment.adapter
        }

        rangedStopsByLeg.size
        Logger.trace()
        viewModel.legGroupsLiveData.value = rangedStopsByLeg
        viewModel.firstLegLiveData.value = rangedStop
        // The list opens in single-row mode: one row holding the first-leg options. This matches
        // selectAllToggle being false below.
        viewModel.filteredLiveData.value =
            Event(listOf(rangedStop))


        // Two or more leg groups give true and one group gives false, so for example a one-way
        // trip gets false.
        viewModel.multipleLegs.set(rangedStopsByLeg.size > 1)
        viewModel.selectAllToggle.value = false

        // Selections are reset only when the stops filter is off; otherwise earlier
        // choices stay. resetSelections needs a first option in the first leg and in every group.
        if (!SearchResultActivity.defaultFilterStatus.stopStatus &&
            rangedStop.isNotEmpty() && rangedStopsByLeg.all { it.isNotEmpty() }
        ) viewModel.resetSelections()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed while
        // the fragment lives on.
        val clickHandler = ViewClickHandler(this, viewModel, 0)
        viewModel.itemClickedLiveData.observe(viewLifecycleOwner, Observer { clickHandler(it) })

        val legGroupsObserver = ResultObserver(this, 0)
        viewModel.legGroups.observe(viewLifecycleOwner, Observer { legGroupsObserver(it) })

        val legsObserver = ResultObserver(this, 1)
        viewModel.legs.observe(viewLifecycleOwner, Observer { legsObserver(it) })

        val filteredObserver = ResultObserver(this, 2)
        viewModel.filtered.observe(viewLifecycleOwner, Observer { filteredObserver(it) })
    }
}
