/*
 * Gson reads the six annotated keys of a JSON object into these nullable strings, skipping other
 * keys.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null.
 */
data class AirlineLogosHosts (

    @SerializedName("AS")
    val `as` : String?=null,
    @SerializedName("F9")
    val f9 : String?=null,
    @SerializedName("B6")
    val b6 : String?=null,
    @SerializedName("MULT")
    val mult : String?=null,
    @SerializedName("UA")
    val ua : String?=null,
    @SerializedName("NK")
    val nk : String?=null
)
