/*
 * Describes the departure filter of search-result filter data, read by Gson from the annotated
 * JSON keys into lists, bounds and Range items.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * values, prices, formattedPrices and formattedValues are separate lists, and nothing here ties
 * their lengths together. minSelected and maxSelected are plain Ints that are not checked against
 * values. Every field is null when its key is absent.
 */
data class Departure(
    @SerializedName("values")
    val values: List<Int>? = null,
    @SerializedName("minSelected")
    val minSelected: Int? = null,
    @SerializedName("maxSelected")
    val maxSelected: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("prices")
    val prices: List<Int>? = null,
    @SerializedName("formattedPrices")
    val formattedPrices: List<String>? = null,
    @SerializedName("averagePrice")
    val averagePrice: Int? = null,
    @SerializedName("formattedAveragePrice")
    val formattedAveragePrice: String? = null,
    @SerializedName("formattedValues")
    val formattedValues: List<String>? = null,
    @SerializedName("minDate")
    val minDate: String? = null,
    @SerializedName("ranges")
    val ranges: List<Range>? = null
)
