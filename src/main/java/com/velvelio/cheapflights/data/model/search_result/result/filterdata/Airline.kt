/*
 * Gson fills each property from the JSON key named in its SerializedName annotation, not from the
 * Kotlin name. Every property is nullable with a null default, so a key missing from the payload
 * leaves that property null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Only selected is var, so it can be flipped after parsing while the rest stay fixed; multi is the
 * one key Airport lacks.
 */
data class Airline(

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("selected")
    var selected: Boolean? = null,

	@field:SerializedName("price")
	val price: Int? = null,

	@field:SerializedName("priceDisplay")
	val priceDisplay: String? = null,

	@field:SerializedName("valueDisplay")
	val valueDisplay: String? = null,

	@field:SerializedName("disabled")
	val disabled: Boolean? = null,

	@field:SerializedName("defaultValue")
	val defaultValue: Boolean? = null,

	@field:SerializedName("multi")
	val multi: Boolean? = null
)
