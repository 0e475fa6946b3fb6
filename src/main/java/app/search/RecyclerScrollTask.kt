/*
 * Scrolls resultsList to the top through ViewUtils after a 1500 ms wait.
 */
package app.search

import util.ViewUtils
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun recyclerScrollTask(activity: SearchResultActivity) {
        delay(1500)
        // Skipped when binding is null.
        activity.binding?.resultsList?.let { ViewUtils.scrollToTop(it) }
}
