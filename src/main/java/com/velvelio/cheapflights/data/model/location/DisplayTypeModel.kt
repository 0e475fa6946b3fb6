/*
 * Pairs a nullable type with a nullable display name, and is Java-serializable.
 */
package com.velvelio.cheapflights.data.model.location

import java.io.Serializable

data class DisplayTypeModel(
    val type: String?,
    val displayName: String?,
    ) : Serializable
