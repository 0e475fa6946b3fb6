/*
 * Mutable search state: departure and arrival locations plus date strings, all null until set.
 */
package com.velvelio.cheapflights.data.model.location

import java.io.Serializable

data class FlightLocation(
    var departure: LocationItem? = null,
    var arrival: LocationItem? = null,
    var departureDate: String? = null,
    var returnDate: String? = null
) : Serializable
