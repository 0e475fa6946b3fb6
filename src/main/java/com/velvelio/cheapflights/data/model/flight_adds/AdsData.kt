package com.velvelio.cheapflights.data.model.flight_adds

import java.io.Serializable

/**
 * One inline ad; impressionUrl and logoUrl are relative to the region's domain.
 */
data class AdsData(
    val id: String? = null,
    val rank: Int? = null,
    val headline: String? = null,
    val description: String? = null,
    val site: String? = null,
    val logoUrl: String? = null,
    val deepLink: String? = null,
    val impressionUrl: String? = null,
    val bookingButtonText: String? = null,
) : Serializable
