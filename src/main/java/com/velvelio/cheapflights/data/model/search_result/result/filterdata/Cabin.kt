/*
 * Holds one cabin option from search-result filter data. Gson fills it from the JSON keys named in
 * each SerializedName annotation.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null. Only
 * selected is a var, so it is the one field that can change after parsing.
 */
data class Cabin(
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
