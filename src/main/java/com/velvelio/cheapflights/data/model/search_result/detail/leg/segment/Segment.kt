/*
 * Describes one flight within a Leg's segments list, filled by Gson from the JSON keys named in
 * each @SerializedName. Departure and arrival each come as an airport code, name and coordinates,
 * plus display, UTC and airport-local time strings. Several values arrive in more than one form,
 * such as duration as text beside durationMinutes as a number, and cabin beside cabinDisplay and
 * cabinClass. The code keeps these side by side and derives none of them from another.
 */
package com.velvelio.cheapflights.data.model.search_result.detail.leg.segment

import com.google.gson.annotations.SerializedName

class Segment(
    @SerializedName("departAirportCode")
    val departAirportCode: String? = null,

    @SerializedName("departAirportName")
    val departAirportName: String? = null,

    @SerializedName("departAirportLat")
    val departAirportLat: Double? = null,

    @SerializedName("departAirportLon")
    val departAirportLon: Double? = null,

    @SerializedName("arriveAirportCode")
    val arriveAirportCode: String? = null,

    @SerializedName("arriveAirportName")
    val arriveAirportName: String? = null,

    @SerializedName("arriveAirportLat")
    val arriveAirportLat: Double? = null,

    @SerializedName("arriveAirportLon")
    val arriveAirportLon: Double? = null,

    @SerializedName("departTimeDisplay")
    val departTimeDisplay: String? = null,

    @SerializedName("departTimeUTC")
    val departTimeUTC: String? = null,

    @SerializedName("departTimeAirport")
    val departTimeAirport: String? = null,

    @SerializedName("arriveTimeDisplay")
    val arriveTimeDisplay: String? = null,

    @SerializedName("arriveTimeUTC")
    val arriveTimeUTC: String? = null,

    @SerializedName("arriveTimeAirport")
    val arriveTimeAirport: String? = null,

    @SerializedName("cabin")
    val cabin: String? = null,

    @SerializedName("cabinDisplay")
    val cabinDisplay: String? = null,

    @SerializedName("cabinClass")
    val cabinClass: String? = null,

    @SerializedName("farecode")
    val farecode: String? = null,

    @SerializedName("aircraft")
    val aircraft: String? = null,

    @SerializedName("equipmentCategory")
    val equipmentCategory: String? = null,

    @SerializedName("reliability")
    val reliability: String? = null,

    @SerializedName("flight")
    val flight: String? = null,

    @SerializedName("airline")
    val airline: String? = null,

    @SerializedName("distance")
    val distance: String? = null,

    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("layoverMinutes")
    val layoverMinutes: Int? = null,

    @SerializedName("layover")
    val layover: String? = null,

    @SerializedName("airlineCode")
    val airlineCode: String? = null,

    @SerializedName("durationMinutes")
    val durationMinutes: Int? = null,

    @SerializedName("wifi")
    val wifi: Boolean? = null,

    @SerializedName("redeye")
    val redeye: Boolean? = null,

    @SerializedName("originCity")
    val originCity: String? = null,

    @SerializedName("destinationCity")
    val destinationCity: String? = null,

    @SerializedName("amenitiesCodeMap")
    val amenitiesCodeMap: AmenitiesCodeMap? = null,

    @SerializedName("leaveTime")
    val leaveTime: String? = null,

    @SerializedName("arriveTime")
    val arriveTime: String? = null,

    @SerializedName("isSelfTransfer")
    val isSelfTransfer: Boolean? = null,

    @SerializedName("longLayover")
    val longLayover: Boolean? = null,

    var isLoadMore: Boolean = true,
)
