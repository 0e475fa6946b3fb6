/*
 * Holds the filter options parsed from a search result's JSON, with each property bound by Gson to
 * the key named in its SerializedName annotation rather than by property name. Every property is
 * nullable and defaults to null, so a key absent from the response leaves that property null and
 * callers must check before use. Nested types such as Prices, QualityData and Layover are parsed
 * the same way.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Only airlines and airports are declared var, so these two lists can be replaced after parsing
 * while the rest stay fixed; departureGroups is typed List<Any>, so Gson fills it with generic
 * maps, lists, strings and doubles.
 */
data class FilterData(
    @SerializedName("departures")
    val departures: List<Departure>? = null,
    @SerializedName("departureGroups")
    val departureGroups: List<Any>? = null,
    @SerializedName("formattedPrices")
    val formattedPrices: List<String>? = null,
    @SerializedName("arrivals")
    val arrivals: List<Arrival>? = null,
    @SerializedName("numStops")
    val numStops: List<List<NumStop>>? = null,
    @SerializedName("rangedStops")
    val rangedStops: List<RangedStopsByLeg>? = null,
    @SerializedName("rangedStopsByLeg")
    val rangedStopsByLeg: List<List<RangedStopsByLeg>>? = null,
    @SerializedName("airlines")
    var airlines: List<Airline>? = null,
    @SerializedName("airports")
    var airports: List<List<Airport>>? = null,
    @SerializedName("departureAirports")
    val departureAirports: List<List<String>>? = null,
    @SerializedName("destinationAirports")
    val destinationAirports: List<List<String>>? = null,
    @SerializedName("prices")
    val prices: Prices? = null,
    @SerializedName("cabins")
    val cabins: List<Cabin>? = null,
    @SerializedName("layover")
    val layover: List<Layover>? = null,
    @SerializedName("legLength")
    val legLength: List<LegLength>? = null,
    @SerializedName("redEye")
    val redEye: QualityData? = null,
    @SerializedName("wifi")
    val wifi: QualityData? = null,
    @SerializedName("codeShare")
    val codeShare: QualityData? = null,
    @SerializedName("badItin")
    val badItin: QualityData? = null,
    @SerializedName("hackFares")
    val hackFares: QualityData? = null,
    @SerializedName("equipment")
    val equipment: List<Equipment>? = null,
    @SerializedName("multiAirlines")
    val multiAirlines: MultiAirlines? = null,
    @SerializedName("settings")
    val settings: Settings? = null,
    @SerializedName("sites")
    val sites: List<SitesItem>? = null,
    @SerializedName("sameAirport")
    val sameAirport: SameAirport? = null
)
