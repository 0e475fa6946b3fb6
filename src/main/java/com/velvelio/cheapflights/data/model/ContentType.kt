/*
 * Pairs each content category with a fixed short string id.
 */
package com.velvelio.cheapflights.data.model

enum class ContentType(val id: String) {
    GENERAL("GC"),
    LOCATION_SPECIFIC("LSC"),
    DAY_SPECIFIC("DSC"),
    AD("AD")
}
