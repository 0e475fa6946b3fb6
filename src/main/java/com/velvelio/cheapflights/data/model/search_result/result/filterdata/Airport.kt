/*
 * Gson parses this structure from the JSON keys named by each SerializedName. All defaults are
 * null, so an absent key reads as null, never zero or false.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Selected alone is mutable and nullable, so callers must treat null as unset.
 */
data class Airport(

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
	val defaultValue: Boolean? = null
)
