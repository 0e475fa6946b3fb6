/*
 * A ResultsViewModel extension that requests a session flow for the region's country code
 * (defaulting to "us") and an encoded deeplink value. On each success event it stores the session
 * id and publishes the session.
 */
package app.flightdetail

import app.event.Event
import deeplink.DeeplinkEncoder
import com.velvelio.cheapflights.data.model.session.Session
import network.HttpResult
import network.session
import state.AdEventSuccess

@Suppress("UNCHECKED_CAST")
suspend fun ResultsViewModel.collectProviders() {
    val countryCode = preferences.getRegion()?.countryCode ?: "us"

    val sessionAsync =  DeeplinkEncoder( preferences ).encode("f")

    // A new session is stored and published, and the screen then repeats its search.
    return repository.getSessionFlow(countryCode, sessionAsync)
        .collect { event ->
            if (event is AdEventSuccess) (event.data as HttpResult<Session>).session?.let {
                // fetchTrips removes this same key before it calls here.
                preferences.putString("session_id", it.session)
                searchResultState.value = Event(it)
            }
        }

}
