/*
 * Holds one booking offer from a flight search result as Gson reads it. Each property is filled
 * from the JSON key named in its SerializedName annotation. Numeric prices (price, baseprice,
 * totalPrice) sit beside ready-formatted strings (displayPrice, displayBasePrice,
 * totalDisplayPrice). The receipt list nests Receipt line items, and faringInfo nests a
 * FaringInfo.
 */
package com.velvelio.cheapflights.data.model.search_result.result.tripset.provider

import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.flightinfo.FaringInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null rather than failing the parse, and callers must null-check each one. Implementing
 * Serializable allows Java serialization, which also needs every nested type in an instance to be
 * serializable.
 */
data class Provider(
  @SerializedName("name") val name: String? = null,
  @SerializedName("url") val url: String? = null,
  @SerializedName("website") val website: String? = null,
  @SerializedName("price") val price: Float? = null,
  @SerializedName("displayPrice") val displayPrice: String? = null,
  @SerializedName("baseprice") val baseprice: Float? = null,
  @SerializedName("currencyCode") val currencyCode: String? = null,
  @SerializedName("pcode") val pcode: String? = null,
  @SerializedName("isCompareto") val isCompareto: Boolean? = null,
  @SerializedName("isCheckout") val isCheckout: Boolean? = null,
  @SerializedName("isOpaque") val isOpaque: Boolean? = null,
  @SerializedName("isSplit") val isSplit: Boolean? = null,
  @SerializedName("faringInfo") val faringInfo: FaringInfo? = null,
  @SerializedName("logo") val logo: String? = null,
  @SerializedName("totalPrice") val totalPrice: Float? = null,
  @SerializedName("totalDisplayPrice") val totalDisplayPrice: String? = null,
  @SerializedName("displayBasePrice") val displayBasePrice: String? = null,
  @SerializedName("bookingId") val bookingId: String? = null,
  @SerializedName("penalized") val penalized: Boolean? = null,
  @SerializedName("receipt") val receipt: List<Receipt>? = null,
  @SerializedName("showBaggageFeeDisclaimer") val showBaggageFeeDisclaimer: Boolean? = null,
  @SerializedName("openInFullBrowser") val openInFullBrowser: Boolean? = null,
  @SerializedName("providerBranded") val providerBranded: Boolean? = null
) : Serializable
