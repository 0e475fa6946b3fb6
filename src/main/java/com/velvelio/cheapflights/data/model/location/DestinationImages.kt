/*
 * Holds JPEG and WebP image links that Gson reads from the image_jpeg and image_webp keys; each is
 * null when absent.
 */
package com.velvelio.cheapflights.data.model.location

import com.google.gson.annotations.SerializedName

data class DestinationImages(
    @SerializedName("image_jpeg") val imageJpeg: String? = null,
    @SerializedName("image_webp") val imageWebp: String? = null
)
