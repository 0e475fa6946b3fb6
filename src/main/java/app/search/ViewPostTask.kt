/*
 * After 800 ms, posts a DelayedViewAction for flightsList, which runs later on the main thread.
 */
package app.search

import app.views.DelayedViewAction
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun viewPostTask(activity: SearchResultActivity) {
        delay(800)
        // A null binding skips the post.
        activity.binding?.flightsList?.let { it.post(DelayedViewAction(it, 18)) }
}
