/*
 * Holds logo data for four fixed provider keys of a JSON object; Gson skips any other provider
 * key.
 */
package com.velvelio.cheapflights.data.model.search_result.result.providerlog

import com.google.gson.annotations.SerializedName

data class ProviderLogos(
    @SerializedName("AS")
    val `as`: ProviderLogosData? = null,
    @SerializedName("B6")
    val b6: ProviderLogosData? = null,
    @SerializedName("SKYPICKER")
    val skypicker: ProviderLogosData? = null,
    @SerializedName("PRICELINEFLIGHTS")
    val pricelineflights: ProviderLogosData? = null
)
