/*
 * Pairs a display title and value with a mutable selection flag.
 */
package com.velvelio.cheapflights.data.model.option

data class PassengerClass(
    val title: String,
    val value: String,
    var isSelected: Boolean = false
)
