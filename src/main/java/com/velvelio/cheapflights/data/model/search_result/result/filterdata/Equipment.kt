/*
 * Holds one equipment option of search-result filter data.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

/**
 * There are no SerializedName annotations, so Gson matches JSON keys to the property names as
 * written. Here price is a Double.
 */
data class Equipment(
    val value: String? = null,
    val count: Int? = null,
    var selected: Boolean? = null,
    val price: Double? = null,
    val priceDisplay: String? = null,
    val valueDisplay: String? = null,
    val disabled: Boolean? = null,
    val defaultValue: Boolean? = null
)
