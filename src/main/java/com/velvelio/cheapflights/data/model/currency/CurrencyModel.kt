/*
 * Serializable data class pairing a nullable currency abbreviation with its currency name.
 */
package com.velvelio.cheapflights.data.model.currency

import java.io.Serializable

data class CurrencyModel (val abbreviation:String?,val currency:String?):Serializable
