/*
 * Holds one stop-count filter option that Gson decodes from search result JSON. Every property is
 * nullable and defaults to null, so a key missing from the JSON leaves that property null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Here selected is read-only, so a changed selection needs a copy() instead of an in-place edit.
 */
data class RangedStop(

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("selected")
	val selected: Boolean? = null,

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
