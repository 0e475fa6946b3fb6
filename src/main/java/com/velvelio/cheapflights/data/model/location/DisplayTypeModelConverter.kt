/*
 * Converts a location's display type to JSON text and back with one shared Gson. A null passes
 * through as null in both directions.
 */
package com.velvelio.cheapflights.data.model.location

import com.google.gson.Gson

/**
 * Stores a LocationItem's displayType as JSON text; null stays null.
 */
class DisplayTypeModelConverter {
    private val gson = Gson()

    fun toJson(model: DisplayTypeModel?): String? = model?.let { gson.toJson(it) }

    fun fromJson(json: String?): DisplayTypeModel? = json?.let { gson.fromJson(it, DisplayTypeModel::class.java) }
}
