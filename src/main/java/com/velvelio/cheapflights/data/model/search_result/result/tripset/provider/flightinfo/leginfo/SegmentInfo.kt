/*
 * Gson model for one segment's fare details: cabin, fare basis code, airports, and refund and
 * change terms.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo.leginfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property is a nullable String defaulting to null, so a missing key leaves null; callers
 * must null-check.
 */
data class SegmentInfo(
    @SerializedName("segmentId")
    val segmentId: String? = null,
    @SerializedName("cabinClass")
    val cabinClass: String? = null,
    @SerializedName("fareBasicCode")
    val fareBasicCode: String? = null,
    @SerializedName("arriveAirportCode")
    val arriveAirportCode: String? = null,
    @SerializedName("departAirportCode")
    val departAirportCode: String? = null,
    @SerializedName("fareRefundType")
    val fareRefundType: String? = null,
    @SerializedName("fareChangeType")
    val fareChangeType: String? = null
):Serializable
