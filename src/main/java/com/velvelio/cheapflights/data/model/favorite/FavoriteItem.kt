/*
 * Mutable favorite entry whose fields are all nullable and whose trip set is a parsed Tripset
 * rather than a String.
 */
package com.velvelio.cheapflights.data.model.favorite

import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset

/**
 * airlineLogo is a list of string lists, and segSet is typed Any, so readers must check its
 * runtime type before use.
 */
data class FavoriteItem (
    var tripSet: Tripset?,
    var tripId: String?,
    var searchId: String?,
    var sessionId: String?,
    var airlineName: String?,
    var airlineLogo: List<List<String>>?,
    var segSet: Any?,
    var tripType:String?)
