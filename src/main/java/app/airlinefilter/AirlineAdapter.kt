/*
 * Shows the list it is handed without copying it, so the ticks written to an Airline are the ones
 * the fragment reads later. logoOf returns null for every airline until the fragment replaces it.
 */
package app.airlinefilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AirlineItemBinding
import app.filter.airline.AirlineFilterViewModel
import app.filter.airline.FilterCheckListener
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airline

/** One row per airline of the results, with its logo address, price and a checkbox. */
class AirlineAdapter(val viewModel: AirlineFilterViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var airlines: List<Airline> = ArrayList()
    var logoOf: (Airline) -> String? = { null }

    override fun getItemCount(): Int = airlines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AirlineItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_filter_airline, parent, false)
        return AirlineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes only AirlineViewHolder.
        val binding = (holder as AirlineViewHolder).binding
        val airline = airlines[position]
        // The listener goes before the checked state is bound, so a recycled row reports this airline.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.setAirline(airline)
        binding.setSubtitle(logoOf(airline))
        // Applying the bindings now, not on the next frame, sets the row's tick while no listener
        // is attached, so binding cannot report a change.
        binding.executePendingBindings()
        // Only disabled == true dims the row to 0.3; false and null leave it opaque.
        binding.root.alpha = if (airline.disabled == true) 0.3f else 1f
        binding.checkBox.setOnCheckedChangeListener(FilterCheckListener(airline, this, 1))
    }

    class AirlineViewHolder(val binding: AirlineItemBinding) : RecyclerView.ViewHolder(binding.root)
}
