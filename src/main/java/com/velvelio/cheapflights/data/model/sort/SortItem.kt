/*
 * Pairs a title with a mutable selection flag that starts false.
 */
package com.velvelio.cheapflights.data.model.sort

data class SortItem(val title: String, var isSelected: Boolean = false)
