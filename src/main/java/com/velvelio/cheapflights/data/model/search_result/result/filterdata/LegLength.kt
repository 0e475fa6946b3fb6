/*
 * Gson-mapped leg-length filter with its values, selected bounds and disabled flag.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON leave both selected bounds at 0.
 */
data class LegLength(
    @SerializedName("values")
    val values: List<Long>? = null,

    @SerializedName("minSelected")
    val minSelected: Int? = 0,

    @SerializedName("maxSelected")
    val maxSelected: Int? = 0,

    @SerializedName("disabled")
    val disabled: Boolean? = null
)
