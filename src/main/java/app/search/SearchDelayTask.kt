/*
 * Waits a fixed four seconds, then calls fetchFirstPage on the activity.
 */
package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun searchDelayTask(activity: SearchResultActivity) {
        delay(4000)
        activity.fetchFirstPage()
}
