/*
 * Bundles a Tripset with nested, nullable airline logo lists; both default to null.
 */
package com.velvelio.cheapflights.data.model.search_result

import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset

data class ResultClickData(
    var tripSet: Tripset? = null,
    var airlineLogos: List<List<String?>?>? = null
)
