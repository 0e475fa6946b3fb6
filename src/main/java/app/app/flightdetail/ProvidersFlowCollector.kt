package app.flightdetail

import androidx.lifecycle.i_2
import deeplink.DeeplinkEncoder

suspend fun ResultsViewModel.collectProviders() {
    // When no region is saved, this falls back to "us", unlike searchFlights, which stops.
    val countryCode = preferences.getRegion()?.countryCode ?: "us"

    val sessionAsync =  DeeplinkEncoder( preferences ).encode("f")

    return repository.getSessionFlow(countryCode, sessionAsync)
        .collect(i_2(this, 3))

}
