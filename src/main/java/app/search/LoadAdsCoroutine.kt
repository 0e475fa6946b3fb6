/*
 * Requests ads that match the current search and passes the result stream to a collector. It sends
 * a request only when the region allows ads and both the stored ad session id and the country code
 * are non-empty; otherwise it returns without one. Passenger kinds, the cabin class and one
 * itinerary per search location are packed into the request body. The trip's first origin, last
 * destination and first date go to AdsFlowCollector along with the repository's flow.
 */
package app.search

import ads.AdsFlowCollector
import app.preferences.AppPreferences
import util.DateUtils

import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AirportInput
import com.velvelio.cheapflights.data.model.location.FlightLocation

import java.util.ArrayList

internal suspend fun LoadAdsCoroutine(viewModel: SearchResultViewModel, locations: List<FlightLocation>): Any? {
    val region = viewModel.getRegion()
    if (region?.adsAvailability == true) {
        val preferences = viewModel.preferences as AppPreferences
        val sessionId = preferences.sharedPreferences.getString("session_id_ads", "") ?: ""
        val countryCode = viewModel.getRegion()?.countryCode ?: ""

        if (sessionId.isNotEmpty() && countryCode.isNotEmpty()) {
            val passengerData = preferences.getTraveller()


            val uuid = ArrayList<String>()


            // With no stored traveller the request assumes one adult and no children or infants,
            // so uuid holds just "adult".
            val adultCount = passengerData?.adult ?: 1
            val childCount = passengerData?.children ?: 0
            val infantCount = passengerData?.infants ?: 0


            // Each passenger kind is listed at most once, whatever its count; for example, 2
            // adults and 1 infant give [adult, seatInfant].
            if (adultCount > 0) uuid.add("adult")
            if (childCount > 0) uuid.add("child")
            if (infantCount > 0) uuid.add("seatInfant")



            val classCode = preferences.getCabinClass()


            // Single-letter codes from preferences map to the request's cabin names, and any other
            // value, null included, becomes economy.
            val cabinType = when (classCode) {
                "b" -> "business"
                "f" -> "first"
                "p" -> "premiumEconomy"
                else -> "economy" // Default fallback
            }

            val itineraries = ArrayList<AirportInput>()

            for (location in locations) {
                // Airport codes are cut to their first three characters. A missing departure or
                // arrival uses a fixed code, and a missing date uses the day 30 days ahead.
                val originCode = location.departure?.apicode?.take(3) ?: "NYC"
                val destinationCode = location.arrival?.apicode?.take(3) ?: "LON"

                val leavingDate = location.departureDate ?: DateUtils.daysFromNow(30)

                itineraries.add(AirportInput(originCode, destinationCode, leavingDate))
            }

            val requestBody = AdInputData(itineraries, uuid, cabinType)

            // These values summarise the whole trip: the first leg's origin and date with the last
            // leg's destination, so a two-leg A→B, B→C search gives A and C.
            val firstLocation = locations[0]
            val primaryOrigin = firstLocation.departure?.apicode?.take(3) ?: "NYC"
            val lastLocation = locations[locations.size - 1]
            val primaryDestination = lastLocation.arrival?.apicode?.take(3) ?: "LON"
            val primaryDate = firstLocation.departureDate ?: DateUtils.daysFromNow(30)


            val flowWithContext = viewModel.repository.search(sessionId, requestBody, countryCode)

            // collect suspends until the flow completes, so this coroutine lasts as long as the ad
            // stream.
            flowWithContext.collect(AdsFlowCollector(viewModel, primaryOrigin, primaryDestination, primaryDate, 2))
        }
    }

    return Unit
}
