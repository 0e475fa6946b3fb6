/*
 * Describes one entry of a Sort's labels list as parsed by Gson; selected is a nullable Boolean,
 * so absent, true and false are distinct states.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label.sort

import com.google.gson.annotations.SerializedName

class Label(
    @SerializedName("fieldId")
    val fieldId: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("displaySubName")
    val displaySubName: String? = null,
    @SerializedName("selected")
    val selected: Boolean? = null,
    @SerializedName("displayOrder")
    val displayOrder: Int? = null
)
