/*
 * Holds twelve optional one-way search values, each nullable and defaulting to null, so callers
 * pass only the named arguments they have.
 */
package com.velvelio.cheapflights.data.model.search_trip_queries

/**
 * Counts and dates are Strings here, so any parsing or validation happens outside this class.
 */
data class OneWaySearch(
    val sId: String? = null,
    val adults: String? = null,
    val children: String? = null,
    val cabin: String? = null,
    val origin1: String? = null,
    val destination1: String? = null,
    val nearbyO1: Boolean? = null,
    val nearbyD1: Boolean? = null,
    val departTime1: String? = null,
    val depDateFlex1: String? = null,
    val depDate1: String? = null,
    val depart_date_canon1: String? = null
)
