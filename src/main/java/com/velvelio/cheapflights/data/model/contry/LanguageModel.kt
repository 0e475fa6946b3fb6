/*
 * Serializable data class pairing a nullable language name with its language code.
 */
package com.velvelio.cheapflights.data.model.contry

import java.io.Serializable

data class LanguageModel(val language:String?,val language_code:String?):Serializable
