/*
 * Applies a filter choice that a filter dialog sends back as untyped data, with the triptype given
 * at construction choosing the category. Each branch casts the data to that category's expected
 * type and stores it on the activity. It then sets the category's flag on the shared
 * defaultFilterStatus, re-runs applyFilters on the current result's filter data, marks the summary
 * row at position through the view model, and redraws that row.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class FilterSelectionHandler(
    private val activity: SearchResultActivity,
    private val adapter: SearchResultViewModel,
    private val position: Int,
    private val triptype: Int
): (Any?) -> Unit {

    /**
     * The casts are unchecked, so data of the wrong shape, or null, fails at the cast in the
     * branch before any state is changed.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(data: Any?) {
        // Codes are 0 airline, 1 airport, 2 site, 3 stops, 4 cabin, 5 aircraft, and any other
        // value price.
        when(triptype){
            0->{
                // toMutableList makes a new list, so later changes to the caller's list do not
                // reach the activity; branches 1, 2, 5 and the fallback store the passed list
                // itself.
                activity.selectedAirlinesPos= (data as List<Int>).toMutableList()
                SearchResultActivity.defaultFilterStatus.airlineStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            1->{
                activity.selectedAirportsPos= data as MutableList<*>
                SearchResultActivity.defaultFilterStatus.airportStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            2->{
                activity.selectedSitePos= data as MutableList<Int>
                SearchResultActivity.defaultFilterStatus.siteStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            3->{
                // Stops arrive as a Boolean that sets both the flag and the row state, so false
                // turns this filter off, unlike the other branches, which always set true.
                val stopSelected= data as Boolean
                SearchResultActivity.defaultFilterStatus.stopStatus = stopSelected
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,stopSelected)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            4->{
                activity.selectedCabinPos= (data as List<Int>).toMutableList()
                SearchResultActivity.defaultFilterStatus.cabinStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            5->{
                activity.selectedAircraftPos= data as MutableList<Int>
                SearchResultActivity.defaultFilterStatus.aircraftStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
            else->{
                activity.selectedPriceRanges= data as MutableList<*>
                SearchResultActivity.defaultFilterStatus.priceStatus = true
                activity.applyFilters(activity.searchResult?.filterData)
                adapter.setFilterSelected(position,true)
                activity.summaryAdapter.notifyItemChanged(position)
            }
        }
    }
}
