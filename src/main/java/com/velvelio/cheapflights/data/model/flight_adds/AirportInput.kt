package com.velvelio.cheapflights.data.model.flight_adds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One leg of an ad request; sent under the same keys as CompAdsInput.
 */
data class AirportInput(
    @SerializedName("originAirport") val departure: String?,
    @SerializedName("destinationAirport") val arrival: String?,
    @SerializedName("date") val departDate: String?,
) : Serializable
