package app.filter.airline

import app.base.BaseFragment

import app.binding.CheckableListBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AirlineFilterFragment() : BaseFragment() {

    var binding: CheckableListBinding? = null
    var selectionListener: ((List<Int>) -> Unit)? = null
    var onAllSelected: (() -> Unit)? = null
    var onNoneSelected: (() -> Unit)? = null
    var allSelected = false

    private val viewModel: AirlineFilterViewModel by viewModels()

    /**
     * Built lazily on first use in onViewCreated, when the fragment is attached and the view model
     * can be resolved.
     */
    val adapter = lazy { AircraftFilterAdapter(viewModel) }

    var airlines: ArrayList<Equipment> = ArrayList<Equipment>()

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment's container adds the returned root itself.
        binding = DataBindingUtil.inflate<CheckableListBinding>(
            inflater,
            R.layout.fragment_bottom_sheet_aircraft,
            container,
            false
        )
        binding?.setItem(viewModel)
        return binding?.getRoot()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.optionsList?.let { recyclerView ->
            recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            recyclerView.setAnimation(null)
            recyclerView.setAdapter(adapter.value)
        }

        adapter.value.aircraftList = airlines
        for (i in airlines.indices) {
            adapter.value.notifyItemChanged(i)
        }

        // aircraft filter not active: every item starts out selected
        if (!SearchResultActivity.defaultFilterStatus.aircraftStatus) {
            for (flightAircraft in airlines) {
                flightAircraft.selected = true
            }
            onNoneSelected?.invoke()
        }

        // Observers follow the view lifecycle, so they stop when the view is destroyed and a
        // recreated view does not stack duplicate observers.
        val clickHandler = FilterEventHandler(this, 0)
        viewModel.itemClickedLiveData.observe(getViewLifecycleOwner(), Observer { clickHandler(it) })

        val checkHandler = FilterEventHandler(this, 1)
        viewModel.selection.observe(getViewLifecycleOwner(), Observer { checkHandler(it) })
        // Runs after the default preselection so the select-all checkbox matches the initial
        // state.
        updateSelectAllCheckbox()
    }

    fun updateSelectAllCheckbox() {
        // an item counts as selected unless it is explicitly deselected
        val isAllSelected: Boolean = airlines.all { it.selected != false }
        if (isAllSelected) {
            allSelected = true
            binding?.checkBox?.isChecked = true
        } else {
            binding?.checkBox?.isChecked = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }
}
