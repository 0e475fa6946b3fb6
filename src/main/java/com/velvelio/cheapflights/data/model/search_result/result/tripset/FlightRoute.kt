/*
 * Pairs an origin and a destination airport string, read by Gson and serializable.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to null when their keys are missing.
 */
data class FlightRoute(
    @SerializedName("originAirport")
    val originAirport: String? = null,
    @SerializedName("destinationAirport")
    val destinationAirport: String? = null
) : Serializable
