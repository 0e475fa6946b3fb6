package app.search.timefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractSearchResultBinding
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.time.SeekBar
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.filter.time.TimeSegListArray
import com.velvelio.cheapflights.data.model.filter.time.TimesRange
import app.base.BaseFragment
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * timesArray and tripType must be set before onViewCreated, because that is where they are handed
 * to the adapter.
 */
@AndroidEntryPoint
class TimeFilterFragment: BaseFragment() {
    private var binding : AbstractSearchResultBinding? = null
    private val viewModel: TimeFilterViewModel by viewModels()
    private val adapterLazy = lazy { TimeRangeAdapter(viewModel) }

    var onSearchListener: ((ArrayList<TimesRange>,
                           ArrayList<SeekbarTimeRange>, Int) -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null
    var onResetListener: (() -> Unit)? = null

    var timesArray: List<TimeSegListArray> = ArrayList()
    var tripType: String = ""
    val depRanges = ArrayList<TimesRange>()
    val arrRanges = ArrayList<SeekbarTimeRange>()
    var selectedTabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_time,
            container, false)
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            animation = null
            adapter = adapterLazy.value
        }

        // The adapter gets the current references. Reassigning the fragment's fields later does
        // not reach the adapter.
        adapterLazy.value.apply {
            this.timesArray = this@TimeFilterFragment.timesArray
            this.tripType = this@TimeFilterFragment.tripType
            for (i in 0 until timesArray.size) {
                notifyItemInserted(i)
            }
        }

        // The cache is filled here, before the rows bind, because onBindViewHolder indexes
        // cachedResults by row position.
        if (!SearchResultActivity.defaultFilterStatus.timeStatus) {
            fillTimeRanges()
            onResetListener?.invoke()
        }

        // The mode numbers must match the when branches in TimeFilterObserver.
        viewModel.itemClickedLiveData.observe(
            viewLifecycleOwner, LiveDataObserver(10, TimeFilterObserver(this, 0)))
        viewModel.rangesOutput.observe(
            viewLifecycleOwner, LiveDataObserver(10, TimeFilterObserver(this, 1)))
        viewModel.seekBarRangesOutput.observe(
            viewLifecycleOwner, LiveDataObserver(10, TimeFilterObserver(this, 2)))
        viewModel.indexOutput.observe(
            viewLifecycleOwner, LiveDataObserver(10, TimeFilterObserver(this, 3)))
    }

    /**
     * Clears SearchResultActivity.cachedResults, then adds one entry per timesArray segment, each
     * copying that segment's full departure and arrival seekbar values.
     */
    fun fillTimeRanges(){
        SearchResultActivity.cachedResults.clear()
        timesArray.forEach { time ->
            val item = SeekbarTimeRange(
                depValues = SeekBar(time.depValues.leftValue, time.depValues.rightValue),
                ariValues = SeekBar(time.ariValues.leftValue, time.ariValues.rightValue)
            )
            SearchResultActivity.cachedResults.add(item)
        }
    }
}
