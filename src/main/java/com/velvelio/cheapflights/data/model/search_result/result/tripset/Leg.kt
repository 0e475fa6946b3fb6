/*
 * Holds a leg's id, its segment strings and an integer duration, all nullable, for Gson and Java
 * serialization.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Leg(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("segments")
    val segments: List<String>? = null,
    @SerializedName("duration")
    val duration: Int? = null
) : Serializable
