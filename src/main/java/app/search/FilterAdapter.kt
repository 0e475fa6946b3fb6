/*
 * Shows the row of filter chips on the search results screen, as a ListAdapter of FilterItem
 * diffed by FlightDiffCallback. Row 0 is inflated from the sort-by layout into a
 * ProviderViewHolder, and every other row from the filter layout into a PriceViewHolder. Each
 * holder keeps this adapter, so its click handler can reach viewModel. Clicks on any row end in a
 * DealClickListener built for that row's item.
 */
package app.search

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemBinding2
import app.binding.FilterItemBindingBase
import app.binding.ViewBindingInflater
import app.deals.DealClickListener
import app.flight.list.FlightDiffCallback
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem

class FilterAdapter(val viewModel: SearchResultViewModel) :
    ListAdapter<FilterItem, RecyclerView.ViewHolder>(FlightDiffCallback(15)) {

    /**
     * Only row 0 gets type 0. This is the sort chip that SearchResultViewModel.buildFilterItems
     * puts first, and the casts in onBindViewHolder rely on the same split.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ViewBindingInflater.inflate<FilterItemBinding2>(
                R.layout.item_sort_by,
                parent,
                false
            )
            ProviderViewHolder(this, binding)
        } else {
            val binding = ViewBindingInflater.inflate<FilterItemBindingBase>(
                R.layout.item_filter_result,
                parent,
                false
            )
            PriceViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val h = holder as ProviderViewHolder
            val element = getItem(position)
            h.binding.setFilterItem(element)
            // The index is read when the click happens, so it follows the item after moves.
            // NO_POSITION (-1) lands in getOrNull and is ignored. The chip then opens the sort sheet.
            h.binding.root.setOnClickListener { view ->
                h.adapter.viewModel.setFilterSelected(h.bindingAdapterPosition, true)
                DealClickListener(h.adapter, element, 15).onClick(view)
            }
        } else {
            val h = holder as PriceViewHolder
            val element = getItem(position)
            h.binding.setItem(element)
            // Other chips go straight to DealClickListener and are not marked selected in the view
            // model.
            h.binding.root.setOnClickListener(DealClickListener(
                h.adapter, element, 15
            ))
        }
    }
}
