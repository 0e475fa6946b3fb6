package com.velvelio.cheapflights.data.model.flight_adds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of an ad request: legs, one passenger kind per kind present ("adult", "child",
 * "seatInfant") and the cabin ("economy", "premiumEconomy", "business", "first"); sent under the
 * same keys as CmpAdInputData.
 */
data class AdInputData(
    @SerializedName("legs") val airports: List<AirportInput>?,
    @SerializedName("passengers") val ages: List<String>?,
    @SerializedName("cabinClass") val seatClass: String?,
) : Serializable
