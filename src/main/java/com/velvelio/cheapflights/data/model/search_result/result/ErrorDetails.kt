/*
 * Gson reads code, message and an integer id from JSON; absent fields stay null.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

data class ErrorDetails (

    @SerializedName("code") val code : String?=null,
    @SerializedName("id") val id : Int?=null,
    @SerializedName("message") val message : String?=null
)
