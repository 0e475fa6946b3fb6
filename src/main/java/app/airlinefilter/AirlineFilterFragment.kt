/*
 * The airlines, the two logo maps and the three listeners must be set before the view is created,
 * since onViewCreated reads them. The same list goes to the adapter, so the rows and the buttons
 * edit one set of Airline objects. Button clicks arrive as one-shot events from the view model.
 * The header checkbox is worked out again after select-all and on each selection change.
 */
package app.airlinefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.SeatBaseBinding
import app.filter.airline.AirlineFilterViewModel
import com.google.gson.internal.LinkedTreeMap
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airline
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

/**
 * The airline sheet: apply reports the positions of the ticked airlines, reset clears the filter,
 * and applying with every airline ticked (or none) lifts the filter.
 */
class AirlineFilterFragment : BaseFragment() {

    val viewModel: AirlineFilterViewModel by viewModels()
    var binding: SeatBaseBinding? = null
    val adapter by lazy { AirlineAdapter(viewModel) }

    var airlines: MutableList<Airline> = ArrayList()
    /**
     * Both maps are keyed by Airline.value: one holds a logo path, the other the host put in front
     * of it.
     */
    var airlineLogosHost: LinkedTreeMap<String, String>? = null
    var airlinesLogos: LinkedTreeMap<String, String>? = null

    var onApplyListener: ((List<Int>) -> Unit)? = null
    var onResetListener: (() -> Unit)? = null
    var onSelectAllListener: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_airline, container, false)
        binding?.setSeat(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View) {
        // With the airline filter off, every airline starts ticked.
        if (!SearchResultActivity.defaultFilterStatus.airlineStatus) airlines.forEach { it.selected = true }
        adapter.airlines = airlines
        // An airline with no logo entry gets null. A missing host counts as empty, so host x/ and
        // logo a.png give x/a.png, and no host gives a.png.
        adapter.logoOf = { airline -> airlinesLogos?.get(airline.value)?.let { (airlineLogosHost?.get(airline.value) ?: "") + it } }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AirlineFilterFragment.adapter
        }
        viewModel.itemClickedLiveData.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()?.id) {
                R.id.btnCancel -> dismiss()
                R.id.btnClear -> {
                    onResetListener?.invoke()
                    dismiss()
                }
                R.id.btnSelectAll -> {
                    // Ticks every row when any is unticked, else clears them all: two of three
                    // ticked becomes three, three of three becomes none.
                    val all = airlines.any { it.selected != true }
                    airlines.forEach { it.selected = all }
                    adapter.notifyDataSetChanged()
                    refreshSelectAll()
                }
                R.id.btnSubmit -> {
                    // Positions, not airlines, are reported: with four rows and rows 0 and 2
                    // ticked, onApplyListener gets [0, 2].
                    val picked = airlines.indices.filter { airlines[it].selected == true }
                    if (picked.isEmpty() || picked.size == airlines.size) onSelectAllListener?.invoke()
                    else onApplyListener?.invoke(picked)
                    dismiss()
                }
            }
        }
        viewModel.selection.observe(viewLifecycleOwner) { refreshSelectAll() }
        refreshSelectAll()
    }

    private fun refreshSelectAll() {
        // With no airlines, all() is true and the box shows ticked.
        binding?.checkBox?.isChecked = airlines.all { it.selected == true }
    }
}
