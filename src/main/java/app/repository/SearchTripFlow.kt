/*
 * Fetches search results for a stored trip query as a cold flow. Each collection emits loading,
 * then one of three results: a success with the body, an HTTP error with code, error body and
 * message, or the repository's mapping of a thrown exception.
 */
package app.repository

import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import com.velvelio.cheapflights.data.model.search_trip_queries.SearchResultQueries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchTripFlow(
    private val repository: FlightRepository,
    private val tripQueries: SearchResultQueries,
) : Flow<AdEvent> {
    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        collector.emit(AdEventLoading)
        try {
            // Every nullable query field gets a default, so the call always has a full argument
            // set: strings become empty, the provider becomes 0 and every flag becomes true. For
            // example, a query holding only searchId sends an empty session id, currency and
            // country code with all flags on.
            val response = repository.apiService.getSearchResults(
                searchId = tripQueries.searchId ?: "",
                sessionId = tripQueries.sId ?: "",
                provider = tripQueries.c ?: 0,
                providerData = tripQueries.providerData ?: true,
                includeOpaques = tripQueries.includeOpaques ?: true,
                includeFilters = tripQueries.includeFilters ?: true,
                includeUpSell = tripQueries.includeUpSell ?: true,
                showAirlineLogos = tripQueries.showAirlineLogos ?: true,
                includeSplit = tripQueries.includeSplit ?: true,
                showLogos = tripQueries.showLogos ?: true,
                currency = tripQueries.currency ?: "",
                countryCode = tripQueries.countryCode ?: "",
                getSort = tripQueries.getSort ?: true
            )
            val result = if (response.isSuccessful) {
                AdEventSuccess(response.body())
            } else {
                AdEventError(false, response.code(), response.errorBody(), response.message())
            }
            collector.emit(result)
        } catch (ex: Throwable) {
            collector.emit(repository.toErrorEvent(ex))
        }
    }
}
