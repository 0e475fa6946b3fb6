/*
 * Serializable data class describing a country region: its name, code, domain, currency, supported
 * languages and the user's country code.
 */
package com.velvelio.cheapflights.data.model.contry

import java.io.Serializable

/**
 * Currency, languages, user country and ads flag are var so they can be changed after
 * construction; adsAvailability is false when omitted.
 */
data class RegionModel (val countryName:String?,
                        val countryCode:String?,
                        val fullDomainName:String?,
                        var currencyCode:String?,
                        var supportedLanguages:List<String>?,
                        var userCountryCode:String?,
                        var adsAvailability:Boolean=false):Serializable
