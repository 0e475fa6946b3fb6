/*
 * Sends the user-data request through one shared repository instance and routes each outcome to an
 * ErrorListener. getuserData first checks that an active network has Wi-Fi, cellular or Ethernet
 * transport. It then awaits the service call inside a 60-second timeout and hands the response to
 * onResponseStatusReceived. That method saves any cluster value found in set-cookie headers into
 * Preferences before it decides between success and failure, so the cluster is stored even for
 * error responses. Success passes the body to onSuccess, while failures and thrown exceptions end
 * in showError, with the server's message when one can be extracted.
 */
package com.velvelio.cheapflights.ud_collection

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import callbacks.ErrorListener
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.json.JSONObject
import app.preferences.Preferences
import retrofit2.Response

class UDRetrofitRepository {
    fun <T> onResponseStatusReceived(
        response: Response<T>,
        callback: ErrorListener,
        preferences: Preferences
    ) {
        Logger.d(response.toString())
        val h: okhttp3.Response = response.raw()
        val responseBody = response.body()

        // Keep the server cluster sent back in the set-cookie header
        h.headers.forEach {
            Logger.d(it.first)
            // The header name check ignores case, so any spelling of the name matches.
            if (it.first.equals("set-cookie", ignoreCase = true)) {
                if (it.second.contains("cluster")) {
                    // Example: the header value "cluster=eu1; Path=/" splits into "cluster=eu1"
                    // and " Path=/". Only the first segment contains cluster, so it yields "eu1".
                    // When several segments contain cluster, each one is passed to setCluster in
                    // turn.
                    val cluters = it.second.split(";")
                    cluters.forEach {
                        if (it.contains("cluster")) {
                            val ct = it.replace("cluster=", "")
                            preferences.setCluster(ct)
                        }
                    }
                }
            }
        }

        if (response.raw().isSuccessful) {
            try {
                Logger.d(responseBody.toString())
                // A null body makes the !! throw, which lands in the catch below and reports an
                // empty error. An exception thrown inside onSuccess is caught the same way.
                callback.onSuccess(responseBody!!)
            } catch (ex: Exception) {
                Logger.d(ex.message)
                callback.showError("")
            }
        } else {

            try {
                // A missing error body becomes an empty string here.
                var errorMsg = response.errorBody()?.string() ?: ""
                try {
                    val errorJson = JSONObject(errorMsg)
                    // message wins over error when both keys exist. If the text is not a JSON
                    // object, parsing throws and the raw body text is reported unchanged; for
                    // example, an empty body stays empty.
                    when {
                        errorJson.has("message") -> {
                            errorMsg = errorJson.getString("message")
                        }
                        errorJson.has("error") -> {
                            errorMsg = errorJson.getString("error")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d(e.message)
                }
                val statusCode = response.raw().code
                callback.showError(errorMsg)
            } catch (e: Exception) {
                Logger.d(e.message)
                e.printStackTrace()
                callback.showError("")
            }
        }

    }

    companion object{
        /**
         * The class holds no fields, so sharing this one instance through dataManager carries no
         * state between calls.
         */
        private var connectionManager = UDRetrofitRepository()
        val dataManager: UDRetrofitRepository
            get() {
                return connectionManager
            }
    }

    suspend fun getuserData(
        adInputData: UDCollectionBody,
        application: Application,
        preferences: Preferences,
        callback: ErrorListener
    ) {
        // A null result (failure without a message) still reports an error
        withTimeout(60000L) {
            val manager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo =
                manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            // With no active network, or with one that has none of the three transports, the
            // listener gets an empty error and no request is made.
            if (networkInfo == null || networkInfo != null && !networkInfo.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) && !networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkInfo.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                )
            ) {
                callback.showError("")
                return@withTimeout Unit
            }

            val getPropertiesDeferred =
                UDRetroApi.retrofitService.getuserData(
                    adInputData
                )

            try {
                val response = getPropertiesDeferred.await()
                onResponseStatusReceived(response, callback, preferences)
            } catch (ex: Exception) {
                Logger.d(ex.message)
                if (ex.message != null) {
                    callback.showError("")
                } else {
                    null
                }
            }
        } ?: callback.showError("")
    }
}
