/*
 * Describes one searchable location through text fields and a nested display type, which is also
 * Serializable so the whole object can be Java-serialized.
 */
package com.velvelio.cheapflights.data.model.location

import java.io.Serializable

data class LocationItem(
    val lId: Int = 0,
    val loctype: String,
    val displayname: String,
    val country: String,
    val cc: String,
    val searchFormPrimary: String,
    val searchFormSecondary: String,
    val smartyDisplay: String,
    val timezone: String,
    val utc: String,
    val region: String,
    val rc: String,
    val rid: String,
    val cityname: String,
    val cityonly: String,
    val placeID: String,
    val shortdisplayname: String,
    val ap: String,
    val airportname: String,
    val locationname: String,
    val apicode: String,
    val sub: Boolean,
    val displayType: DisplayTypeModel?,
):Serializable
