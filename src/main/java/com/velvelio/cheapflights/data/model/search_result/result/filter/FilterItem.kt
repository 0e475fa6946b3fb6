/*
 * Holds one filter option; sortName and selected stay mutable, selected starting false.
 */
package com.velvelio.cheapflights.data.model.search_result.result.filter

data class FilterItem(
    var sortName: String? = null,
    val filterName: String? = null,
    var selected: Boolean = false
)
