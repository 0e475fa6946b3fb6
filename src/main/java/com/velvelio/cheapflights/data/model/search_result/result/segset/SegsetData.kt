/*
 * Holds one flight segment parsed from a search-result JSON response by Gson, with each JSON key
 * mapped to a nullable field of the same name.
 */
package com.velvelio.cheapflights.data.model.search_result.result.segset

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null rather
 * than failing the parse; because every parameter has a default, Kotlin also emits a no-argument
 * constructor that Gson can call. Expose only takes effect when the Gson instance is built to
 * exclude fields without it. Times arrive in several parallel forms (display text, UTC,
 * airport-local, integer), and the fields are private, so only equals, hashCode, toString and copy
 * see them from outside.
 */
data class SegsetData(
    @Expose
    @SerializedName("airlineCode")
    private val airlineCode: String? = null,

    @Expose
    @SerializedName("flightNumber")
    private val flightNumber: String? = null,

    @Expose
    @SerializedName("originCode")
    private val originCode: String? = null,

    @Expose
    @SerializedName("leaveTimeDisplay")
    private val leaveTimeDisplay: String? = null,

    @Expose
    @SerializedName("destinationCode")
    private val destinationCode: String? = null,

    @Expose
    @SerializedName("arriveTimeDisplay")
    private val arriveTimeDisplay: String? = null,

    @Expose
    @SerializedName("cabin")
    private val cabin: String? = null,

    @Expose
    @SerializedName("cabinClass")
    private val cabinClass: String? = null,

    @Expose
    @SerializedName("miles")
    private val miles: Int? = null,

    @Expose
    @SerializedName("wifi")
    private val wifi: Boolean? = null,

    @Expose
    @SerializedName("leaveTimeUTC")
    private val leaveTimeUTC: String? = null,

    @Expose
    @SerializedName("leaveTimeAirport")
    private val leaveTimeAirport: String? = null,

    @Expose
    @SerializedName("arriveTimeUTC")
    private val arriveTimeUTC: String? = null,

    @Expose
    @SerializedName("arriveTimeAirport")
    private val arriveTimeAirport: String? = null,

    @Expose
    @SerializedName("equipmentType")
    private val equipmentType: String? = null,

    @Expose
    @SerializedName("equipmentCategory")
    private val equipmentCategory: String? = null,

    @Expose
    @SerializedName("leaveTime")
    private val leaveTime: Int? = null,

    @Expose
    @SerializedName("arriveTime")
    private val arriveTime: Int? = null,

    @Expose
    @SerializedName("duration")
    private val duration: Int? = null,

    @Expose
    @SerializedName("arrivalDayDiff")
    private val arrivalDayDiff: Int? = null,

    @Expose
    @SerializedName("isSelfTransfer")
    private val isSelfTransfer: Boolean? = null

)
