/*
 * Defines the closed set of analytics events, each pairing an event name with the parameter map
 * that providers receive. Every subclass picks one of the private name constants and builds its
 * map from its constructor arguments under snake_case keys. Callers therefore only choose a
 * subclass and pass values. Custom lets any name and map through unchanged, and values may be null
 * because the map type allows it.
 */
package com.velvelio.cheapflights.utils.analytics

/**
 * ResultFound turns isComplete into a number: true gives 1, while both false and null give 0.
 * SearchButton can carry a null count, which stays as a null value under its key. Every subclass
 * here passes a map, so params is only null if a subclass passes nothing.
 */
sealed class AnalyticsEvent(val eventName: String, val params: Map<String, Any?>? = null) {
    /**
     * These constants are private to the sealed class but reachable from its nested subclasses, so
     * outside code sees the names only through eventName.
     */
    private companion object {
        @Deprecated("")
        const val LOCAL_NOTIFICATION = "local_notification"

        @Deprecated("")
        const val SEARCH_BUTTON_CLICKED = "search_button_clicked"

        @Deprecated("")
        const val RESULT_FOUND = "result_found"

        @Deprecated("")
        const val NO_RESULT_FOUND = "noresult_found"

        @Deprecated("")
        const val REMOTE_NOTIFICATION = "remote_notification"

        @Deprecated("")
        const val PROVIDER_BUTTON = "provider_button"

        @Deprecated("")
        const val AD_CLICK_NATIVE = "ad_click_native"

        @Deprecated("")
        const val AD_IMPRESSION_NATIVE = "ad_impression_native"
    }

    // LOCAL NOTIFICATION EVENT
    class LocalNotification(lnType: String,date: String,time: String,triggerDate: String,triggerTime: String,timezone:String,provider:String,region:String) : AnalyticsEvent(
        LOCAL_NOTIFICATION, mapOf(
        "ln_type" to lnType,
        "date" to date,
        "time" to time,
        "trigger_date" to triggerDate,
        "trigger_time" to triggerTime,
        "timezone" to timezone,
        "provider" to provider,
        "region" to region,
        )
    )

    // SEARCH BUTTON CLICKED
    class SearchButton(buttonText: String, location: String, date: String, arrivalLocation: String, returnDate: String,
                       count: Int?, travelClass: String,region: String,type: String) : AnalyticsEvent(
        SEARCH_BUTTON_CLICKED, mapOf(
        "button_text" to buttonText,
        "location" to location,
        "date" to date,
        "arrival_location" to arrivalLocation,
        "return_date" to returnDate,
        "count" to count,
        "travel_class" to travelClass,
        "region" to region,
        "type" to type
        )
    )

    // RESULT FOUND EVENT
    class ResultFound(errorCode:String,isComplete:Boolean?,count: String,region: String,location: String,arrivalLocation: String) : AnalyticsEvent(
        RESULT_FOUND, mapOf(
        "error_code" to errorCode,
        "iscomplete" to if (isComplete == true) 1 else 0,
        "count" to count,
        "region" to region,
        "location" to location,
        "arrival_location" to arrivalLocation,
        )
    )

    // NO RESULT FOUND EVENT
    class NoResultFound(errorCode:String,count: String,region: String,location: String,arrivalLocation: String) : AnalyticsEvent(
        NO_RESULT_FOUND, mapOf(
        "error_code" to errorCode,
        "count" to count,
        "region" to region,
        "location" to location,
        "arrival_location" to arrivalLocation,
        )
    )

    // REMOTE NOTIFICATION EVENT
    class RemoteNotification(date: String,time: String,timezone:String,region:String, extras: Map<String,String>) : AnalyticsEvent(
        REMOTE_NOTIFICATION, mutableMapOf<String, Any?>(
        "date" to date,
        "time" to time,
        "timezone" to timezone,
        "region" to region,
        ).apply {
            // extras are added after the fixed keys, so an extras entry named date, time, timezone
            // or region overwrites the constructor's value, while entries under other keys just
            // extend the map.
            putAll(extras)
        }
    )

    // PROVIDER BUTTON CLICKED
    class ProviderButton(providerName: String, buttonText: String, travelClass: String,
                         passengerCount: Int, region: String, location: String, arrivalLocation: String
    ) : AnalyticsEvent(
        PROVIDER_BUTTON, mapOf(
        "provider_name" to providerName,
        "button_text" to buttonText,
        "travel_class" to travelClass,
        "passenger_count" to passengerCount,
        "region" to region,
        "location" to location,
        "arrival_location" to arrivalLocation,
        )
    )

    // AD CLICK NATIVE EVENTS
    class ADClickNativeKayak(buttonText: String, region: String, currency: String, adType: String
    ) : AnalyticsEvent(
        AD_CLICK_NATIVE, mapOf(
        "button_text" to buttonText,
        "region" to region,
        "currency" to currency,
        "ad_type" to adType,
        "provider" to "kayak",
        )
    )
    /**
     * This class shares the ad_click_native name with the Kayak variant; the two differ only in
     * the fixed provider value, so consumers tell them apart by that parameter.
     */
    class ADClickNativeSkyScanner(buttonText: String, region: String, currency: String, adType: String
    ) : AnalyticsEvent(
        AD_CLICK_NATIVE, mapOf(
        "button_text" to buttonText,
        "region" to region,
        "currency" to currency,
        "ad_type" to adType,
        "provider" to "skyscanner",
        )
    )

    // AD IMPRESSION NATIVE EVENT
    class ADImpressionNative(region: String, currency: String, adType: String, provider: String
    ) : AnalyticsEvent(
        AD_IMPRESSION_NATIVE, mapOf(
        "region" to region,
        "currency" to currency,
        "ad_type" to adType,
        "provider" to provider,
        )
    )

    // Kitne b naye events add ho unko yaha add kr sakte hai
    class Custom(eventName: String, params: Map<String, Any?>) : AnalyticsEvent(eventName, params)

}
