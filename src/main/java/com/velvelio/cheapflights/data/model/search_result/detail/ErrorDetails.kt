/*
 * Gson-mapped error payload with code, numeric id and message, each null when absent.
 */
package com.velvelio.cheapflights.data.model.search_result.detail

import com.google.gson.annotations.SerializedName

data class ErrorDetails(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
