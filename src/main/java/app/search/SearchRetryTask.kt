/*
 * Re-requests the first page after three seconds, using activity.selectedTab as an attempt counter
 * shared across calls.
 */
package app.search

import logging.Logger as Logger2
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import kotlinx.coroutines.delay

suspend fun searchRetryTask(activity: SearchResultActivity, query: String) {
        // Retries the first page up to three times before falling back
        if (activity.selectedTab <= 2) {
            // Starting from 0, the counter goes 1, 2, 3, and once it exceeds 2 this branch stops
            // incrementing it.
            activity.selectedTab++
            delay(3000)
            activity.fetchFirstPage()
        } else {
            Logger2.log()
            // If isSearching, results are shown instead of another fetch.
            when {
                activity.isSearching -> activity.showSearchResults()
                else -> {
                    delay(3000)
                    activity.fetchFirstPage()
                }
            }
        }
}
