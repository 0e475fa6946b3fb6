/*
 * Obtains a login session as a flow, preferring a recently stored session over a network call.
 * Collection first checks the stored session and its last-call timestamp, then rejects empty
 * credentials, then calls the API with a bounded number of retries. A successful network session
 * updates the timestamp in shared preferences, and that timestamp decides whether the next
 * collection can reuse the stored session.
 */
package app.repository

import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import com.velvelio.cheapflights.data.model.session.Session
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import logging.Logger
import network.HttpResult
import kotlinx.coroutines.flow.FlowCollector
import util.stringResource
import okhttp3.Response
import java.util.Calendar

class SessionFlow(
    private val repository: FlightRepository,
    private val username: String,
    private val password: String,
) : Flow<AdEvent> {
    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        val currentSession = repository.preferences.getSession()
        // A missing timestamp reads as 0, so diff becomes the whole current epoch time and the
        // reuse check fails.
        val lastCall = repository.preferences.sharedPreferences.getLong("session_last_call", 0L)
        val diff = Calendar.getInstance().timeInMillis - lastCall

        Logger.tag("SessionApiCall").d()
        // A stored session younger than 19 minutes is reused without calling the API.
        if (diff < 1140000 && currentSession.isNotEmpty()) {
            // The stored session is wrapped in a synthetic 200 response so collectors receive the
            // same HttpResult shape as from a real call. No loading event is emitted before it.
            val cached = HttpResult(retrofit2.Response.success(
                Session(currentSession),
                Response.Builder()
                    .code(200).message("OK")
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .request(okhttp3.Request.Builder().url("http://localhost/").build())
                    .build()
            ))
            collector.emit(AdEventSuccess(cached))
            return
        }

        // This runs only after the reuse check, so empty credentials still succeed when a fresh
        // stored session exists.
        if (username.isEmpty() || password.isEmpty()) {
            collector.emit(
                AdEventError(
                    false,
                    null,
                    null,
                    repository.context.stringResource(2132017349)
                )
            )
            return
        }

        collector.emit(AdEventLoading)
        try {
            var retryCount = 0
            var response = repository.apiService.createSession(username, password)

            // Example: responses 429, 429, 429, 429 make four calls with about 12 seconds of total
            // delay, and the fourth failure is then emitted as an error.
            while (!response.isSuccessful) {
                // Codes 445 and 429 are retried up to three times, four seconds apart.
                if ((response.code() == 445 || response.code() == 429) && retryCount < 3) {
                    retryCount++
                    delay(4000)
                    response = repository.apiService.createSession(username, password)
                } else {
                    collector.emit(
                        AdEventError(false, response.code(), response.errorBody(), response.message())
                    )
                    return
                }
            }

            collector.emit(AdEventSuccess(HttpResult(response)))
            val session = response.body()?.session
            if (!session.isNullOrEmpty()) {
                repository.preferences.sharedPreferences.edit()
                    .putLong("session_last_call", Calendar.getInstance().timeInMillis)
                    .apply()
            }
        } catch (ex: Throwable) {
            collector.emit(repository.toErrorEvent(ex))
        }
    }
}
