/*
 * Waits the delay getDelay gives for currentPage, then calls fetchFirstPage on the activity.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun computedDelayFirstTask(activity: SearchResultActivity) {
        delay(activity.getDelay(activity.currentPage))
        activity.fetchFirstPage()
}
