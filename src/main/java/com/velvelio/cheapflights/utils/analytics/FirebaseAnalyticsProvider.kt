/*
 * Adapts an AnalyticsEvent to Firebase Analytics by copying its optional parameter map into a
 * Bundle, with one typed put per value, and passing the event name and that Bundle to
 * FirebaseAnalytics.logEvent.
 */
package com.velvelio.cheapflights.utils.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsProvider(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsProvider {
    override fun logEvent(event: AnalyticsEvent) {
        // A null params map gives a null bundle, so the event is logged with no parameters.
        val bundle = event.params?.let { params ->
            Bundle().apply {
                // Values of any other type, such as Boolean, are stored as their toString text;
                // for example, true becomes the string "true".
                params.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Double -> putDouble(key, value)
                        is Float -> putFloat(key, value)
                        is Long -> putLong(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }
        }
        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
