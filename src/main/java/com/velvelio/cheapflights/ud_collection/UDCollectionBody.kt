package com.velvelio.cheapflights.ud_collection

/**
 * The user-data record sent once per install (MainViewModel.sendUserData).
 */
data class UDCollectionBody(
    val userId: String?,
    val deviceId: String?,
    val appId: String?,
    val networkType: String?,
    val countryCode: String?,
    val gclid: String?,
    val appPurchaseDate: String?,
    val storeCurrency: String?,
    val startDate: String?,
    val adId: String?,
    val deviceName: String?,
    val emailId: String?,
    val appCurrency: String?,
    val campaignId: String?,
    val instanceId: String?,
)
