/*
 * Carries the request inputs: where the ads show, the trip legs, the passengers and the cabin
 * class.
 */
package com.velvelio.cheapflights.data.model

import java.io.Serializable

data class CmpAdInputData(
    val showOn: String?,
    val legs: List<CompAdsInput>?,
    val passengers: List<String>?,
    val cabinClass: String?
) : Serializable
