/*
 * Carries thirteen optional query settings, each nullable and defaulting to null, so a caller
 * builds it with named arguments and leaves unset options out.
 */
package com.velvelio.cheapflights.data.model.search_trip_queries

/**
 * Generated equals and copy cover all thirteen properties, nulls included.
 */
data class SearchResultQueries(
    val searchId: String? = null,
    val sId: String? = null,
    val c: Int? = null,
    val providerData: Boolean? = null,
    val includeOpaques: Boolean? = null,
    val includeFilters: Boolean? = null,
    val includeUpSell: Boolean? = null,
    val showAirlineLogos: Boolean? = null,
    val includeSplit: Boolean? = null,
    val showLogos: Boolean? = null,
    val currency: String? = null,
    val countryCode: String? = null,
    val getSort: Boolean? = null
)
