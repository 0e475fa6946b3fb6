/*
 * Holds a user's id, name, email, profile URL and login status, all nullable.
 */
package com.velvelio.cheapflights.data.model.user_data

data class UserData(
    val uId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val profileUrl: String? = null,
    val loginStatus: Boolean? = null
)
