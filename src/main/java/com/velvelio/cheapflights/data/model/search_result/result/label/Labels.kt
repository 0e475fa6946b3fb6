/*
 * Groups the sort, price-mode and filter labels that Gson reads from a search result's JSON.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label

import com.velvelio.cheapflights.data.model.search_result.result.label.filter.Filter
import com.velvelio.cheapflights.data.model.search_result.result.label.sort.Sort
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its field null, so check a field before reading it.
 */
data class Labels(
    @SerializedName("sort") val sort: Sort? = null,
    @SerializedName("priceMode") val priceMode: List<PriceMode>? = null,
    @SerializedName("filters") val filters: List<Filter>? = null
)
