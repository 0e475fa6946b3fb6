/*
 * callback reads adapter.viewModel on every access, so it always follows the adapter's current
 * view model.
 */
package region

import androidx.recyclerview.widget.RecyclerView
import app.binding.RegionItemBinding

/** A country row; a tap hands its region to [callback], the list's view model. */
class ListBase(val adapter: RegionAdapter, val binding: RegionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val callback: RegionViewModel get() = adapter.viewModel
}
