/*
 * Gson reads just two annotated keys into these strings; missing keys stay null.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

data class Airports (

    @SerializedName("BOS") val bos : String?=null,
    @SerializedName("SFO") val sfo : String?=null
)
