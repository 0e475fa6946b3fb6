/*
 * Holds one flight segment of a search result as Gson deserializes it from JSON, with every
 * property bound to the JSON key of the same name. Every property is nullable and defaults to
 * null, so a key missing from the response stays null rather than failing the parse. Because all
 * parameters have defaults, Kotlin also generates a no-arg constructor that Gson can use.
 */
package com.velvelio.cheapflights.data.model.search_result.result.segset

import com.google.gson.annotations.SerializedName

data class SegmentItem(

	@field:SerializedName("airlineCode")
	val airlineCode: String? = null,

	@field:SerializedName("flightNumber")
	val flightNumber: String? = null,

	@field:SerializedName("originCode")
	val originCode: String? = null,

	@field:SerializedName("leaveTimeDisplay")
	val leaveTimeDisplay: String? = null,

	@field:SerializedName("destinationCode")
	val destinationCode: String? = null,

	@field:SerializedName("arriveTimeDisplay")
	val arriveTimeDisplay: String? = null,

	@field:SerializedName("cabin")
	val cabin: String? = null,

	@field:SerializedName("cabinClass")
	val cabinClass: String? = null,

	@field:SerializedName("miles")
	val miles: Int? = null,

	@field:SerializedName("wifi")
	val wifi: Boolean? = null,

	@field:SerializedName("leaveTimeUTC")
	val leaveTimeUTC: String? = null,

	@field:SerializedName("leaveTimeAirport")
	val leaveTimeAirport: String? = null,

	@field:SerializedName("arriveTimeUTC")
	val arriveTimeUTC: String? = null,

	@field:SerializedName("arriveTimeAirport")
	val arriveTimeAirport: String? = null,

	@field:SerializedName("equipmentType")
	val equipmentType: String? = null,

	@field:SerializedName("equipmentCategory")
	val equipmentCategory: String? = null,

	@field:SerializedName("leaveTime")
	val leaveTime: Int? = null,

	@field:SerializedName("arriveTime")
	val arriveTime: Int? = null,

	@field:SerializedName("duration")
	val duration: Int? = null,

	@field:SerializedName("arrivalDayDiff")
	val arrivalDayDiff: Int? = null,

	@field:SerializedName("isSelfTransfer")
	val isSelfTransfer: Boolean? = null
)
