/*
 * Gson-mapped price filter: price values with formatted forms, selected bounds, per-value counts,
 * an average price and a disabled flag.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key yields null rather than an empty list or zero.
 */
data class Prices(
    @SerializedName("values")
    val values: List<Int>? = null,
    @SerializedName("minSelected")
    val minSelected: Int? = null,
    @SerializedName("maxSelected")
    val maxSelected: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("count")
    val count: List<Int>? = null,
    @SerializedName("averagePrice")
    val averagePrice: Int? = null,
    @SerializedName("formattedAveragePrice")
    val formattedAveragePrice: String? = null,
    @SerializedName("formattedValues")
    val formattedValues: List<String>? = null
)
