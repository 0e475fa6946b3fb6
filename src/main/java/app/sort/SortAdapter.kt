/*
 * Binds SortItem rows for the sort list and routes each row's click to its holder's listener,
 * together with that row's item.
 */
package app.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SortItemBinding
import app.flight.list.FlightDiffCallback
import app.deals.DealClickListener
import com.velvelio.cheapflights.data.model.sort.SortItem

class SortAdapter(val viewModel: SortViewModel) :
    ListAdapter<SortItem, RecyclerView.ViewHolder>(FlightDiffCallback(2)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates SortViewHolder instances.
        val viewHolder = holder as SortViewHolder
        val model = getItem(position)

        viewHolder.binding.setSortItem(model)

        // The listener is replaced on every bind, so a recycled row reports the item now at its
        // position, not the one it showed before.
        viewHolder.binding.root.setOnClickListener(
            DealClickListener(
                model,
                viewHolder.clickListener,
                2
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SortItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558515, parent, false)
        return SortViewHolder(this, binding)
    }
}
