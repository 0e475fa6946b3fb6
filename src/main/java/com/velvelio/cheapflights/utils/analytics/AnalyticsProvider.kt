/*
 * Implementations take each event through logEvent and forward it to their destination.
 */
package com.velvelio.cheapflights.utils.analytics

/** A place that analytics events go to. */
interface AnalyticsProvider {
    fun logEvent(event: AnalyticsEvent)
}
