/*
 * Reacts to the outcomes of ad-related HTTP calls that arrive as AdEvent values. In mode 0 an
 * event is the answer to creating an ad session. On success the session id and a timestamp go into
 * controller.preferences, and two independent coroutines start in viewModelScope: one requests ads
 * for AdsFlowCollector, the other requests compare ads and tracks the outcome. Error codes 445 or
 * 429 lead to a wait and possibly a region reload. Any other mode stores a cluster cookie and a
 * session id taken from the response, and reportCompareAdsFailure is the shared tracking step for
 * unsuccessful compare-ads answers.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import logging.Logger
import network.HttpResult
import util.toFutureDate
import com.velvelio.cheapflights.data.model.CmpAdInputData
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.CompAdsInput
import com.velvelio.cheapflights.data.model.CompAdsResponse
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AirportInput
import com.velvelio.cheapflights.data.model.session.Session
import ads.AdsFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The mode is fixed at construction and picks the handling for every event; all shared state
 * (preferences, LiveData, scopes, repository, retry counters) lives in controller.
 */
internal class AdEventCollector(private val controller: MainViewModel, private val mode: Int) : FlowCollector<AdEvent> {

    /**
     * Only the exact value 0 goes to handleEvent; every other value, e.g. 1, takes the
     * cookie-and-session branch, which ignores loading and error events.
     */
    override suspend fun emit(value: AdEvent) {
        when (mode) {
            // Mode 0 handles the result of creating an ad session
            0 -> handleEvent(value)
            else -> when (value) {
                is AdEventSuccess -> {
                    // The cast throws ClassCastException if data is not an HttpResult, ending emit
                    // and the collection with it; headers are iterated as name/value pairs.
                    val httpResult = value.data as HttpResult<*>
                    for (header in httpResult.response.headers()) {
                        // The name match ignores case, so any spelling of "set-cookie" is read.
                        if (header.first.equals("set-cookie", ignoreCase = true)) {
                            val cookie = header.second
                            if (cookie.contains("cluster")) {
                                // Example: "cluster=eu1; Path=/" splits into "cluster=eu1" and "
                                // Path=/"; only the part containing "cluster" is kept, and
                                // removing "cluster=" leaves "eu1" for saveCluster. Several
                                // matching parts or headers are each passed to saveCluster in
                                // order.
                                val parts = cookie.split(";")
                                for (part in parts) {
                                    if (part.contains("cluster")) {
                                        val clusterValue = part.replace("cluster=", "")
                                        controller.preferences.saveCluster(clusterValue)
                                    }
                                }
                            }
                        }
                    }
                    // A null body skips the save, and a body of another type makes the cast throw.
                    // Here the id goes to saveSession, not to saveAdSession as in handleEvent.
                    val session = httpResult.body as Session?
                    if (session != null) {
                        controller.preferences.saveSession(session.session)
                    }
                }
                is AdEventError -> {}
                AdEventLoading -> {}
            }
        }

    }

