package app.filter.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.base.BaseFragment
import app.binding.CheckableListBinding2
import app.callbacks.LiveDataObserver
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the quality filter. The adapter holds the same qualities list, so edits made through the
 * click handler appear after notifyItemChanged.
 */
@AndroidEntryPoint
class QualityFilterFragment : BaseFragment() {

    var binding: CheckableListBinding2? = null
    var qualityChangeListener: ((List<QualityData>) -> Unit)? = null
    var clearListener: (() -> Unit)? = null
    var applyListener: (() -> Unit)? = null
    /**
     * The adapter receives this list instance in onViewCreated. Assigning a new list afterwards
     * does not reach the adapter.
     */
    var qualities: MutableList<QualityData> = mutableListOf()
    var allSelected: Boolean = false

    val viewModel: QualityViewModel by viewModels()

    /**
     * The RecyclerView, the click handler and onViewCreated all share this one adapter.
     */
    val adapterLazy = lazy { QualityAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_quality, container, false)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.itemList?.let { itemList ->
            with(itemList) {
                this.layoutManager = LinearLayoutManager(context)
                this.animation = null
                this.adapter = adapterLazy.value
            }
        }

        adapterLazy.value.let { adapter ->
            adapter.qualities = qualities
            qualities.forEachIndexed { index, _ -> adapter.notifyItemChanged(index) }
        }

        viewModel.run {
            // While the quality filter status is unset, every quality starts selected and
            // applyListener fires before any user input.
            if (!SearchResultActivity.defaultFilterStatus.qualityStatus) {
                qualities.forEach { it.value = true }
                applyListener?.invoke()
            }

            // Kind 0 handles button and row clicks; kind 1 handles checkbox changes.
            itemClickedLiveData.observe(viewLifecycleOwner, LiveDataObserver(7, QualityClickHandler(this@QualityFilterFragment, 0)))
            itemClicked.observe(viewLifecycleOwner, LiveDataObserver(7, QualityClickHandler(this@QualityFilterFragment, 1)))
        }
        // Runs after the defaults above, so a list that was just filled shows select-all ticked.
        updateSelectAllState()
    }

    /**
     * allSelected is only ever set to true here. When some quality is false, only the box is
     * unticked.
     */
    fun updateSelectAllState() {
        // A quality without a value counts as selected.
        val allGone = qualities.none { it.value == false }
        if (allGone) {
            allSelected = true
            binding?.selectBox?.isChecked = true
        } else {
            binding?.selectBox?.isChecked = false
        }
    }

}
