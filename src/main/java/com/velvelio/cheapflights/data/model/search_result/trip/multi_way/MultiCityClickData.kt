/*
 * Groups a View, an Int position and a FlightLocation into one immutable value with data-class
 * equality.
 */
package com.velvelio.cheapflights.data.model.search_result.trip.multi_way

import android.view.View
import com.velvelio.cheapflights.data.model.location.FlightLocation

data class MultiCityClickData(
    val view: View,
    val position: Int,
    val flightLocation: FlightLocation
)
