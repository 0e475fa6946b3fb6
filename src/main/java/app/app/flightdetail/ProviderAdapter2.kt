/*
 * Shows one card per Provider by binding the provider object into the card's data-binding layout,
 * so layout expressions read its fields directly. On every bind it also attaches a
 * DealClickListener to the card's extra view, built from the holder's adapter, the current
 * provider and the value 12. The diff callback is FlightDiffCallback(10).
 */
package app.flightdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.deals.DealClickListener
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import app.binding.ProviderCardBinding
import app.flight.list.FlightDiffCallback

class ProviderAdapter2(val viewModel: ResultsViewModel) : ListAdapter<Provider, ProviderViewHolder<ProviderAdapter2, ProviderCardBinding>>(FlightDiffCallback(10)) {


    override fun onBindViewHolder(holder: ProviderViewHolder<ProviderAdapter2, ProviderCardBinding>, position: Int) {
        val viewHolder = holder
        val item: Provider = getItem(position)

            val binding = viewHolder.binding

           binding.provider = item
            // The listener is rebuilt on each bind, so a recycled card always refers to the
            // provider it currently shows.
            binding.extraView.setOnClickListener(
                DealClickListener(
                    viewHolder.adapter,
                    item,
                    12
                )
            )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder<ProviderAdapter2, ProviderCardBinding> {

        // Cards are inflated from item_deals_details_api_failed.
        val binding: ProviderCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_deals_details_api_failed, parent, false)
        return ProviderViewHolder(this, binding)
    }


}
