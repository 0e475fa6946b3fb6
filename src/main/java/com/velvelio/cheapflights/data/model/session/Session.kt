/*
 * Wraps one nullable session string, which Gson reads from the JSON key sid.
 */
package com.velvelio.cheapflights.data.model.session

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("sid")
    val session: String? = null
)
