/*
 * Gson maps a trip detail response into providers, legs, default logos, fare information, display
 * flags and error fields. Every property is nullable and defaults to null, so the generated
 * no-argument constructor lets Gson leave any key missing from the JSON as null instead of
 * failing. Providers and legs are lists whose elements may also be null, so callers must check
 * both the list and each item.
 */
package com.velvelio.cheapflights.data.model.search_result.detail

import com.velvelio.cheapflights.data.model.search_result.detail.leg.Leg
import com.velvelio.cheapflights.data.model.search_result.result.DefaultLogos
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo.FaringInfo
import com.google.gson.annotations.SerializedName

/**
 * The JSON key message is read into errorMessage, not a property named message. The err,
 * errorMessage and errorDetails fields can arrive alongside or instead of trip data, so a response
 * may carry both.
 */
data class TripDetails(
    @SerializedName("primaryBookingProvider")
    val primaryBookingProvider: Int? = null,
    @SerializedName("providers")
    val providers: List<Provider?>? = null,
    @SerializedName("preferredList")
    val preferredList: List<Int?>? = null,
    @SerializedName("legs")
    val legs: List<Leg?>? = null,
    @SerializedName("defaultLogos")
    val defaultLogos: DefaultLogos? = null,
    @SerializedName("enableSaveForLater")
    val enableSaveForLater: Boolean? = null,
    @SerializedName("qualityMessages")
    val qualityMessages: QualityMessages? = null,
    @SerializedName("destinationCity")
    val destinationCity: String? = null,
    @SerializedName("isCubaLayover")
    val isCubaLayover: Boolean? = null,
    @SerializedName("destinationImageUrl")
    val destinationImageUrl: String? = null,
    @SerializedName("showPriceFreeze")
    val showPriceFreeze: Boolean? = null,
    @SerializedName("faringInfo")
    val faringInfo: FaringInfo? = null,
    @SerializedName("err")
    val err: Boolean? = null,
    @SerializedName("message")
    val errorMessage: String? = null,
    @SerializedName("errorDetails")
    val errorDetails: ErrorDetails? = null,
)
