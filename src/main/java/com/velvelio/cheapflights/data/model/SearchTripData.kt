/*
 * Bundles authorization and accept strings, search ids and boolean options for a trip search; only
 * c is var and can change after construction.
 */
package com.velvelio.cheapflights.data.model

data class SearchTripData(
    val authorization: String,
    val accept: String,

    val searchId: String,
    val sId: String,
    var c: Int,
    val providerData: Boolean,
    val includeOpaques: Boolean,
    val includeFilters: Boolean,
    val includeUpSell: Boolean,
    val showAirlineLogos: Boolean,
    val includeSplit: Boolean,
    val showLogos: Boolean,
    val getSort: Boolean
)
