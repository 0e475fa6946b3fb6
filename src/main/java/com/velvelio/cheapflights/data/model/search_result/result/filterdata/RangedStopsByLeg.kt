/*
 * Holds one per-leg stop-count filter option that Gson decodes, with the same JSON keys as
 * RangedStop. Any key the JSON lacks decodes to null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * selected is a var so a filter can toggle it in place, but that changes this object's equals and
 * hashCode results.
 */
data class RangedStopsByLeg(

	@SerializedName("value")
	val value: String? = null,

	@SerializedName("count")
	val count: Int? = null,

	@SerializedName("selected")
	var selected: Boolean? = null,

	@SerializedName("price")
	val price: Int? = null,

	@SerializedName("priceDisplay")
	val priceDisplay: String? = null,

	@SerializedName("valueDisplay")
	val valueDisplay: String? = null,

	@SerializedName("disabled")
	val disabled: Boolean? = null,

	@SerializedName("defaultValue")
	val defaultValue: Boolean? = null
)
