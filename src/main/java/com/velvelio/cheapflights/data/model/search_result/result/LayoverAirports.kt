/*
 * Gson maps five annotated keys onto nullable strings.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, it gets no generated equals, hashCode, copy or toString.
 */
class LayoverAirports (

    @SerializedName("ORD") val ord : String?=null,
    @SerializedName("EWR") val ewr : String?=null,
    @SerializedName("IAD") val iad : String?=null,
    @SerializedName("JFK") val jfk : String?=null,
    @SerializedName("LAS") val las : String?=null
)
