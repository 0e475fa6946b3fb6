/*
 * Holds the same-airport filter state that Gson decodes, with each missing key left null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Here value is a Boolean, while the stop and site options carry a string.
 */
data class SameAirport(

	@SerializedName("value")
	val value: Boolean? = null,

	@SerializedName("defaultValue")
	val defaultValue: Boolean? = null,

	@SerializedName("count")
	val count: Int? = null,

	@SerializedName("disabled")
	val disabled: Boolean? = null,

	@SerializedName("displayValue")
	val displayValue: String? = null
)
