/*
 * Binds one cabin-class row and reaches the sheet's view model through its adapter.
 */
package app.passenger

import androidx.recyclerview.widget.RecyclerView
import app.binding.PassengerClassItemBinding

/** A cabin-class row; a tap on it goes to the sheet's view model. */
class PriceViewHolder(val adapter: PassengerClassAdapter, val binding: PassengerClassItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A getter that reads the view model from the adapter again on every access.
     */
    val listener: PassengerClassViewModel get() = adapter.viewModel
}
