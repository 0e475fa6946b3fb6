/*
 * Holds the code-share entry of search-result filter data, read by Gson from the annotated JSON
 * keys.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * Here value is a Boolean rather than a String. All fields are read-only and stay null when their
 * key is absent.
 */
data class CodeShare(
    @SerializedName("value")
    val value: Boolean? = null,
    @SerializedName("defaultValue")
    val defaultValue: Boolean? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null
)
