/*
 * Holds a notification's title, message and content type, each null by default.
 */
package com.velvelio.cheapflights.data.model

data class NotifContent(
    val title: String? = null,
    val message: String? = null,
    val type: ContentType? = null
)
