/*
 * Java-serializable traveller counts; all four counts, including the total, are nullable.
 */
package com.velvelio.cheapflights.data.model.option

import java.io.Serializable

data class Traveller(
    var adult: Int?, var children: Int?, var infants: Int?, val totCount:Int?
) : Serializable
