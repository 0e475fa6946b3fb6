/*
 * Models one leg of a search result's detail as Gson reads it from JSON: each property maps to the
 * key in its @SerializedName, with the leg's flights held as a Segment list and its notes held in
 * QualityMessages.
 */
package com.velvelio.cheapflights.data.model.search_result.detail.leg

import com.velvelio.cheapflights.data.model.search_result.detail.QualityMessages
import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null;
 * callers must null-check each field, including segments.
 */
data class Leg(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("departDate")
    val departDate: Int? = null,

    @SerializedName("departMonth")
    val departMonth: Int? = null,

    @SerializedName("departDayOfWeek")
    val departDayOfWeek: Int? = null,

    @SerializedName("departCity")
    val departCity: String? = null,

    @SerializedName("arriveDate")
    val arriveDate: Int? = null,

    @SerializedName("arriveMonth")
    val arriveMonth: Int? = null,

    @SerializedName("arriveDayOfWeek")
    val arriveDayOfWeek: Int? = null,

    @SerializedName("arriveCity")
    val arriveCity: String? = null,

    @SerializedName("segments")
    val segments: List<Segment>? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("qualityMessages")
    val qualityMessages: QualityMessages? = null,

    @SerializedName("cabinClassAllSegments")
    val cabinClassAllSegments: String? = null
)
