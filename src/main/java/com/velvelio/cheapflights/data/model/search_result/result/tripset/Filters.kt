/*
 * Holds filter settings that Gson reads from JSON: integer lists, nested integer lists, one
 * integer and several flags, each nullable and null by default. It implements Serializable, so the
 * whole object can go through Java serialization along with its values.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor. Gson can then
 * create the object and leave any key absent from the JSON as null instead of failing. Fields such
 * as airports, stops and layover deserialize as lists of integer lists.
 */
data class Filters(
    @SerializedName("arrivals")
    val arrivals: List<Int>? = null,
    @SerializedName("departures")
    val departures: List<Int>? = null,
    @SerializedName("airlines")
    val airlines: List<Int>? = null,
    @SerializedName("airports")
    val airports: List<List<Int>>? = null,
    @SerializedName("stops")
    val stops: List<List<Int>>? = null,
    @SerializedName("rangedStops")
    val rangedStops: List<Int>? = null,
    @SerializedName("rangedStopsByLeg")
    val rangedStopsByLeg: List<List<Int>>? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("cabins")
    val cabins: List<Int>? = null,
    @SerializedName("layover")
    val layover: List<List<Int>>? = null,
    @SerializedName("legLength")
    val legLength: List<Int>? = null,
    @SerializedName("wifi")
    val wifi: Boolean? = null,
    @SerializedName("redEye")
    val redEye: Boolean? = null,
    @SerializedName("badItin")
    val badItin: Boolean? = null,
    @SerializedName("hackFares")
    val hackFares: Boolean? = null,
    @SerializedName("codeShare")
    val codeShare: Boolean? = null,
    @SerializedName("equipment")
    val equipment: List<Int>? = null,
    @SerializedName("multiAirlines")
    val multiAirlines: Boolean? = null,
    @SerializedName("sites")
    val sites: List<Int>? = null,
    @SerializedName("sameAirport")
    val sameAirport: Boolean? = null
) : Serializable
