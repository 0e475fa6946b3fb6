/*
 * Applies a time or duration range choice from a seekbar dialog. With triptype 0 it stores the
 * ranges as time ranges, and with any other value as duration ranges. It also copies the item at
 * pos into a shared cache on SearchResultActivity. It then sets the matching flag, re-runs
 * applyFilters, marks the summary row at position and redraws it.
 */
package app.search

import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class RangeFilterHandler(
    private val activity: SearchResultActivity,
    private val adapter: SearchResultViewModel,
    private val position: Int,
    private val triptype: Int
): (Any?, Any?, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(rangesData: Any?, itemsData: Any?, pos: Int) {
        // Unchecked casts: data of the wrong shape fails here, before any state is set.
        val ranges= rangesData as MutableList<*>
        val items= itemsData as List<SeekbarTimeRange>

        when(triptype){
            0->{
                activity.selectedTimesRanges= ranges
               // items[pos] throws if pos is outside the list, for example pos 3 with 3 items;
               // time uses cachedResults, and duration uses cachedItems.
               SearchResultActivity.cachedResults[pos] = items[pos]
                SearchResultActivity.defaultFilterStatus.timeStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            else->{
                activity.selectedDurationRanges= ranges
                SearchResultActivity.cachedItems[pos] = items[pos]
                SearchResultActivity.defaultFilterStatus.durationStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)

            }

        }
    }
}
