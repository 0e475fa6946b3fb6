/*
 * Wraps one action on SearchResultActivity as a no-argument function, so a caller can hold it as a
 * plain () -> Unit and run it later; kind picks what invoke does. Each filter-reset kind clears
 * the activity's selection list for one filter and sets that filter's flag in the shared
 * SearchResultActivity.defaultFilterStatus to false. That status object, like cachedOptions, lives
 * on the activity's companion, so the reset reaches every reader.
 */
package app.search

import logging.Logger as Logger2
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

/**
 * Each kind picks one action: a sheet's reset or clear, the retry of a load, or an adapter built
 * and dropped (kinds 0, 2 and 6 have no caller).
 */
class SearchResultFactory(
    private val activity: SearchResultActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> SearchResultAdapter(
                activity.viewModel,
                activity.preferences
            )
            // Logs on the API_FLOW logger first, then closes the screen.
            1 -> { Logger2.getLogger("API_FLOW").log(); activity.finish() }
            2 -> FilterAdapter(activity.viewModel)
            3 -> activity.loadTripData()
            4 -> activity.fetchFirstPage()
            5 -> {
                // The price reset is the only one that also empties the shared cachedOptions.
                activity.selectedPriceRanges.clear()
                SearchResultActivity.cachedOptions.clear()
                SearchResultActivity.defaultFilterStatus.priceStatus = false
            }
            6 -> SearchResultActivity.searchParams
            7 -> {
                activity.selectedAirlinesPos.clear()
                SearchResultActivity.defaultFilterStatus.airlineStatus = false
            }
            8 -> {
                activity.selectedSitePos.clear()
                SearchResultActivity.defaultFilterStatus.siteStatus = false
            }
            9 -> {
                activity.selectedCabinPos.clear()
                SearchResultActivity.defaultFilterStatus.cabinStatus = false
            }
            10 -> {
                activity.selectedQualityPos.clear()
                SearchResultActivity.defaultFilterStatus.qualityStatus = false
            }
            11 -> {
                activity.selectedAircraftPos.clear()
                SearchResultActivity.defaultFilterStatus.aircraftStatus = false
            }
            12 -> {
                activity.selectedTimesRanges.clear()
                SearchResultActivity.defaultFilterStatus.timeStatus = false
            }
            else -> {
                // Every kind not matched above, 13 or any negative number included, lands here and
                // resets the duration filter.
                activity.selectedDurationRanges.clear()
                SearchResultActivity.defaultFilterStatus.durationStatus = false
            }
        }
    }
}
