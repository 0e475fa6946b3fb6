/*
 * Holds a price with its currency and localized text; all fields are nullable.
 */
package com.velvelio.cheapflights.data.model

import java.io.Serializable

data class CPCModel(
    val price: String?,
    val currency: String?,
    val localizedPrice: String?
) : Serializable
