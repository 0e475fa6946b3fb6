/*
 * Binds one currency row and reaches the list's view model through its adapter.
 */
package app.currency

import androidx.recyclerview.widget.RecyclerView
import app.binding.CurrencyItemBinding

/** A currency row; a tap hands its currency to [listener], the list's view model. */
class MoreViewHolder(val adapter: CurrencyAdapter, val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A getter that reads the view model from the adapter again on every access.
     */
    val listener: CurrencyViewModel get() = adapter.viewModel
}
