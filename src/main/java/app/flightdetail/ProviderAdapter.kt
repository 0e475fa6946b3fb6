/*
 * Shows a trip's deals as a list of provider rows, followed by a "more" row and a row giving the
 * cheapest price's currency. Instead of the submitted list size, the row count comes from
 * visibleCount, which the activity sets and the "more" row switches between three and all
 * providers. The submitted list must therefore hold at least visibleCount items, and providers
 * must match it because the toggle and price rows read it directly. Holders keep a reference to
 * this adapter so their clicks reach the view model and the preferences.
 */
package app.flightdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ProviderRowBinding
import app.binding.SingleTextBinding
import app.binding.SingleTextBinding2
import app.flight.list.FlightDiffCallback
import app.preferences.AppPreferences
import app.preferences.Preferences
import androidx.recyclerview.widget.ListAdapter as DiffListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import util.show
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider

class ProviderAdapter(
    val viewModel: ResultsViewModel,
    val preferences: Preferences,
) : DiffListAdapter<Provider, ItemHolder>(FlightDiffCallback<Provider>(9)) {

    /**
     * Full provider list read by the toggle and price rows; it is set separately from the list
     * handed to submitList.
     */
    var providers: MutableList<Provider> = mutableListOf()
    /**
     * Set by the toggle; true once all providers are shown.
     */
    var isExpanded = false
    /**
     * Number of provider rows currently displayed.
     */
    var visibleCount = 0

    /**
     * Adds the "more" row and the price row; for example, visibleCount 3 gives 5 items, with
     * positions 0 to 2 as providers, 3 as "more" and 4 as price.
     */
    override fun getItemCount(): Int = visibleCount + 2

    // Provider rows first, then the "more" row, then the price header row.
    override fun getItemViewType(position: Int): Int = when {
        position < visibleCount -> 0
        position == visibleCount -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val itemHolder = holder as ProviderViewHolder<ProviderAdapter, ProviderRowBinding>
                // Provider rows take their data from the submitted list at the same position,
                // since they come first.
                val adapter = getItem(position) as Provider
                itemHolder.binding.setProvider(adapter)
                // A click on the extra view reports this row's provider to the view model as the
                // clicked deal.
                val dealClickListener = View.OnClickListener {
                    itemHolder.adapter.viewModel.onDealClicked(adapter)
                }
                itemHolder.binding.extraView.setOnClickListener(dealClickListener)
            }
            1 -> {
                val myHolder = holder as MoreViewHolder
                val adapterInstance = myHolder.adapter
                val itemSize = adapterInstance.providers.size
                val binding = myHolder.binding
                // With three providers or fewer, everything is already shown, so the toggle is
                // hidden.
                if (itemSize > 3) {
                    binding.label.show()
                    // When every provider is shown, the label reads "see less". Otherwise it
                    // counts the hidden deals and quotes the fourth provider's price, for example
                    // 5 providers give "2 " plus the other-deals text plus
                    // providers[3].displayPrice.
                    val otherDealsLabel =
                        if (itemSize == adapterInstance.visibleCount) binding.root.context.getString(
                            R.string.see_less
                        ) else {
                            "${itemSize - 3} ${
                                binding.root.context.getString(R.string.other_deals_from)
                            }${adapterInstance.providers[3].displayPrice}"
                        }
                    binding.label.text = otherDealsLabel
                    binding.label.setOnClickListener {
                        // Switches between states: from 3 rows it expands to all providers, and
                        // from any other count it collapses back to 3. The full redraw is needed
                        // because the item count changes.
                        adapterInstance.isExpanded = adapterInstance.visibleCount == 3
                        adapterInstance.visibleCount =
                            if (adapterInstance.isExpanded) adapterInstance.providers.size else 3
                        adapterInstance.notifyDataSetChanged()
                    }
                } else {
                    binding.label.visibility = View.GONE
                }
            }
            2 -> {
                // With no providers the price row stays unbound.
                if (providers.isEmpty()) return
                val viewHolder = holder as PriceViewHolder
                val provider = providers[0]
                // Builds the first character of the cheapest provider's display price, then the
                // region currency code in parentheses (USD by default), then the cheapest label.
                val priceText = StringBuilder()
                    .append(
                        provider.displayPrice?.substring(
                            0,
                            1
                        )
                    ).append(" (")
                    .append(
                        ((viewHolder.adapter.preferences as AppPreferences).regionModel())?.currencyCode ?: "USD"
                    ).append(") ")
                    .append(viewHolder.binding.root.context.getString(R.string.cheapest))
                    .toString()
                viewHolder.binding.label.text = priceText
            }
        }
    }

    /**
     * Holder types follow getItemViewType, and any type other than 1 or 2 gets a provider row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHolder = when (viewType) {
        1 -> MoreViewHolder(
            this,
            DataBindingUtil.inflate<SingleTextBinding>(
                LayoutInflater.from(parent.context), R.layout.item_more_deal, parent, false
            )
        )
        2 -> PriceViewHolder(
            this,
            DataBindingUtil.inflate<SingleTextBinding2>(
                LayoutInflater.from(parent.context), R.layout.item_deal_footer, parent, false
            )
        )
        else -> ProviderViewHolder(
            this,
            DataBindingUtil.inflate<ProviderRowBinding>(
                LayoutInflater.from(parent.context), R.layout.item_deals, parent, false
            )
        )
    }
}
