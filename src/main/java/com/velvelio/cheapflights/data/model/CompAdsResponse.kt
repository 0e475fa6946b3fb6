/*
 * Wraps a nullable list of comparison items, so a null list and an empty list stay distinct.
 */
package com.velvelio.cheapflights.data.model

import java.io.Serializable

data class CompAdsResponse(
    val compareToItems: List<CompAdsData>?
) : Serializable
