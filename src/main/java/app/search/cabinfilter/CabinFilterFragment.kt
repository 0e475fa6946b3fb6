package app.search.cabinfilter

import app.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailBaseBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Cabin
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CabinFilterFragment : BaseFragment() {

    var binding: DetailBaseBinding? = null
    private val viewModel: CabinFilterViewModel by viewModels()

    var cabins = arrayListOf<Cabin>()
    var onSelectionChanged: ((List<Int>) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /**
     * Mirrors the select-all box; CabinFilterClickListener reads and flips it.
     */
    var allSelected = false

    /**
     * Kept as a Lazy so the click listener reaches the same adapter instance.
     */
    val adapterLazy = lazy { CabinAdapter(viewModel) }
    private val adapter by adapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_cabin, container, false)
        binding?.setDetail(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            animation = null
            adapter = this@CabinFilterFragment.adapter
        }
        // The adapter gets this same list reference, so selections written by rows show up in
        // cabins.
        adapter.cabins = cabins
        for (i in cabins.indices) {
            adapter.notifyItemChanged(i)
        }

        // When default cabin status is false, every cabin starts selected and onConfirm runs
        // before the observers attach.
        if (!SearchResultActivity.defaultFilterStatus.cabinStatus) {
            cabins.forEach { it.selected = true }
            onConfirm?.invoke()
        }

        // One listener class for both streams; the type constant picks View or Boolean handling.
        viewModel.itemClickedLiveData.observe(
            viewLifecycleOwner,
            Observer(CabinFilterClickListener(this, ID_CLICK_SOURCE))
        )

        viewModel.itemClicksExposed.observe(
            viewLifecycleOwner,
            Observer(CabinFilterClickListener(this, ID_CB_SOURCE))
        )

        updateSelectAllState()
    }

    fun updateSelectAllState()
    {
        // A null selected counts as selected here, while the apply path needs true.
        val allSelectedState = cabins.all { it.selected != false }
        if (allSelectedState) {
            allSelected = true
            binding?.checkBox?.isChecked = true
        } else {
            binding?.checkBox?.isChecked = false
        }
    }

    companion object {

        /**
         * Passed as the listener type; any value other than ID_CLICK_SOURCE goes to checkbox
         * handling.
         */
        const val ID_CLICK_SOURCE = 0

        const val ID_CB_SOURCE = 1
    }
}
