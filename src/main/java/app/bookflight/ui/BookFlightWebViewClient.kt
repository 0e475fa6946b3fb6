/*
 * Drives the booking WebView. When a page finishes, the loading flag goes false and the header is
 * hidden after a delay. Every link is opened inside the same view.
 */
package app.bookflight.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import kotlinx.coroutines.launch
import logging.Logger as Logger2

class BookFlightWebViewClient(
    @JvmField val activity: BookFlightActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        // Each finished page ends the loading state and starts a separate delayed hide of the
        // header.
        activity.viewModel.loading.value = false
        activity.coroutineScope.launch(block = ShimmerHideDelay(activity))
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        "Error: $description"
        Logger2.log()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true tells the WebView that the load was already started here.
        view.loadUrl(url)
        return true
    }
}
