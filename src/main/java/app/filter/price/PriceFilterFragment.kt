package app.filter.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Prices
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import app.base.BaseFragment
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.binding.PriceRangeBindingBase
import app.callbacks.LiveDataObserver
import app.callbacks.ViewEventDispatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the price filter. minSelectedIndex and maxSelectedIndex are positions in prices.values,
 * not prices themselves.
 */
@AndroidEntryPoint
class PriceFilterFragment : BaseFragment(), OnRangeChangedListener {

    var binding: PriceRangeBindingBase? = null
    var priceChangeListener: ((List<Int>) -> Unit)? = null
    var clearListener: (() -> Unit)? = null
    var applyListener: (() -> Unit)? = null
    var prices: Prices? = null
    var currencyCode: String? = null
    var minSelectedIndex = 0
    var maxSelectedIndex = 0

    val priceViewModel: PriceFilterViewModel by viewModels()

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_price, container, false)
        binding?.item = priceViewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The currency code prefixes every label and falls back to "USD" when the region or its
        // code is missing.
        currencyCode = (preferences as AppPreferences).region?.currencyCode ?: "USD"
        // When prices are disabled the seek bar is only switched off. The labels and the range
        // listener are never set.
        if (prices?.disabled == true) {
            binding?.rangeSeekBar?.isEnabled = false
        } else {
            minSelectedIndex = prices?.minSelected ?: 0
            // With no stored selection the range covers indices 0 to 1.
            maxSelectedIndex = prices?.maxSelected ?: 1
            // While the price filter status is set, a non-empty cache overrides the selection from
            // prices. The cache is read as [min, max], the pair onRangeChanged writes.
            if (SearchResultActivity.defaultFilterStatus.priceStatus) {
                val cached = SearchResultActivity.cachedOptions
                if (cached.isNotEmpty()) {
                    minSelectedIndex = cached[0]
                    maxSelectedIndex = cached[1]
                }
            }
            binding?.rangeSeekBar?.let { seekBar ->
                seekBar.setRange(
                    prices?.minSelected?.toFloat() ?: 0f,
                    prices?.maxSelected?.toFloat() ?: 1f,
                    seekBar.minInterval
                )
            }
            binding?.rangeSeekBar?.setProgress(minSelectedIndex.toFloat(), maxSelectedIndex.toFloat())
            updateLabels(minSelectedIndex, maxSelectedIndex)
            binding?.minPriceView?.text = "${getString(R.string.min_price)} $currencyCode ${prices?.averagePrice}"
            binding?.rangeSeekBar?.setOnRangeChangedListener(this)
        }
        val clickEvent = priceViewModel.itemClickedLiveData
        clickEvent.observe(viewLifecycleOwner, LiveDataObserver(6, ViewEventDispatcher(this, 3)))
    }

    /**
     * The seek bar floats are truncated to indices, so 2.7 becomes 2. Each change replaces the
     * shared cache with exactly [min, max] so the next opening can restore it.
     */
    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float) {
        minSelectedIndex = leftValue.toInt()
        maxSelectedIndex = rightValue.toInt()
        updateLabels(minSelectedIndex, maxSelectedIndex)
        val cached = SearchResultActivity.cachedOptions
        cached.clear()
        cached.add(minSelectedIndex)
        cached.add(maxSelectedIndex)
    }

    /**
     * An index outside values throws. A null values list shows "null" in the labels and stores 0
     * in selectedValues.
     */
    fun updateLabels(minIndex: Int, maxIndex: Int) {
        val values = prices?.values
        binding?.maxLabelView?.text = "$currencyCode ${values?.get(minIndex)}"
        binding?.minLabelView?.text = "$currencyCode ${values?.get(maxIndex)}"
        // selectedValues always ends up with two entries: the price at minIndex, then the price at
        // maxIndex.
        selectedValues.clear()
        selectedValues.add(values?.get(minIndex) ?: 0)
        selectedValues.add(values?.get(maxIndex) ?: 0)
    }

    val selectedValues = ArrayList<Int>()
}
