/*
 * Hides emptyContainer through ViewUtils 1500 ms after being called.
 */
package app.search

import util.ViewUtils
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun layoutHideTask(activity: SearchResultActivity) {
        delay(1500)
        // Does nothing if binding or emptyContainer is null.
        activity.binding?.emptyContainer?.let { ViewUtils.hide(it) }
}
