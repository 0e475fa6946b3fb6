/*
 * Lists the three home tabs with ids from 0 to 2 and a title key.
 */
package com.velvelio.cheapflights.data.model

enum class HomeTab(val id: Int, val title: String) {
    ONE_WAY(id = 0, title = "one_way"),
    RETURN(id = 1, title = "round_trip"),
    MULTI_CITY(id = 2, title = "multi_city")
}
