/*
 * Wraps one nullable string read from the JSON key d, and is Serializable.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QualityMessages(
    @SerializedName("d")
    val d: String? = null
) : Serializable
