/*
 * Passes loading changes and click events from the booking screen's view model to its views, with
 * mode choosing how a value is read. Mode 0 takes a Boolean and runs the header shimmer. Any other
 * mode takes an Event holding a View and goes back when that view is the reconnect button.
 */
package app.bookflight.ui

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import app.event.Event
import util.ViewUtils

class BookFlightLoadingHandler(
    @JvmField val activity: BookFlightActivity,
    @JvmField val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val loading = value as Boolean
                val titleView = activity.binding?.headerView
                // The shimmer is started and shown for every value, so a false value runs start
                // and then stop in one call and ends hidden.
                titleView?.loadingView?.let { shimmer ->
                    shimmer.startShimmer()
                    ViewUtils.show(shimmer)
                }
                if (!loading) {
                    titleView?.loadingView?.let { shimmer ->
                        shimmer.stopShimmer()
                        ViewUtils.hide(shimmer)
                    }
                }
            }
            else -> {
                val event = value as Event<*>
                // Null content, or any view whose id is not reconnect, leaves the screen as it is.
                val view = event.getContentIfNotHandled() as View?
                if (view?.id == R.id.reconnect) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
