/*
 * Gives one provider's logo in four variants, each a nullable string taken from the matching JSON
 * key.
 */
package com.velvelio.cheapflights.data.model.search_result.result.providerlog

import com.google.gson.annotations.SerializedName

data class ProviderLogosData(
    @SerializedName("normal")
    val normal: String? = null,
    @SerializedName("normalVert")
    val normalVert: String? = null,
    @SerializedName("smaller")
    val smaller: String? = null,
    @SerializedName("larger")
    val larger: String? = null
)
