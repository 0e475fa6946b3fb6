/*
 * Gson fills this Wi-Fi filter entry from the JSON keys named in each annotation.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent keys read as null.
 */
data class Wifi(
    @SerializedName("value") val value: Boolean? = null,
    @SerializedName("defaultValue") val defaultValue: Boolean? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("disabled") val disabled: Boolean? = null,
    @SerializedName("displayValue") val displayValue: String? = null
)
