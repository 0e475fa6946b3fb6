/*
 * Holds one validation failure: position, message, flag and list index.
 */
package com.velvelio.cheapflights.data.model.search_result.trip

data class ValidationError(
    val errorPos: String?,
    val errorMessage: String?,
    val errorBool: Boolean?,
    val errorListPos:Int?
)
