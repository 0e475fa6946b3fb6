/*
 * Turns one stored ad into a click event and a booking screen launch, logging first so the click
 * is recorded before startActivity runs.
 */
package app.ads

import android.content.Intent
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity

/**
 * Booking button action of the pop-up ad: logs the click and opens [BookFlightActivity]
 * with the deal URL and provider info.
 */
class OpenDealAction(private val activity: MainActivity, private val ad: AdsData, private val logoUrl: String?) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // Missing button text becomes the literal "View deal", and a missing region becomes empty
        // country and currency codes.
        val bookingButtonText = ad.bookingButtonText ?: "View deal"
        val countryCode = viewModel.getRegion()?.countryCode ?: ""
        val currencyCode = viewModel.getRegion()?.currencyCode ?: ""
        val kayak = AnalyticsEvent.ADClickNativeKayak(bookingButtonText, countryCode, currencyCode, "pop_up_ad")
        viewModel.analyticsManager.logEvent(kayak)
        val intent = Intent(activity, BookFlightActivity::class.java)
        // The deep link is passed as dealUrl, and the image type is always svg regardless of the
        // logo URL.
        intent.putExtra("dealUrl", ad.deepLink)
        intent.putExtra("providerName", ad.site)
        intent.putExtra("providerImage", logoUrl)
        intent.putExtra("providerImageType", "svg")
        activity.startActivity(intent)
    }
}
