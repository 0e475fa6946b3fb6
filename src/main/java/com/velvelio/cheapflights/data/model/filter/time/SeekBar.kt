/*
 * Stores a left and right position, defaulting to 0 and 100.
 */
package com.velvelio.cheapflights.data.model.filter.time

data class SeekBar(
    var leftValue: Float = 0f,
    var rightValue: Float = 100f
) {

}
