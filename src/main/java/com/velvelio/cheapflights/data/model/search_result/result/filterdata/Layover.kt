/*
 * Maps one layover entry of the filter JSON through Gson, with every field nullable and left null
 * when its key is missing.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

data class Layover(
    @SerializedName("values")
    val values: List<Long>? = null,
    @SerializedName("minSelected")
    val minSelected: Int? = null,
    @SerializedName("maxSelected")
    val maxSelected: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null
)
