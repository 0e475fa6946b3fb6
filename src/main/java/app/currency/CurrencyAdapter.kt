/*
 * Lists currency models in a RecyclerView, with one data-bound item_currency row per entry. Each
 * row gets a click listener built from its model, the holder's listener and the code 7. The same
 * code is also passed to the diff callback.
 */
package app.currency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.CurrencyItemBinding
import app.deals.DealClickListener
import app.flight.list.FlightDiffCallback
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.currency.CurrencyModel

class CurrencyAdapter(
        val viewModel: CurrencyViewModel
) : ListAdapter<CurrencyModel, MoreViewHolder>(FlightDiffCallback(7)) {

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        // Rows are recycled, so both the model and the click listener are set again on every bind.
        getItem(position).apply {
            holder.binding.setCurrencyModel(this)
            holder.binding.root.setOnClickListener (
                    DealClickListener(
                            this,
                            holder.listener,
                            7
                    )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val binding: CurrencyItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_currency,
                parent,
                false
        )
        // The holder receives the adapter itself as well as the binding.
        return MoreViewHolder(
                this,
                binding
        )
    }

}
