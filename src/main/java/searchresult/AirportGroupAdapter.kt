/*
 * Shows one outer row per group in airportGroups, and each row holds its own nested list.
 * onCreateViewHolder inflates the row binding and gives the row's nested RecyclerView a
 * LinearLayoutManager. onBindViewHolder titles the row from the number of groups and the row's
 * position, then installs a new FilterOptionAdapter in mode 0 that is built on the same viewModel
 * and fed that group's airports.
 */
package searchresult

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import app.binding.TitleBaseBinding
import androidx.recyclerview.widget.RecyclerView

/** One row per leg, each holding a nested list of that leg's airports. */
class AirportGroupAdapter(val viewModel: FilterViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; the caller must send the change
     * notifications itself.
     */
    var airportGroups: List<List<Airport>> = ArrayList()

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder carries the adapter that created it, so vhc below is this same adapter.
        val vh: ListBase = viewHolder as ListBase
        val airports: List<Airport> = airportGroups[position]

        val binding = vh.binding

        val context: Context = binding.root.context
        // The title uses the holder's position, while the position argument only picks the airports.
        val position: Int = vh.bindingAdapterPosition

        val vhc: AirportGroupAdapter = vh.host
        var title: String? = null
        // The title depends on the number of legs and on the leg's position
        when (vhc.airportGroups.size) {

            // Only 1, 2 or 3 groups get a title string. Any other count leaves title null, and
            // setTitle receives null.
            1 -> {
                title = context.getString(2132017363)
            }

            2 -> {
                title = if (position == 0) {
                    context.getString(2132017289)
                } else {
                    context.getString(2132017363)
                }
            }

            3 -> {
                // A holder with no binding position falls into the else branch here. It does the
                // same in the two-group case above.
                title = when (position) {
                    0 -> {
                        context.getString(2132017288)
                    }
                    1 -> {
                        context.getString(2132017289)
                    }
                    else -> {
                        context.getString(2132017363)
                    }
                }
            }
        }

        binding.setTitle(title)

        // A new nested adapter is built on every bind. Its items are the very List object held in
        // airportGroups, not a copy.
        val priceOptionAdapter = FilterOptionAdapter(vhc.viewModel)
        priceOptionAdapter.items = airports

        val size = airports.size
        for (i in 0 until size) {
            priceOptionAdapter.notifyItemChanged(i)
        }
        binding.recyclerView.setAdapter(priceOptionAdapter)

    }

    override fun getItemCount(): Int = airportGroups.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val k: LayoutInflater = LayoutInflater.from(context)
        // The row is inflated without attaching it to parent, because the RecyclerView attaches
        // rows itself.
        val binding = DataBindingUtil.inflate<TitleBaseBinding>(k, 2131558497, parent, false) as TitleBaseBinding
        parent.context

        // Each row gets its own LinearLayoutManager, since a layout manager can serve only one
        // RecyclerView.
        val viewManager = LinearLayoutManager(context)

        binding.recyclerView.setLayoutManager(viewManager)
        return ListBase(this, binding)
    }
}
