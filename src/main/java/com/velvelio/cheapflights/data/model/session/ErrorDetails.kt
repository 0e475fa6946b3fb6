/*
 * Holds an error's id, code and message, each defaulting to null.
 */
package com.velvelio.cheapflights.data.model.session

data class ErrorDetails(
    val id : Int?=null,
    val code : String?=null,
    val message : String?=null,
)
