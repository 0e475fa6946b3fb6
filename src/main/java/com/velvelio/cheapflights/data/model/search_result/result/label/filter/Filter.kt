/*
 * Holds one filter entry from search result JSON, mapped by Gson through the serialized names; any
 * field absent from the payload stays null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label.filter

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("fieldId")
    val fieldId: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("displaySubName")
    val displaySubName: String? = null,
    @SerializedName("displayOrder")
    val displayOrder: Int? = null,
    @SerializedName("headings")
    val headings: Headings? = null
)
