/*
 * Gson reads this structure, with lists arriving as JSON arrays. Every property defaults to null,
 * so a missing array gives null rather than an empty list, and callers must check before indexing.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * All properties are val, so nothing changes after parsing. minSelected and maxSelected are plain
 * Ints, and minDate stays a raw String that Gson does not parse into a date.
 */
data class Arrival(

	@field:SerializedName("values")
	val values: List<Int>? = null,

	@field:SerializedName("minSelected")
	val minSelected: Int? = null,

	@field:SerializedName("maxSelected")
	val maxSelected: Int? = null,

	@field:SerializedName("disabled")
	val disabled: Boolean? = null,

	@field:SerializedName("prices")
	val prices: List<Int>? = null,

	@field:SerializedName("formattedPrices")
	val formattedPrices: List<String>? = null,


	@field:SerializedName("averagePrice")
	val averagePrice: Int? = null,

	@field:SerializedName("formattedAveragePrice")
	val formattedAveragePrice: String? = null,

	@field:SerializedName("formattedValues")
	val formattedValues: List<String>? = null,

	@field:SerializedName("minDate")
	val minDate: String? = null
)
