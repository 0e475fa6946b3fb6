/*
 * Runs a location search as a cold flow. Each collection emits loading, then one success with the
 * response body or one error, with exceptions routed through the repository's error mapping.
 */
package app.repository

import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import util.stringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationSearchFlow(
    private val repository: FlightRepository,
    private val searchText: String,
    private val source: String,
    private val endPoint: String,
) : Flow<AdEvent> {
    /**
     * A fixed search type, sent as the first argument of every location search request.
     */
    private val LOCATION_SEARCH_TYPE = "13"

    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        collector.emit(AdEventLoading)
        try {
            val response = repository.apiService.searchLocations(LOCATION_SEARCH_TYPE, searchText, source, endPoint)
            val result = if (response.isSuccessful) {
                AdEventSuccess(response.body())
            } else {
                // Unlike the other flows, an HTTP failure drops the code and body and reports only
                // a fixed localized message.
                AdEventError(
                    false,
                    null,
                    null,
                    repository.context.stringResource(2132017349)
                )
            }
            collector.emit(result)
        } catch (ex: Throwable) {
            collector.emit(repository.toErrorEvent(ex))
        }
    }
}
