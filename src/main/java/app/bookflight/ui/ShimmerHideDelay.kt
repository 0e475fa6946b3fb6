package app.bookflight.ui

import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.ViewUtils

/**
 * Hides the title view four seconds after it is started.
 */
fun ShimmerHideDelay(
    activity: BookFlightActivity
): suspend CoroutineScope.() -> Unit = {
    delay(4000L)
    activity.binding?.headerView?.root?.let { root ->
        ViewUtils.hide(root)
    }
}
