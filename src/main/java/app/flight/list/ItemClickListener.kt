/*
 * Handles a click on a list row, with kind choosing the behaviour. Kind 0 makes the tapped stop
 * option the only selected one, unless that option is disabled. It clears and redraws every row,
 * marks the tapped item, passes the holder's position to the adapter's host callback, and redraws
 * that row. Any other kind wraps the trip set and the nested string lists in a ResultClickData and
 * posts it as an Event on the view model's mutableCabins.
 */
package app.flight.list

import android.view.View
import app.event.Event
import app.search.SearchResultAdapter
import com.velvelio.cheapflights.data.model.search_result.ResultClickData
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import searchresult.FilterOptionAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder

class ItemClickListener(
    private val target: Any,
    private val owner: Any,
    private val kind: Int,
    private val holder: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = target as RangedStopsByLeg
                val adapter = owner as FilterOptionAdapter
                val h = holder as ItemHolder
                if (item.disabled == true) return
                val items = adapter.items as List<RangedStopsByLeg>
                // Clearing every flag before setting the tapped one keeps at most one option
                // selected. For example, with three rows and row 2 tapped, rows 0 to 2 are cleared
                // and redrawn, then row 2 is marked and redrawn again.
                items.indices.forEach { i ->
                    items[i].selected = false; adapter.notifyItemChanged(i)
                }
                item.selected = true
                (adapter.host as (Any?) -> Unit)(h.position)
                adapter.notifyItemChanged(h.position)

            }
            else -> {
                val adapter = target as SearchResultAdapter
                val entity = holder as List<List<String?>?>
                val vm = adapter.viewModel
                vm.mutableCabins.value = Event(ResultClickData(owner as Tripset, entity))
            }
        }
    }
}
