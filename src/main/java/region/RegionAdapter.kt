/*
 * Shows region models in a RecyclerView list by inflating item_region through data binding and
 * binding each row's region. A tap on a row passes that region to the holder's callback through
 * DealClickListener.
 */
package region

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.velvelio.cheapflights.R
import androidx.recyclerview.widget.ListAdapter
import app.binding.RegionItemBinding
import app.flight.list.FlightDiffCallback
import com.velvelio.cheapflights.data.model.contry.RegionModel
import app.deals.DealClickListener

class RegionAdapter(
    val viewModel: RegionViewModel,
) : ListAdapter<RegionModel, ListBase>(FlightDiffCallback(8)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListBase {
        val binding = DataBindingUtil.inflate<RegionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_region,
            parent,
            false
        )
        return ListBase(this, binding)
    }

    override fun onBindViewHolder(holder: ListBase, position: Int) {
        val region = getItem(position) as RegionModel
        val binding = holder.binding
        binding.region = region
        // A fresh listener is set on every bind, so a recycled row reports the region now at its
        // position.
        binding.root.setOnClickListener(DealClickListener(region, holder.callback, 8))
    }
}
