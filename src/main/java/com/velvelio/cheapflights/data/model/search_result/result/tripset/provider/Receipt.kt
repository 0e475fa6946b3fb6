/*
 * Holds one priced line of a provider's receipt as Gson reads it, with formatted text beside the
 * numeric amount.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset.provider

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A key absent from the JSON leaves its field null.
 */
data class Receipt(
  @SerializedName("name") val name: String? = null,
  @SerializedName("display") val display: String? = null,
  @SerializedName("numericPrice") val numericPrice: Float? = null
) : Serializable
