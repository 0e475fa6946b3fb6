/*
 * Gson maps the four named JSON keys onto nullable integer lists here, one list per key.
 */
package com.velvelio.cheapflights.data.model.search_result.result.sortmap

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its list null.
 */
data class SortMap(
    @SerializedName("duration")
    val duration: List<Int>? = null,
    @SerializedName("price")
    val price: List<Int>? = null,
    @SerializedName("depart")
    val depart: List<Int>? = null,
    @SerializedName("bestValue")
    val bestValue: List<Int>? = null
)
