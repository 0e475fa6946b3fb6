/*
 * Groups Label entries under a display name and subname as parsed by Gson; the list and each of
 * its elements may be null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label.sort

import com.google.gson.annotations.SerializedName

data class Sort(
    @SerializedName("displayName")
    private val displayName: String? = null,
    @SerializedName("displaySubName")
    private val displaySubName: String? = null,
    @SerializedName("labels")
    private val labels: List<Label?>? = null
)
