/*
 * Carries four optional heading strings for a filter, read from JSON keys heading0 through
 * heading3; a missing key leaves that field null.
 */
package com.velvelio.cheapflights.data.model.search_result.result.label.filter

import com.google.gson.annotations.SerializedName

class Headings(
    @SerializedName("heading0")
    val heading0: String? = null,
    @SerializedName("heading1")
    val heading1: String? = null,
    @SerializedName("heading2")
    val heading2: String? = null,
    @SerializedName("heading3")
    val heading3: String? = null
)
