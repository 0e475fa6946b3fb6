/*
 * Holds one booking-site filter option that Gson decodes from search result JSON. Any key the JSON
 * lacks leaves that property null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * selected is a var, so toggling it changes equals and hashCode, which matters while an instance
 * sits in a hashed collection.
 */
data class SitesItem(

	@SerializedName("valueDisplay")
	val valueDisplay: String? = null,

	@SerializedName("priceDisplay")
	val priceDisplay: String? = null,

	@SerializedName("price")
	val price: Int? = null,

	@SerializedName("defaultValue")
	val defaultValue: Boolean? = null,

	@SerializedName("count")
	val count: Int? = null,

	@SerializedName("disabled")
	val disabled: Boolean? = null,

	@SerializedName("value")
	val value: String? = null,

    @SerializedName("selected")
    var selected: Boolean? = null,
)
