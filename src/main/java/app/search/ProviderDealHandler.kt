/*
 * Opens a booking page for one provider of a trip that the user picked. It chooses the provider
 * whose displayPrice matches the shown price, or else the first provider. It logs a
 * provider-button analytics event built from the global search locations and the activity's stored
 * preferences. It then starts BookFlightActivity with that provider's URL, name and logo.
 */
package app.search

import android.content.Intent
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class ProviderDealHandler(
    private val activity: SearchResultActivity
) : (Tripset, String) -> Unit {
    override fun invoke(tripSet: Tripset, displayLowTotal: String) {
        // Find the provider with the selected displayPrice, or fall back to first
        val provider = tripSet.providers?.find { it.displayPrice == displayLowTotal }
            ?: tripSet.providers?.firstOrNull()

        // When the trip has no providers, both lookups yield null, and nothing is logged or
        // opened.
        if (provider != null) {
            // Get search params for analytics
            val locations = MainActivity.locations
            // Taking the first leg's departure and the last leg's arrival gives the overall origin
            // and destination, also for multi-leg searches; with no locations both are empty.
            val departureCity = locations.firstOrNull()?.departure?.cityname ?: ""
            val arrivalCity = locations.lastOrNull()?.arrival?.cityname ?: ""
            val passengerCount = activity.preferences.getTraveller()?.totCount ?: 1
            val currency = activity.preferences.getRegion()?.countryCode ?: ""
            // A single-letter cabin code maps to an analytics name, for example "b" to "business";
            // any other code, null included, becomes an empty string.
            val cabinType = when (activity.preferences.getCabinClass()) {
                "e" -> "economy"
                "b" -> "business"
                "p" -> "premiumEconomy"
                "f" -> "first"
                else -> ""
            }
            
            activity.analyticsManager.logEvent(
                AnalyticsEvent.ProviderButton(
                            provider.name ?: "",
                  "View deal",
                            cabinType,
                            passengerCount,
                            currency,
                            departureCity,
                            arrivalCity
                        )
            )
            
            // These extra keys must match the names that BookFlightActivity reads.
            val intent = Intent(activity, BookFlightActivity::class.java)
            intent.putExtra("dealUrl", provider.url)
            intent.putExtra("providerName", provider.name)
            intent.putExtra("providerImage", provider.logo)
            intent.putExtra("providerImageType", "normal")
            activity.startActivity(intent)
        }
    }
}
