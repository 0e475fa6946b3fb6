/*
 * Mutable Boolean flags, one per filter category plus an overall isFilterApplied flag, all
 * starting false.
 */
package com.velvelio.cheapflights.data.model.filter

/**
 * Nothing in this class keeps isFilterApplied in step with the category flags.
 */
data class FilterStatus(

    var isFilterApplied: Boolean = false,
    var stopStatus: Boolean = false,
    var timeStatus: Boolean = false,
    var durationStatus: Boolean = false,
    var priceStatus: Boolean = false,
    var airlineStatus: Boolean = false,
    var airportStatus: Boolean = false,
    var siteStatus: Boolean = false,
    var aircraftStatus: Boolean = false,
    var qualityStatus: Boolean = false,
    var cabinStatus: Boolean = false

)
