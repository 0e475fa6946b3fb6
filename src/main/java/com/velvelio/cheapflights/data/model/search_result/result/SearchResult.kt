/*
 * Holds one search response body as Gson maps it from JSON, with nested objects such as the trip
 * list, labels, filter data and sort map handed to their own model classes. No logic runs here.
 * Gson reads each JSON key named in a SerializedName annotation into the matching property, and
 * any key missing from the payload leaves that property at its null default. Callers therefore
 * must null-check every field before use, including the error flag and message that sit beside the
 * result fields in the same object.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.velvelio.cheapflights.data.model.search_result.result.aidetail.AirportDetails
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.FilterData
import com.velvelio.cheapflights.data.model.search_result.result.label.Labels
import com.velvelio.cheapflights.data.model.search_result.result.sortmap.SortMap
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can call before filling fields, so an empty JSON object yields an instance with all
 * properties null. Map-typed fields use Gson's LinkedTreeMap, which keeps entries in the order
 * their keys appeared in the JSON. Properties typed Any? or List<Any?> get Gson's untyped form:
 * JSON objects become LinkedTreeMap and numbers become Double by default. Two property names
 * differ from their keys: airlineLogosHost reads "airlineLogosHosts" and sortMap reads "sortmap".
 * Equality and copy cover every field.
 */
data class SearchResult(
    @SerializedName("searchid") val searchid: String? = null,
    @SerializedName("morepending") val morepending: Boolean? = null,
    @SerializedName("showcount") val showcount: Int? = null,
    @SerializedName("resultcount") val resultcount: Int? = null,
    @SerializedName("cachedresults") val cachedresults: Boolean? = null,
    @SerializedName("completed") val completed: Boolean? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("skippedresults") val skippedresults: Boolean? = null,
    @SerializedName("labels") val labels: Labels? = null,
    @SerializedName("shareURL") val shareURL: String? = null,
    @SerializedName("nextPollSleepMsec") val nextPollSleepMsec: Int? = null,
    @SerializedName("remainingResults") val remainingResults: Int? = null,
    @SerializedName("defaultLogos") val defaultLogos: DefaultLogos? = null,
    @SerializedName("airlines") val airlines: LinkedTreeMap<String, String>? = null,
    @SerializedName("airlineLogos") val airlineLogos: LinkedTreeMap<String, String>? = null,
    @SerializedName("airlineLogosHosts") val airlineLogosHost: LinkedTreeMap<String, String>? = null,
    @SerializedName("airports") val airports: Airports? = null,
    @SerializedName("airportDetails") val airportDetails: AirportDetails? = null,
    @SerializedName("layoverAirports") val layoverAirports: LayoverAirports? = null,
    @SerializedName("airportSummary") val airportSummary: String? = null,
    @SerializedName("departDate") val departDate: String? = null,
    @SerializedName("segset") val segset: Any? = null,
    @SerializedName("maxstopsall") val maxstopsall: Int? = null,
    @SerializedName("minstopsall") val minstopsall: Int? = null,
    @SerializedName("inlineads") val inlineads: List<Any?>? = null,
    @SerializedName("opaquetripset") val opaquetripset: List<Any?>? = null,
    @SerializedName("tripset") val tripset: List<Tripset>? = null,
    @SerializedName("providerLogos") val providerLogos: LinkedTreeMap<String, Any?>? = null,
    @SerializedName("displayPriceBase") val displayPriceBase: Boolean? = null,
    @SerializedName("filterData") val filterData: FilterData? = null,
    @SerializedName("paymentMethods") val paymentMethods: List<Any?>? = null,
    @SerializedName("paymentFeesEnabled") val paymentFeesEnabled: Boolean? = null,
    @SerializedName("baggageFeesEnabled") val baggageFeesEnabled: Boolean? = null,
    @SerializedName("carryOnFeesEnabled") val carryOnFeesEnabled: Boolean? = null,
    @SerializedName("numguests") val numguests: Int? = null,
    @SerializedName("numAdults") val numAdults: Int? = null,
    @SerializedName("numSeniors") val numSeniors: Int? = null,
    @SerializedName("numSeatInfants") val numSeatInfants: Int? = null,
    @SerializedName("numLapInfants") val numLapInfants: Int? = null,
    @SerializedName("numYouths") val numYouths: Int? = null,
    @SerializedName("numChildren") val numChildren: Int? = null,
    @SerializedName("hasRecommendations") val hasRecommendations: Boolean? = null,
    @SerializedName("isCuba") val isCuba: Boolean? = null,
    @SerializedName("cheapestPrice") val cheapestPrice: String? = null,
    @SerializedName("cheapestPriceTotal") val cheapestPriceTotal: String? = null,
    @SerializedName("sortmap") val sortMap: SortMap? = null,
    @SerializedName("error") val error: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val errors: List<Any?>? = null,
    @SerializedName("errorDetails") val errorDetails: ErrorDetails? = null
)