    /**
     * The two requests on success are launched, not awaited, so they run after this function has
     * returned.
     */
    private suspend fun handleEvent(event: AdEvent) {
        when (event) {
            AdEventLoading -> Unit

            is AdEventError -> {
                Logger.tag("AD-FLOW").error()
                // Any other error code is only logged. The delay runs even when retries are used
                // up, so emit stays suspended for timeoutMillis either way. Example with
                // maxRetries 2: pendingRetries goes from 0 to 1 and from 1 to 2 with a reload each
                // time, and a third such error only waits.
                if (event.code == 445 || event.code == 429) {
                    delay(controller.timeoutMillis)
                    if (controller.pendingRetries < controller.maxRetries) {
                        controller.pendingRetries++
                        Logger.tag("AD-FLOW").warn()
                        controller.loadRegion()
                    }
                }
            }

            is AdEventSuccess -> {
                val httpResult = event.data as HttpResult<*>
                val session = httpResult.body as Session?
                if (session != null) {
                    // The id and the current time are saved before any request is launched;
                    // AdSessionStarter reads a last-call timestamp from preferences to choose
                    // between reusing a stored session and creating a new one.
                    controller.preferences.saveAdSession(session.session)
                    controller.preferences.saveAdSessionLastCallTimeStamp(System.currentTimeMillis())
                    val sessionId = session.session
                    if (!sessionId.isNullOrEmpty()) {
                        controller.viewModelScope.launch {
                            val adInfoPassengers = controller.preferences.traveller()
                            val cabinType = controller.preferences.cabinClass()
                            val countryCode = controller.getRegion()?.countryCode ?: ""
                            // Ads are requested only when the region allows ads and both the
                            // country code and the cabin code are non-empty; otherwise only a
                            // debug line is logged.
                            if (
                                controller.getRegion()?.adsAvailability == true &&
                                countryCode.length > 0 &&
                                cabinType.length > 0
                            ) {
                                // ages lists each passenger type present once, not a head count.
                                // Example: 2 adults, 0 children and 1 infant give ["adult",
                                // "seatInfant"]; a missing traveller counts as one adult and gives
                                // ["adult"].
                                val ages = mutableListOf<String>()
                                val adults = adInfoPassengers?.adult ?: 1
                                val childs = adInfoPassengers?.children ?: 0
                                val infants = adInfoPassengers?.infants ?: 0
                                if (adults > 0) ages.add("adult")
                                if (childs > 0) ages.add("child")
                                if (infants > 0) ages.add("seatInfant")

                                // Only "p", "b" and "f" map to special classes; any other
                                // non-empty cabin code, such as "e", is sent as "economy".
                                val seatClass = when (cabinType) {
                                    "p" -> "premiumEconomy"
                                    "b" -> "business"
                                    "f" -> "first"
                                    else -> "economy"
                                }
                                // The in-memory lastLocation wins over the first stored location.
                                // Codes are cut to three characters, so "LHRX" becomes "LHR". A
                                // missing location or code falls back to "NYC" or "LON", and a
                                // missing date falls back to 30.toFutureDate().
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
                                // getAds runs on Dispatchers.IO through flowOn. AdsFlowCollector
                                // handles its single result in this coroutine, and collect
                                // suspends until that one emission is handled.
                                val dataFlow = flow {
                                    emit(controller.repository.getAds(sessionId, adInputData, countryCode))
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
                    // This second coroutine re-reads the same preferences and region on its own
                    // and runs alongside the ads request; neither waits for the other.
                    val compareSessionId = session.session
                    if (!compareSessionId.isNullOrEmpty()) {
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
                                // params starts as e.g. {"Location": "JFK-LHR", "Date": date} and
                                // later gains an ad count or an AdsNotLoaded reason before
                                // tracking.
                                val params = JSONObject()
                                params.put("Location", "$depart-$arrival")
                                params.put("Date", date)
                                Logger.tag("AD-FLOW").verbose()
                                // A thrown exception or a null result ends this coroutine with no
                                // LiveData update and no tracking.
                                val response = try {
                                    controller.repository.getCompareAds(
                                        sessionId = compareSessionId,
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
                                    // On success the body is posted before its type is checked. A
                                    // null body then ends the coroutine untracked, and a body of
                                    // another type throws ClassCastException, which is caught
                                    // below.
                                    if (response.response.isSuccessful) {
                                        controller.loadingLiveData.postValue(AdEventSuccess(responseBody))
                                        val compareAdsResponse = responseBody as CompAdsResponse? ?: return@launch
                                        compareAdItems = compareAdsResponse.compareToItems
                                        Logger.tag("AD-FLOW").info()
                                    } else {
                                        // setValue needs the main thread, and
                                        // viewModelScope.launch runs on
                                        // Dispatchers.Main.immediate, so direct assignment works
                                        // here. The failure tracking runs in myBgScope without
                                        // being awaited.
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
                                    // Example: 4 items add "Ads count": 4 and track "Ads loaded";
                                    // an empty or null list adds "AdsNotLoaded": "No ads" and
                                    // tracks "Ads not loaded". Tracking exceptions are only
                                    // printed.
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

                }
            }
        }
    }
}

/** Tracks a compare-ads answer that was not successful as "Ads not loaded". */
internal fun reportCompareAdsFailure(response: HttpResult<*>, params: JSONObject, controller: MainViewModel) {
    // Mutates the caller's JSONObject, so the "Error" reason stays in params after the call.
    try {
        params.put("AdsNotLoaded", "Error")
        controller.mixpanelApi.track("Ads not loaded", params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
