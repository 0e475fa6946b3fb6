/*
 * Gson fills the single private nullable field from the JSON key d.
 */
package com.velvelio.cheapflights.data.model.search_result.detail

import com.google.gson.annotations.SerializedName

data class QualityMessages(
    @SerializedName("d")
    private val d: String? = null
)
