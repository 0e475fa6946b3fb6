/*
 * Provides the user-data service, cached together with the base URL it was built for and rebuilt
 * from a fresh network module when that URL changes.
 */
package com.velvelio.cheapflights.ud_collection

import kotlinx.coroutines.Deferred
import network.NetworkModule
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user-data call of the app's server, at NetworkModule.baseUrl.
 */
interface UDRetroApiService {
    @POST("userdata")
    fun getuserData(@Body body: UDCollectionBody): Deferred<Response<Map<String, Any?>>>
}

object UDRetroApi {
    /**
     * Stores the URL next to the service so a change of base URL is detected on the next read.
     */
    private var service: Pair<String, UDRetroApiService>? = null

    /** The service for the current base URL, built again when the URL changes. */
    val retrofitService: UDRetroApiService
        /**
         * Synchronized so concurrent readers don't build two services for the same URL.
         */
        @Synchronized get() {
            val url = NetworkModule.baseUrl
            service?.let { if (it.first == url) return it.second }
            val module = NetworkModule()
            // For example, if baseUrl changes from A to B, the next read builds a service for B
            // and replaces the cached one.
            return module.retrofit(module.okHttpClient()).create(UDRetroApiService::class.java)
                .also { service = url to it }
        }
}
