/*
 * Carries a search response's id, share link, messages and error details, all nullable.
 */
package com.velvelio.cheapflights.data.model.session

import com.google.gson.annotations.SerializedName

data class SearchSession(
    val error: Boolean? = null,
    @SerializedName("searchid")
    val searchId: String? = null,
    val shareUrl: String? = null,
    val message: String? =null ,
    val errors: List<String>? = null,
    @SerializedName("errorDetails")
    val errorDetails: ErrorDetails?= null,
)
