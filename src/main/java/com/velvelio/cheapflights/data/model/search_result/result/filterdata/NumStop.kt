/*
 * Gson-mapped entry of a number-of-stops filter: a value with its count, price, display strings,
 * and selected, disabled and default flags.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * All properties are private, so other classes cannot read them by name; Gson sets them by
 * reflection.
 */
data class NumStop(
    @SerializedName("value")
    private val value: String? = null,
    @SerializedName("count")
    private val count: Int? = null,
    @SerializedName("selected")
    private val selected: Boolean? = null,
    @SerializedName("price")
    private val price: Int? = null,
    @SerializedName("priceDisplay")
    private val priceDisplay: String? = null,
    @SerializedName("valueDisplay")
    private val valueDisplay: String? = null,
    @SerializedName("disabled")
    private val disabled: Boolean? = null,
    @SerializedName("defaultValue")
    private val defaultValue: Boolean? = null
)
