/*
 * Loads deals for a route, priced in the region's currency code or USD when none is set, and hands
 * every emitted state to a UiStateCollector for this view model.
 */
package app.flightdetail

import app.preferences.AppPreferences

suspend fun ResultsViewModel.loadDealsRoutine(
    source: String,
    destination: String,
    departureDate: String,
    returnDate: String?,
) {
    val regionCurrency = (preferences as AppPreferences).regionModel()?.currencyCode ?: "USD"
    val flow = repository.loadDeals(source, destination, departureDate, returnDate, regionCurrency)
    flow.collect(UiStateCollector(this, source, departureDate))
}
