/*
 * Each builder feeds the next: okHttpClient() goes into retrofit(), and retrofit() into
 * apiService(). baseUrl is read when retrofit() runs, so it must be set before then, to a URL
 * ending in "/", as Retrofit requires.
 */
package network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the HTTP client, Retrofit and the API service for the server at [baseUrl].
 */
class NetworkModule {
    /**
     * A connect waits at most 30 seconds and each read at most 60; the write timeout stays at
     * OkHttp's default.
     */
    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    companion object {
        /**
         * The server's base URL, ending in "/". The code names no server: whoever starts the app
         * sets it (the tests and the start command set the stand-in server's 127.0.0.1 address).
         */
        @JvmStatic
        var baseUrl: String = ""
    }
}
