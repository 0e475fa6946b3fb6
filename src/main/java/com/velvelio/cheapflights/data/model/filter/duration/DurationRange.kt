/*
 * Holds left and right Long bounds for layover and leg durations.
 */
package com.velvelio.cheapflights.data.model.filter.duration

data class DurationRange (
    var layoverLeft: Long,
    var layoverRight: Long,
    var legLeft: Long,
    var legRight: Long
)
