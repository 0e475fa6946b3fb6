/*
 * Gson maps six annotated JSON keys onto nullable strings.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

/**
 * Backticks are needed because as is a Kotlin keyword; missing keys stay null.
 */
data class Airlines (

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
