/*
 * Gson fills this from a JSON object, reading only the six annotated keys.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the input leaves its property null.
 */
data class AirlineLogos (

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
