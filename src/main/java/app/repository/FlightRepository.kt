/*
 * Wraps every server call in a cold flow that emits a loading event and then exactly one success
 * or error event. The suspend variants collect such a flow and keep its last event. The private
 * call helper is the one place where HTTP status and thrown exceptions become events, so all
 * flow-returning methods report failures the same way. Favourites and recent locations pass
 * straight through to the DAOs, and the favourites' JSON columns are parsed back with the shared
 * Gson.
 */
package app.repository

import android.content.Context
import app.preferences.Preferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvelio.cheapflights.data.db.AppDataBase
import com.velvelio.cheapflights.data.model.CmpAdInputData
import com.velvelio.cheapflights.data.model.CompAdsResponse
import com.velvelio.cheapflights.data.model.favorite.Favorite
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import network.ApiService
import network.HttpResult
import retrofit2.HttpException
import retrofit2.Response
import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import java.io.IOException

/**
 * The app's data: the server calls as flows of AdEvent (Loading, then one Success or Error) and
 * the favourites and recent locations in the database.
 */
class FlightRepository(
    val apiService: ApiService,
    val preferences: Preferences,
    val context: Context,
    val database: AppDataBase,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * One Gson instance is reused for every favourite row and parse, since it keeps no per-call
     * state.
     */
    private val gson = Gson()

    /** A thrown call as an error event: no HTTP code unless the server answered one. */
    fun toErrorEvent(ex: Throwable): AdEventError =
        AdEventError(ex is IOException, (ex as? HttpException)?.code(), null, ex.message)

    /** Loading, then the body as Success or the status as Error; a thrown call becomes an error event. */
    private fun <T> call(wrap: (Response<T>) -> Any? = { it.body() }, request: suspend () -> Response<T>): Flow<AdEvent> = flow {
        // Emitted before the request runs, so a collector sees loading even when the request fails
        // at once.
        emit(AdEventLoading)
        val event = try {
            // The request runs only when the flow is collected, and each new collection sends it
            // again.
            val response = request()
            // wrap picks the success payload: the body by default, or the whole Response wrapped
            // in HttpResult for createAdSession. A non-2xx reply is an error with the network flag
            // false; for example, a 404 gives AdEventError(false, 404, errorBody, message).
            if (response.isSuccessful) AdEventSuccess(wrap(response))
            else AdEventError(false, response.code(), response.errorBody(), response.message())
        } catch (ex: Exception) {
            // Any exception thrown by the request ends the flow with an error event instead of
            // reaching the collector, so the collector always receives a final event.
            toErrorEvent(ex)
        }
        // Whichever branch ran, this is the flow's second and last emission, which is what last()
        // in the suspend variants relies on.
        emit(event)
    }

    /**
     * SessionFlow gets this repository so it can reuse its calls and dependencies.
     */
    fun getSessionFlow(countryCode: String, password: String): Flow<AdEvent> = SessionFlow(this, countryCode, password)

    /** Trip details; Success carries TripDetails. The chosen currency wins over the region's. */
    fun loadDeals(searchId: String, currency: String, tripId: String, countryCode: String?, regionCurrency: String): Flow<AdEvent> =
        call { apiService.loadDeals(searchId, tripId, currency.ifEmpty { regionCurrency }, countryCode ?: "us") }

    /** Inline ads for a route; Success carries AdsResponse. */
    fun search(sessionId: String, adInputData: AdInputData, countryCode: String): Flow<AdEvent> =
        call { apiService.getAds(sessionId, adInputData, countryCode) }

    /** The same call as [search], answered with its one result (Success or Error). */
    suspend fun getAds(sessionId: String, adInputData: AdInputData, countryCode: String): AdEvent =
        search(sessionId, adInputData, countryCode).last()

    /** A new ad session, answered with one result; Success carries the HttpResult (its cookies and Session). */
    suspend fun createAdSession(countryCode: String, id: String): AdEvent =
        call({ HttpResult(it) }) { apiService.createAdSession(countryCode, id) }.last()

    /**
     * Unlike the other calls, this one has no event wrapping and no catch, so an exception from
     * the request reaches the caller.
     */
    suspend fun getCompareAds(sessionId: String, adInputData: CmpAdInputData, countryCode: String): HttpResult<CompAdsResponse> =
        HttpResult(apiService.getCompareAds(sessionId, adInputData, countryCode))

    /**
     * Success carries whatever body the service returns; only the HTTP status decides between
     * Success and Error.
     */
    fun getDomains(countryCode: String, word: String): Flow<AdEvent> = call { apiService.getDomains(countryCode, word) }

    /** A plain GET of a full URL (ad impressions). */
    fun getByKey(url: String): Flow<AdEvent> = call { apiService.getByKey(url) }

    suspend fun insertFavorite(favorite: Favorite) = database.favoriteDao().insert(favorite)

    suspend fun deleteFavorite(tripId: String) = database.favoriteDao().delete(tripId)

    /** The stored favourites with their trip, logos and segments read back from JSON. */
    fun getFavorites(): Flow<List<FavoriteItem>> = database.favoriteDao().getAll().map { favorites ->
        favorites.map {
            // Runs again on every emission of the DAO flow. The TypeToken keeps airlineLogo's
            // nested element types, and segSet has no target type, so Gson builds plain maps and
            // lists; a null column gives null.
            FavoriteItem(
                gson.fromJson(it.tripSet, Tripset::class.java), it.tripId, it.searchId, it.sessionId, it.airlineName,
                gson.fromJson(it.airlineLogo, object : TypeToken<List<List<String>>>() {}.type),
                gson.fromJson(it.segSet, Any::class.java), it.tripType,
            )
        }
    }

    /**
     * Emits whatever the location DAO's flow emits, with no mapping.
     */
    fun flowWithLocation(): Flow<List<LocationItem>> = database.locationDao().getAll()

    /** Clears the recent locations. */
    suspend fun refreshFlights() = database.locationDao().deleteAll()
}
