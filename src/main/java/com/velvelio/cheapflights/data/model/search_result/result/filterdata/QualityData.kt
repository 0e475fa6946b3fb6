/*
 * Gson-mapped boolean quality filter option with its default, count, display text and disabled
 * flag.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * qualityType has no annotation, so Gson reads it from a key of the same name; value is a var and
 * can change after parsing.
 */
data class QualityData(
    val qualityType: String? = null,
    @SerializedName("value")
    var value: Boolean? = null,
    @SerializedName("defaultValue")
    val defaultValue: Boolean? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null
)
