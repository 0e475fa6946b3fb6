/*
 * Describes one trip leg by its origin airport, destination airport and date string, each
 * nullable.
 */
package com.velvelio.cheapflights.data.model

import java.io.Serializable

data class CompAdsInput(
    val originAirport: String?,
    val destinationAirport: String?,
    val date: String?
) : Serializable
