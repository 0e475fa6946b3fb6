/*
 * Lists referrer sources, each with a one-letter short label and a full label.
 */
package com.velvelio.cheapflights.data.model

enum class ReferrerSource(val labelShort: String, val labelFull: String) {
    ORGANIC("o","organic"),
    FACEBOOK("f","facebook"),
    GOOGLE_AD("a","ads"),
    UNKNOWN("u","unknown"),
}
