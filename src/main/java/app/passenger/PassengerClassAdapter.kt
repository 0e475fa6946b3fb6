/*
 * Shows passenger classes in a RecyclerView list. Updates are diffed through
 * FlightDiffCallback(1), and each row is inflated from item_class.
 */
package app.passenger

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.option.PassengerClass

import app.flight.list.FlightDiffCallback

import app.deals.DealClickListener

import app.binding.PassengerClassItemBinding
import app.binding.ViewBindingInflater

class PassengerClassAdapter(val viewModel: PassengerClassViewModel) :
    ListAdapter<PassengerClass, PriceViewHolder>(FlightDiffCallback(1)) {

    /**
     * Binds the item into the row and sets a new click listener on every bind, so a recycled row
     * never keeps the listener of its previous item.
     */
    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val pc = getItem(position)
        holder.binding.setPassengerClass(pc)
        holder.binding.root.setOnClickListener(DealClickListener(pc, holder.listener, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(
            this,
            ViewBindingInflater.inflate(R.layout.item_class, parent, false)
        )
    }
}
