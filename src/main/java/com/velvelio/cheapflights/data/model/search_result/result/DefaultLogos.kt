/*
 * Gson reads the Vertical and Horizontal arrays into string lists, null when absent.
 */
package com.velvelio.cheapflights.data.model.search_result.result

import com.google.gson.annotations.SerializedName

data class DefaultLogos (

    @SerializedName("Vertical") val vertical : List<String>?=null,
    @SerializedName("Horizontal") val horizontal : List<String>?=null
)
