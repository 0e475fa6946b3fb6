/*
 * Sleeps for the activity's delay at currentPage, then requests the first page.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun computedDelaySecondTask(activity: SearchResultActivity) {
        delay(activity.getDelay(activity.currentPage))
        activity.fetchFirstPage()
}
