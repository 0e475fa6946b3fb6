/*
 * Describes one comparison item with its rank, links, cost estimate, site, logo and texts, every
 * field nullable and Java-serializable.
 */
package com.velvelio.cheapflights.data.model

import java.io.Serializable

data class CompAdsData(
    val id: String?,
    val rank: Int?,
    val deepLink: String?,
    val cpcEstimate: CPCModel?,
    val site: String?,
    val logoUrl: String?,
    val productType: String?,
    val headline: String?,
    val name: String?,
    val impressionUrl: String?,
    val description: String?
) : Serializable
