/*
 * A cold flow: each collection emits a loading event, then one result from a parameterized fetch.
 * That result is the body on success, the HTTP failure details on error, or the repository's
 * mapping of any thrown exception.
 */
package app.repository

import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import kotlinx.coroutines.flow.Flow
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class LinkedQueryFlow(
    private val repository: FlightRepository,
    private val params: LinkedHashMap<String, String>,
) : Flow<AdEvent> {
    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        collector.emit(AdEventLoading)
        try {
            val response = repository.apiService.fetchByParams(params)
            Logger.tag("ALERRT").d()
            val result = if (response.isSuccessful) {
                AdEventSuccess(response.body())
            } else {
                // Non-2xx responses don't throw; their code, error body and message travel in the
                // event.
                AdEventError(false, response.code(), response.errorBody(), response.message())
            }
            collector.emit(result)
        } catch (ex: Throwable) {
            Logger.tag("ALERRT").d()
            collector.emit(repository.toErrorEvent(ex))
        }
    }
}
