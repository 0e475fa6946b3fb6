/*
 * Sends each event on a coroutine in the given scope to its providers (the list holds only the
 * Firebase one), then logs the name and params.
 */
package com.velvelio.cheapflights.utils.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class AnalyticsManager(
    private val coroutineScope: CoroutineScope, firebaseAnalyticsProvider: FirebaseAnalyticsProvider
) {
    private val providers: List<AnalyticsProvider> = listOf(firebaseAnalyticsProvider)
    /**
     * Returns without waiting; a provider that throws stops the remaining providers and skips the
     * log line.
     */
    fun logEvent(event: AnalyticsEvent) {
        coroutineScope.launch {
            providers.forEach { it.logEvent(event) }
            Logger.tag("AnalyticsFlow").log("EVENT name ||| ${event.eventName} and params : ${event.params.toString()}")
        }
    }
}
