/*
 * Four Long bounds, one left and right pair each for dep and ari.
 */
package com.velvelio.cheapflights.data.model.filter.time

data class TimesRange(
    var depLeft: Long,
    var depRight: Long,
    var ariLeft: Long,
    var ariRight: Long)
