/*
 * View holders for the results list, route details and the filter sheet's provider and price rows.
 * Each keeps the adapter that created it and the binding whose root is the item view, so binding
 * code can reach both from the holder alone.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdsItemBinding
import app.binding.FilterItemBinding2
import app.binding.FilterItemBindingBase
import app.binding.RouteDetailsBinding
import app.binding.TripsetItemBinding

/** The rows of the results screen's lists: each keeps its adapter and its binding. */
class SearchResultViewHolder(val adapter: SearchResultAdapter, val binding: TripsetItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * Holds an ad row of the results list, with the same adapter type as the trip rows.
 */
class AdViewHolder(val adapter: SearchResultAdapter, val binding: AdsItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Holds a route-details row for RouteAdapter.
 */
class ListBase(val adapter: RouteAdapter, val binding: RouteDetailsBinding) : RecyclerView.ViewHolder(binding.root)

class ProviderViewHolder(val adapter: FilterAdapter, val binding: FilterItemBinding2) : RecyclerView.ViewHolder(binding.root)

class PriceViewHolder(val adapter: FilterAdapter, val binding: FilterItemBindingBase) : RecyclerView.ViewHolder(binding.root)
