/*
 * Starts or reuses an advertising session, then requests ads for the current search. start clears
 * the region event, marks loading, and checks how long ago the last ad-session call was stored. If
 * that was under 19 minutes, it launches the ads and compare-ads requests directly with the stored
 * session id. Otherwise it asks the repository for a new session and hands the answer to
 * AdEventCollector in mode 0, which stores the session and issues the same two requests. Both
 * paths build their request data from the traveller, cabin class, region and last location held by
 * controller.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import app.event.Event
import deeplink.DeeplinkEncoder
import logging.Logger
import util.toFutureDate
import com.velvelio.cheapflights.data.model.CmpAdInputData
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.CompAdsInput
import com.velvelio.cheapflights.data.model.CompAdsResponse
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AirportInput
import ads.AdsFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no state of its own; everything it reads and writes lives in controller.
 */
internal class AdSessionStarter(private val controller: MainViewModel) {

    /**
     * Assigns LiveData values directly, so it must run on the main thread. In the reuse path it
     * returns once both coroutines are launched; in the renewal path it suspends until the
     * session-creation flow has been collected.
     */
    suspend fun start() {
        controller.regionLiveData.value = Event(null)
        controller.loadingLiveData.value = AdEventLoading
        val currentTimeStamp = System.currentTimeMillis()
        val sessionStartedTime = controller.preferences.lastAdSessionLastCallTimeStamp()
        // Milliseconds since the stored last call.
        val sessionDifference = currentTimeStamp - sessionStartedTime
        Logger.tag("AD-FLOW").debug()
        // 19 * 60 * 1000 = 1,140,000 ms. Example: a call 10 minutes ago gives 600,000 and reuses
        // the session; one 20 minutes ago gives 1,200,000 and requests a new one.
        if (sessionDifference < 19 * 60 * 1000) {
            // Ad session still valid: request the ads and the compare ads with the stored session id
            val latestSessionId = controller.preferences.lastAdSessionId() ?: ""
            // An empty stored id skips both requests, so this path leaves loadingLiveData at
            // AdEventLoading.
            if (latestSessionId.isNotEmpty()) {
                controller.viewModelScope.launch {
                    val adInfoPassengers = controller.preferences.traveller()
                    val cabinType = controller.preferences.cabinClass()
                    val countryCode = controller.getRegion()?.countryCode ?: ""
                    // Requests go out only if the region allows ads and the country and cabin
                    // codes are non-empty; otherwise only a debug line is logged.
                    if (
                        controller.getRegion()?.adsAvailability == true &&
                        countryCode.length > 0 &&
                        cabinType.length > 0
                    ) {
                        // Example: 1 adult and 2 children give ["adult", "child"]; cabin "f" gives
                        // "first"; a stored route with apicodes "JFK" and "CDG" gives depart "JFK"
                        // and arrival "CDG".
                        val ages = mutableListOf<String>()
                        val adults = adInfoPassengers?.adult ?: 1
                        val childs = adInfoPassengers?.children ?: 0
                        val infants = adInfoPassengers?.infants ?: 0
                        if (adults > 0) ages.add("adult")
                        if (childs > 0) ages.add("child")
                        if (infants > 0) ages.add("seatInfant")

                        val seatClass = when (cabinType) {
                            "p" -> "premiumEconomy"
                            "b" -> "business"
                            "f" -> "first"
                            else -> "economy"
                        }

                        val departureLocation =
                            controller.lastLocation ?: controller.preferences.lastLocations()?.getOrNull(0)
                        val depart = departureLocation?.departure?.apicode?.take(3) ?: "NYC"
                        val arrival = departureLocation?.arrival?.apicode?.take(3) ?: "LON"
                        val date = departureLocation?.departureDate ?: 30.toFutureDate()

                        val adInputData = AdInputData(
                            airports = listOf(
                                AirportInput(
                                    departure = depart,
                                    arrival = arrival,
                                    departDate = date
                                )
                            ),
                            ages = ages,
                            seatClass = seatClass
                        )

                        Logger.tag("AD-FLOW").verbose()
                        // getAds runs on Dispatchers.IO; its single result goes to
                        // AdsFlowCollector, which is given the same route and date used in the
                        // request.
                        val dataFlow = flow {
                            emit(
                                controller.repository.getAds(
                                    latestSessionId,
                                    adInputData,
                                    countryCode
                                )
                            )
                        }.flowOn(Dispatchers.IO)
                        dataFlow.collect(
                            AdsFlowCollector(
                                controller,
                                depart,
                                arrival,
                                date,
                                1
                            )
                        )
                    } else {
                        Logger.tag("okhttp.OkHttpClient").debug()
                    }
                }
            }
            if (latestSessionId.isNotEmpty()) {
                // This compare-ads coroutine runs alongside the ads request and repeats every
                // check because it stands alone.
                controller.viewModelScope.launch {
                    val adInfoPassengers = controller.preferences.traveller()
                    val cabinType = controller.preferences.cabinClass()
                    val countryCode = controller.getRegion()?.countryCode ?: ""
                    if (
                        controller.getRegion()?.adsAvailability == true &&
                        countryCode.length > 0 &&
                        cabinType.length > 0
                    ) {
                        val ages = mutableListOf<String>()
                        val adults = adInfoPassengers?.adult ?: 1
                        val childs = adInfoPassengers?.children ?: 0
                        val infants = adInfoPassengers?.infants ?: 0
                        if (adults > 0) ages.add("adult")
                        if (childs > 0) ages.add("child")
                        if (infants > 0) ages.add("seatInfant")

                        val seatClass = when (cabinType) {
                            "p" -> "premiumEconomy"
                            "b" -> "business"
                            "f" -> "first"
                            else -> "economy"
                        }

                        val departureLocation =
                            controller.lastLocation ?: controller.preferences.lastLocations()?.getOrNull(0)
                        val depart = departureLocation?.departure?.apicode?.take(3) ?: "NYC"
                        val arrival = departureLocation?.arrival?.apicode?.take(3) ?: "LON"
                        val date = departureLocation?.departureDate ?: 30.toFutureDate()

                        val adInputData = CmpAdInputData(
                            showOn = "results",
                            legs = listOf(
                                CompAdsInput(
                                    originAirport = depart,
                                    destinationAirport = arrival,
                                    date = date
                                )
                            ),
                            passengers = ages,
                            cabinClass = seatClass
                        )
                        // Tracking payload, e.g. {"Location": "JFK-CDG", "Date": date}, later
                        // completed with an ad count or a not-loaded reason.
                        val params = JSONObject()
                        params.put("Location", "$depart-$arrival")
                        params.put("Date", date)
                        Logger.tag("AD-FLOW").verbose()
                        // An exception or a null answer ends the coroutine with nothing tracked
                        // and no state change beyond the earlier loading value.
                        val response = try {
                            controller.repository.getCompareAds(
                                sessionId = latestSessionId,
                                adInputData = adInputData,
                                countryCode = countryCode
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@launch
                        } ?: return@launch
                        val responseBody = response.body
                        var compareAdItems: List<CompAdsData>? = null
                        try {
                            // Success posts the raw body before the cast. Failure sets an
                            // AdEventError with the HTTP code and message, launches the failure
                            // tracking in myBgScope and returns.
                            if (response.response.isSuccessful) {
                                controller.loadingLiveData.postValue(AdEventSuccess(responseBody))
                                val compareAdsResponse = responseBody as CompAdsResponse? ?: return@launch
                                compareAdItems = compareAdsResponse.compareToItems
                                Logger.tag("AD-FLOW").info()
                            } else {
                                controller.loadingLiveData.value = AdEventError(
                                    code = response.response.code(),
                                    errorBody = response.errorBody,
                                    isNetworkError = false,
                                    message = response.response.message()
                                )
                                controller.myBgScope.launch(Dispatchers.Main) {
                                    reportCompareAdsFailure(response, params, controller)
                                }
                                return@launch
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@launch
                        }
                        val mixpanelApi = controller.mixpanelApi
                        try {
                            // A non-empty list tracks "Ads loaded" with its count; an empty or
                            // null list tracks "Ads not loaded" with "No ads".
                            if (compareAdItems.isNullOrEmpty().not()) {
                                val compareAdItemsCount = compareAdItems!!.size
                                params.put("Ads count", compareAdItemsCount)
                                mixpanelApi.track("Ads loaded", params)
                            } else {
                                params.put("AdsNotLoaded", "No ads")
                                mixpanelApi.track("Ads not loaded", params)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }

        } else {
            // Ad session expired: create a new one, the collector then requests the ads
            val countryCode = controller.getRegion()?.countryCode ?: ""
            // A new session needs the region to allow ads, a country code, and a non-empty value
            // from DeeplinkEncoder for key "a"; if any is missing nothing is requested and loading
            // stays set.
            val adSessionId = DeeplinkEncoder(controller.preferences).getString("a")
            if (
                controller.getRegion()?.adsAvailability == true &&
                countryCode.length > 0 &&
                adSessionId.length > 0
            ) {
                Logger.tag("AD-FLOW").debug()
                val dataFlow = flow {
                    emit(controller.repository.createAdSession(countryCode, adSessionId))
                }.flowOn(Dispatchers.IO)
                // Mode 0 routes the answer to handleEvent. That saves the session id and current
                // time through preferences and starts both requests, or waits and may reload the
                // region after a 445 or 429 error.
                dataFlow.collect(AdEventCollector(controller, 0))
            }
        }
    }
}
