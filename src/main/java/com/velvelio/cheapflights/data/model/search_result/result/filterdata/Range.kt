/*
 * Gson-mapped named range between a minimum and maximum bucket.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filterdata

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so two Ranges compare by identity.
 */
class Range(
    @SerializedName("minBucket")
    val minBucket: Int? = null,
    @SerializedName("maxBucket")
    val maxBucket: Int? = null,
    @SerializedName("name")
    val name: String? = null
)
