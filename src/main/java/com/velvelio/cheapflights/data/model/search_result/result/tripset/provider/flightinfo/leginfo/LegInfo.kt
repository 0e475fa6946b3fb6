/*
 * One leg of a faring, listing its segments from the segmentInfo key.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo.leginfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * segmentInfo is null, not an empty list, when the JSON omits it.
 */
data class LegInfo(
    @Expose
    @SerializedName("segmentInfo")
    val segmentInfo: List<SegmentInfo>? = null
) : Serializable
