/*
 * Gson model of the ads reply; inlineItems is null when the reply omits it.
 */
package com.velvelio.cheapflights.data.model.flight_adds

import java.io.Serializable

data class AdsResponse(
    val inlineItems: List<AdsData>? = null
) : Serializable
