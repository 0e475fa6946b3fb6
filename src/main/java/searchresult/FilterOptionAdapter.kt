/*
 * Serves one of two lists, depending on the constructor. In mode 0, host is the FilterViewModel
 * and items hold Airport rows. In mode 1, host is a click callback and items hold RangedStopsByLeg
 * stop options. onCreateViewHolder inflates the layout for the mode and hands the holder this
 * adapter, and onBindViewHolder casts the item to the matching type. Every method dereferences
 * items with !!, so items must be non-null before the RecyclerView asks for the count or binds a
 * row.
 */
package searchresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg
import app.binding.AirportItemBinding
import app.binding.StopsFilterBinding
import app.filter.airline.FilterCheckListener
import app.flight.list.ItemClickListener
import stops.StopsViewHolder
import androidx.recyclerview.widget.RecyclerView

/** Mode 0 lists the airports of one leg, mode 1 lists the stop options. */
class FilterOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val mode: Int
    /**
     * Typed Any? because its type depends on the mode. Mode 0 stores the view model here, and mode
     * 1 stores the click callback.
     */
    val host: Any?
    var items: List<*>?

    constructor(viewModel: FilterViewModel) : super() {
        mode = 0
        host = viewModel
        items = ArrayList<Any?>()
    }

    /**
     * The list is kept by reference, so any later change to it shows up on the next bind.
     */
    constructor(list: List<*>?, itemClickListener: ((Any?) -> Unit)?) : super() {
        mode = 1
        items = list
        host = itemClickListener
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val priceViewHolder: PriceViewHolder = viewHolder as PriceViewHolder
                val s: Airport = items!![position] as Airport
                val priceItemBinding: AirportItemBinding = (priceViewHolder).binding
                priceItemBinding.setAirport(s)
                // The listener is set again on every bind and replaces the one left from the row's
                // previous airport. This way a recycled row acts on its current item.
                val fl = FilterCheckListener(s, (priceViewHolder).host, 2)
                priceItemBinding.checkBox.setOnCheckedChangeListener(fl)
            }
            else -> {
                val vh: StopsViewHolder = viewHolder as StopsViewHolder
                val priceOptionForStops: RangedStopsByLeg = items!![position] as RangedStopsByLeg
                val binding: StopsFilterBinding = vh.binding
                binding.titleView.text = priceOptionForStops.priceDisplay
                val value: String? = priceOptionForStops.value
                val subtitle: String?
                subtitle = when {
                    // Two exact value strings get fixed labels. Any other value, including null,
                    // shows valueDisplay.
                    value == "0;1" -> {
                        "1 stop"
                    }
                    value == "0;0" -> {
                        "Direct"
                    }
                    else -> {
                        priceOptionForStops.valueDisplay
                    }
                }
                binding.subtitleView.text = subtitle
                // Only an explicit true checks the box, so a null selected flag shows unchecked.
                val isSelected: Boolean = priceOptionForStops.selected == true
                binding.checkBox.isChecked = isSelected
                // A disabled option is dimmed to 0.3 alpha. The click listener below is still
                // attached.
                if (priceOptionForStops.disabled == true) {
                    binding.rootLayout.alpha = 0.3f
                } else {
                    binding.rootLayout.alpha = 1.0f
                }
                binding.root.setOnClickListener(
                    ItemClickListener(priceOptionForStops, vh.host, 0, vh)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val binding: AirportItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558499, parent, false)
                return PriceViewHolder(this, binding)
            }
            else -> {
                val binding: StopsFilterBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558488, parent, false)
                return StopsViewHolder(this, binding)
            }
        }
    }

    /**
     * Both modes return the size of items, and it throws if items is null.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items!!.size
            else -> return items!!.size
        }
    }
}
