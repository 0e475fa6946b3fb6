/*
 * Flat favorite record in which every field, including trip set and segment set, is a non-null
 * String.
 */
package com.velvelio.cheapflights.data.model.favorite

data class Favorite (
    val tripSet: String,
    val tripId: String,
    val searchId: String,
    val sessionId: String,
    val airlineName: String,
    val airlineLogo: String,
    val segSet: String,
    val tripType: String)
