/*
 * Shows one row per item, where each item is a list of stop-filter options shown in its own nested
 * list. legCount and tripType are set on the adapter before binding. They decide whether each row
 * shows its title and footer, and which airport from MainActivity.locations the footer names.
 */
package app.flight.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.binding.ListSheetBinding
import app.callbacks.ViewEventDispatcher
import searchresult.FilterOptionAdapter
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg
import com.velvelio.cheapflights.view.main.MainActivity

class FlightLocationAdapter(val viewModel: StopsFilterViewModel) :
    ListAdapter<Any, FlightViewHolder>(FlightDiffCallback<Any>(0)) {

    /**
     * With the default of 1, the title and footer of every row stay hidden, and any value above 1
     * shows them.
     */
    var legCount: Int = 1
    var tripType: String = String()

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int) {
        // Kind 0 of the diff callback compares old and new lists by element equality. A row whose
        // list differs in any element is therefore handled as a different item, not as a changed
        // one.
        val item = getItem(position) as List<RangedStopsByLeg>
        val isShow = holder.adapter.legCount > 1
        holder.binding.apply {
            footerText.visibility = if (isShow) View.VISIBLE else View.GONE
            titleText.visibility = if (isShow) View.VISIBLE else View.GONE
            // For these trip types both rows use the first location: row 0 shows its departure, 1
            // its arrival; any other row leaves footerText unchanged.
            if (holder.adapter.tripType == "one_way" || holder.adapter.tripType == "round_trip") {
                // The row's position as known to this adapter picks which end of the first
                // location is shown.
                when (holder.bindingAdapterPosition) {
                    0 -> {
                        footerText.text =
                            " " + MainActivity.locations[0].departure?.ap
                    }

                    1 -> {
                        footerText.text =
                            " " + MainActivity.locations[0].arrival?.ap
                    }
                }
            } else {
                // Other trip types index locations by row, so the row must be below locations.size.
                footerText.text =
                    " " + MainActivity.locations[holder.bindingAdapterPosition].departure?.ap
            }
        }
        // A new nested adapter is built on every bind, so the option rows match the current item,
        // and their events go to a ViewEventDispatcher on this adapter.
        val adapter = FilterOptionAdapter(item, ViewEventDispatcher(holder.adapter, 4))
        holder.binding.recyclerView.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FlightViewHolder {
        val binding = DataBindingUtil.inflate<ListSheetBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_stop,
            parent,
            false
        )
        // The nested list's size, animation and layout manager are set once per created holder,
        // and only its adapter is replaced on each bind.
        binding.recyclerView.apply {
            setHasFixedSize(true)
            animation = null
            layoutManager = LinearLayoutManager(parent.context)
        }
        return FlightViewHolder(this@FlightLocationAdapter, binding)
    }
}
