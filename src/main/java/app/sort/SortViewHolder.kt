/*
 * Holds a sort row and gives its binding the adapter's view model as the click target.
 */
package app.sort

import androidx.recyclerview.widget.RecyclerView
import app.binding.SortItemBinding

/** One row of the sort sheet; a tap goes to the adapter's view model. */
class SortViewHolder(val adapter: SortAdapter, val binding: SortItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A getter, not a stored field, so it always follows the adapter's current view model.
     */
    val clickListener: SortViewModel get() = adapter.viewModel
}
