package com.velvelio.cheapflights.data.model.filter.time

/*
This data class represents departure and arrival times, as well as seek bar values related to the
time filters available for flights.
 */

data class TimeSegListArray(
    val depTimes: List<Long>,
    val ariTimes: List<Long>,
    val depDate: String? = null,
    val ariDate: String? = null,
    val depValues: SeekBar,
    val ariValues: SeekBar
)
