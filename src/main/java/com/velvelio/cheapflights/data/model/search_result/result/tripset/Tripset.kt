/*
 * Holds one flight itinerary from a search response as Gson reads it, with JSON keys mapped to
 * properties by the field-level SerializedName annotations. Nested objects such as legs,
 * providers, flight routes, code shares, filters and quality messages are kept as their own model
 * types. Every property has a default, so Kotlin also generates a no-argument constructor. When
 * Gson builds the object through it, a key missing from the JSON keeps its default: null for the
 * response data and false for the two local flags. The class is Serializable, so it can go through
 * Java serialization, which needs every non-null nested value to be serializable as well.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.CodeShare
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Tripset (
    @field:SerializedName("isSplit") val isSplit : Boolean? = null,
    @field:SerializedName("currencyCode") val currencyCode : String? = null,
    @field:SerializedName("cheapestProviderName") val cheapestProviderName : String? = null,
    @field:SerializedName("cheapestProviderBookingId") val cheapestProviderBookingId : String? = null,
    @field:SerializedName("filters") val filters : Filters? = null,
    @field:SerializedName("maxDisplayedProviders") val maxDisplayedProviders : Int? = null,
    @field:SerializedName("lowOriginal") val lowOriginal : String? = null,
    @field:SerializedName("lowOriginalTotal") val lowOriginalTotal : Int? = null,
    @field:SerializedName("tripid") var tripid : String? = null,
    @field:SerializedName("featureScore") val featureScore : Double? = null,
    @field:SerializedName("clickProbability") val clickProbability : Double? = null,
    @field:SerializedName("similarityVector") val similarityVector : List<Any>? = null,
    @field:SerializedName("maxstops") val maxstops : Int? = null,
    @field:SerializedName("low") val low : Int? = null,
    @field:SerializedName("duration") val duration : Int? = null,
    @field:SerializedName("codeShares") val codeShares : List<CodeShare>? = null,
    @field:SerializedName("legs") val legs : List<Leg>? = null,
    @field:SerializedName("providers") val providers : List<Provider>? = null,
    @field:SerializedName("isOpaque") val isOpaque : Boolean? = null,
    @field:SerializedName("displayLow") val displayLow : String? = null,
    @field:SerializedName("numProviders") val numProviders : Int? = null,
    @field:SerializedName("exactLow") val exactLow : Float? = null,
    @field:SerializedName("penalized") val penalized : Boolean? = null,
    @field:SerializedName("lowTotal") val lowTotal : Int? = null,
    @field:SerializedName("displayLowTotal") val displayLowTotal : String? = null,
    @field:SerializedName("exactLowTotal") val exactLowTotal : Float? = null,
    @field:SerializedName("searchType") val searchType : String? = null,
    @field:SerializedName("cabinClass") val cabinClass : String? = null,
    @field:SerializedName("isCubaLayover") val isCubaLayover : Boolean? = null,
    @field:SerializedName("flightRoutes") val flightRoutes : List<FlightRoute>? = null,
    @field:SerializedName("shareURL") val shareURL : String? = null,
    @field:SerializedName("underpriced") val underpriced : Boolean? = null,
    @field:SerializedName("enableSaveForLater") val enableSaveForLater : Boolean? = null,
    @field:SerializedName("qualityMessages") val qualityMessages : QualityMessages? = null,

    @field:SerializedName("isFavorite") var isFavorite: Boolean = false,
    @field:SerializedName("isBest") var isBest: Boolean = false
): Serializable
