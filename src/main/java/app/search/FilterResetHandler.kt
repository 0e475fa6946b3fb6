/*
 * Clears one filter category on the search result screen, with the triptype given at construction
 * choosing which one. Each branch empties that category's stored selection and drops its flag on
 * the shared defaultFilterStatus object held by SearchResultActivity. It then re-runs applyFilters
 * on the current result's filter data, marks the summary row at position as unselected through the
 * view model, and has the summary adapter redraw that row.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class FilterResetHandler(
    private val activity: SearchResultActivity,
    private val adapter: SearchResultViewModel,
    private val position: Int,
    private val triptype: Int
): () -> Unit {

    override operator fun invoke() {


      // Codes are 0 airline, 1 airport, 2 site, 3 cabin, 4 quality, 5 aircraft, 6 time, 7
      // duration, and any other value price; these differ from the codes FilterSelectionHandler
      // uses, so callers must pass the reset numbering here.
      when(triptype){
          0->{
              activity.selectedAirlinesPos.clear()
              SearchResultActivity.defaultFilterStatus.airlineStatus = false
              // The selection and flag are reset before applyFilters so that the re-filter already
              // sees the category as off; if searchResult is null, applyFilters receives null.
              activity.applyFilters(activity.searchResult?.filterData)
              // The view model state is changed before notifyItemChanged so the redrawn row reads
              // the unselected state.
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          1->{
              // Only the flag is reset here; selectedAirportsPos keeps whatever it held.
              SearchResultActivity.defaultFilterStatus.airportStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          2->{
              activity.selectedSitePos.clear()
              SearchResultActivity.defaultFilterStatus.siteStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          3->{
              activity.selectedCabinPos.clear()
              SearchResultActivity.defaultFilterStatus.cabinStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          4->{
              activity.selectedQualityPos.clear()
              SearchResultActivity.defaultFilterStatus.qualityStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          5->{
              activity.selectedAircraftPos.clear()
              SearchResultActivity.defaultFilterStatus.aircraftStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          6->{
              activity.selectedTimesRanges.clear()
              SearchResultActivity.defaultFilterStatus.timeStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          7->{
              activity.selectedDurationRanges.clear()
              SearchResultActivity.defaultFilterStatus.durationStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
          else ->{
              // The fallback branch also empties the shared cachedOptions on SearchResultActivity,
              // so any other screen reading that cache sees it cleared too.
              activity.selectedPriceRanges.clear()
              SearchResultActivity.cachedOptions.clear()
              SearchResultActivity.defaultFilterStatus.priceStatus = false
              activity.applyFilters(activity.searchResult?.filterData)
              adapter.setFilterSelected(position,false)
              activity.summaryAdapter.notifyItemChanged(position)
          }
        }
    }
}
