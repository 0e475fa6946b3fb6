/*
 * One price-mode option read by Gson, with its field id, display name, selected flag and display
 * order, all nullable.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label

import com.google.gson.annotations.SerializedName

data class PriceMode(
    @SerializedName("fieldId") val fieldId: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("selected") val selected: Boolean? = null,
    @SerializedName("displayOrder") val displayOrder: Int? = null
)
