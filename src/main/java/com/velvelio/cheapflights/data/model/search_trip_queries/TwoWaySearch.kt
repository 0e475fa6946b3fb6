/*
 * Holds search settings as an immutable value: shared adults, children and cabin strings, then two
 * matching sets of route, flag and date fields, suffixed 1 and 2.
 */
package com.velvelio.cheapflights.data.model.search_trip_queries

/**
 * Every property defaults to null, so TwoWaySearch() builds an empty query and callers can fill
 * single fields with copy(...); equality compares all twenty-one fields.
 */
data class TwoWaySearch(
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
    val depart_date_canon1: String? = null,
    val origin2: String? = null,
    val destination2: String? = null,
    val nearbyO2: Boolean? = null,
    val nearbyD2: Boolean? = null,
    val departTime2: String? = null,
    val depDateFlex2: String? = null,
    val depDate2: String? = null,
    val depart_date_canon2: String? = null
)
