/*
 * depValues and ariValues each hold a separate SeekBar position pair.
 */
package com.velvelio.cheapflights.data.model.filter.time

data class SeekbarTimeRange(
    var depValues: SeekBar,
    var ariValues: SeekBar
)
