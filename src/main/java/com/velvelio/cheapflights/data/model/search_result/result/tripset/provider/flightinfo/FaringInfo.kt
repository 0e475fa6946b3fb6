/*
 * Gson model for a flight's faring legs, read from the JSON key legInfo.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo

import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo.leginfo.LegInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * legInfo stays null, not empty, when that key is absent.
 */
data class FaringInfo(
    @SerializedName("legInfo")
    val legInfo: List<LegInfo>? = null
) : Serializable
