/*
 * Delays by getDelay(currentPage) milliseconds, then fetches the first page.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun computedDelayThirdTask(activity: SearchResultActivity) {
        // Cancelling the coroutine during this wait skips the fetch.
        delay(activity.getDelay(activity.currentPage))
        activity.fetchFirstPage()
}
