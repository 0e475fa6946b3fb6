/*
 * Retrofit turns each suspend function into an HTTP call that returns a Response, so an HTTP error
 * status arrives as a response for the caller to check, while network failures throw. The search
 * calls take a session id as _sid_ and a search id as searchid. fetchByParams sends a
 * LinkedHashMap, so the keys appear in the query in the order they were put. getByKey's @Url
 * replaces the base URL when it is given a full URL.
 */
package network

import com.velvelio.cheapflights.data.model.CmpAdInputData
import com.velvelio.cheapflights.data.model.CompAdsResponse
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.data.model.search_result.detail.TripDetails
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.data.model.session.Session
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's flight-search server, relative to NetworkModule.baseUrl.
 */
interface ApiService {
    /** A session id ("sid") and a cluster cookie. */
    @FormUrlEncoded
    @POST("session")
    suspend fun createSession(@Field("username") username: String, @Field("password") password: String): Response<Session>

    /** Starts a search from the query keys (_sid_, adults, children, childAge{k}, cabin, countryCode, per-leg keys). */
    @GET("flight/start")
    suspend fun fetchByParams(@QueryMap params: LinkedHashMap<String, String>): Response<SearchSession>

    /** One page of results; provider is the number of results wanted. */
    @GET("flight/poll")
    suspend fun getSearchResults(
        @Query("searchid") searchId: String,
        @Query("_sid_") sessionId: String,
        @Query("c") provider: Int,
        @Query("providerData") providerData: Boolean,
        @Query("includeOpaques") includeOpaques: Boolean,
        @Query("includeFilters") includeFilters: Boolean,
        @Query("includeUpSell") includeUpSell: Boolean,
        @Query("showAirlineLogos") showAirlineLogos: Boolean,
        @Query("includeSplit") includeSplit: Boolean,
        @Query("showLogos") showLogos: Boolean,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String,
        @Query("getSort") getSort: Boolean,
    ): Response<SearchResult>

    /**
     * Details of one trip of a search, chosen by search id and trip id and priced in the given
     * currency for the given country.
     */
    @GET("flight/details")
    suspend fun loadDeals(
        @Query("searchid") searchId: String,
        @Query("tripid") tripId: String,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String,
    ): Response<TripDetails>

    /**
     * Location matches for the typed text q, as LocationItems like the ones LocationDao stores;
     * type, source and where are sent as given.
     */
    @GET("locations")
    suspend fun searchLocations(
        @Query("type") type: String,
        @Query("q") searchText: String,
        @Query("source") source: String,
        @Query("where") endPoint: String,
    ): Response<List<LocationItem>>

    /**
     * Domain data for a country code and a word, returned as a RegionModel.
     */
    @GET("domains")
    suspend fun getDomains(@Query("countryCode") countryCode: String, @Query("word") word: String): Response<RegionModel>

    /** A plain GET of a full URL (ad impressions). */
    @GET
    suspend fun getByKey(@Url url: String): Response<ResponseBody>

    /**
     * Opens an ad session, form-encoded like createSession, with a country code and an id, and
     * gets back the same Session type.
     */
    @FormUrlEncoded
    @POST("ads/session")
    suspend fun createAdSession(@Field("countryCode") countryCode: String, @Field("id") id: String): Response<Session>

    /**
     * Posts AdInputData as a JSON body, through the Gson converter that NetworkModule adds, with
     * the ad session id in _sid_.
     */
    @POST("ads/inline")
    suspend fun getAds(@Query("_sid_") sessionId: String, @Body adInputData: AdInputData, @Query("countryCode") countryCode: String): Response<AdsResponse>

    /**
     * Works like getAds, but sends CmpAdInputData to get comparison ads.
     */
    @POST("ads/compare")
    suspend fun getCompareAds(@Query("_sid_") sessionId: String, @Body adInputData: CmpAdInputData, @Query("countryCode") countryCode: String): Response<CompAdsResponse>
}
