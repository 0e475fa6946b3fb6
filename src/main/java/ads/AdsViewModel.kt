/*
 * Loads flight ads for a screen and reports ad clicks. startAdSession works on the IO dispatcher.
 * If the stored last-call time is recent, it reads the saved session id and searches through the
 * repository for the first stored route, traveller and cabin class, posting each successful
 * response to adsLiveData. Otherwise it creates a new session from the region's country code and
 * an encoded identifier, saves the session and timestamp, and calls itself again. trackAdClick
 * sends analytics events and fires the ad's impression request. All region checks share one lazily
 * read region.
 */
package ads

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.DateUtils
import util.ViewUtils
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.data.model.session.Session
import network.HttpResult
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.event.Event
import logging.Logger as Loggers
import logging.Logger as Logger2
import deeplink.DeeplinkEncoder
import app.repository.FlightRepository
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdInputData
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.flight_adds.AirportInput
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Preferences supply the region, traveller, cabin class, route and stored session, and the
 * repository performs session creation, search and impression requests.
 */
class AdsViewModel(
    application: Application,
    private val repository: FlightRepository,
    val mixpanelApi: MixpanelAPI,
    val preferences: Preferences,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {
    /**
     * Each startAdSession run first receives Event(null), then Event(response) for each successful
     * search; it is posted from background coroutines, so postValue is used.
     */
    val adsLiveData = MutableLiveData<Event<AdsResponse?>?>()
    /**
     * Resolved on the first getRegion call and then cached, so later region changes in preferences
     * are not seen; the cast throws ClassCastException if preferences is not an AppPreferences.
     */
    private val region = lazy { (preferences as AppPreferences).region }
    private val retryLimit = 3
    private var retryCount = 0
    private val timeoutMs = 4000L

    fun trackAdClick(data: AdsData) {
        try {
            val adClickData = org.json.JSONObject()
            adClickData.put("Provider", data.site)
            adClickData.put("Ads_placement", "Loader")
            adClickData.put("Ads position", 0)
            adClickData.put("Ads type", "Normal")
            mixpanelApi.track("Clicked ads", adClickData)
        } catch (e: Exception) {
            // JSON failures only print a trace, so the analytics event and impression request
            // below still run.
            e.printStackTrace()
        }
        // A missing region sends empty country and currency codes instead of skipping the event.
        analyticsManager.logEvent(
            AnalyticsEvent.ADImpressionNative(
                getRegion()?.countryCode ?: "",
                getRegion()?.currencyCode ?: "",
                "native_ad",
                "kayak"
            )
        )
        // When the builder returns null, no impression request is made.
        val adsImpressionUrl = ViewUtils.buildImpressionUrl(getRegion()?.fullDomainName, data.impressionUrl)
        if (adsImpressionUrl != null) {
            viewModelScope.launch {
                // The flow is collected only to trigger the request and its values are discarded;
                // viewModelScope cancels it when the view model is cleared.
                repository.getByKey(adsImpressionUrl).collect { }
            }
        }
    }

    fun startAdSession() {
        viewModelScope.launch(Dispatchers.IO) {
            // Clears earlier ads first, so observers get an empty event even when a check below
            // returns early.
            adsLiveData.postValue(Event(null))


            val currentTime = System.currentTimeMillis()
            // Defaults to 0 when nothing is stored, which makes diff the whole epoch time and
            // forces a new session; a call 10 minutes ago gives 600000, under 1140000, so the
            // session is reused.
            val lastCallTime = (preferences as AppPreferences).sharedPreferences.getLong("ad_session_last_call", 0L)
            val diff = currentTime - lastCallTime

            Loggers.tag("AD-FLOW")
            Logger2.debug()

            // A stored ad session is reused within 19 minutes of the last call
            if ((diff < 19 * 60 * 1000)) {
                // A missing or empty id skips the search but still returns below, so this branch
                // never creates a session.
                val sessionId = (preferences as AppPreferences).sharedPreferences.getString("session_id_ads", "") ?: ""

                if (sessionId.isNotEmpty()) {
                    // This nested launch has no dispatcher, so it runs on viewModelScope's main
                    // dispatcher, not IO.
                    viewModelScope.launch {
                        val traveller = (preferences as AppPreferences).getTraveller()
                        val cabinClass = (preferences as AppPreferences).getCabinClass()
                        val country = getRegion()?.countryCode ?: ""
                        val region = getRegion()
                        // The search is skipped when the region is unknown or has ads disabled, or
                        // when the country or cabin class is blank.
                        if (region == null || !region.adsAvailability || country.isEmpty() || cabinClass.isEmpty()
                        ) {
                            Loggers.tag("okhttp.OkHttpClient")
                            // Region and traveller are rendered for the log entry
                            Objects.toString(getRegion())
                            Objects.toString(traveller)
                            Logger2.debug()
                            return@launch
                        }

                        // A null traveller counts as one adult and no children or infants.
                        val adultCount = traveller?.adult ?: 1
                        val childCount = traveller?.children ?: 0
                        val infantCount = traveller?.infants ?: 0

                        // Each type with a positive count is listed once, whatever the count; 2
                        // adults, 0 children and 1 infant give [adult, seatInfant], and all zero
                        // counts give an empty list.
                        val passengerTypes: MutableList<String> = ArrayList()
                        if (adultCount > 0) {
                            passengerTypes.add("adult")
                        }
                        if (childCount > 0) {
                            passengerTypes.add("child")
                        }
                        if (infantCount > 0) {
                            passengerTypes.add("seatInfant")
                        }

                        // Any cabin code other than f, b or p falls back to economy.
                        val resolvedCabinClass = when (cabinClass) {
                            "f" -> "first"
                            "b" -> "business"
                            "p" -> "premiumEconomy"
                            else -> "economy"
                        }

                        val flightLocations = (preferences as AppPreferences).getFlightLocations()
                        // Only the first stored location is searched; a null or empty list uses
                        // the defaults below.
                        val flightLocation = flightLocations?.getOrNull(0)

                        // Codes are cut to at most three characters, and a missing code falls back
                        // to a fixed literal.
                        val origin = flightLocation?.departure?.apicode?.let {
                            it.take(3)
                        } ?: "NYC"
                        val destination = flightLocation?.arrival?.apicode?.let {
                            it.take(3)
                        } ?: "LON"
                        // Without a stored date, the search uses the date 30 days from now.
                        val departureDate =
                            flightLocation?.departureDate ?: DateUtils.daysFromNow(30)

                        val searchDetails = AirportInput(
                            departure = origin,
                            arrival = destination,
                            departDate = departureDate
                        )

                        val portMultiSearch = listOf(searchDetails)

                        val adInputData = AdInputData(
                            airports = portMultiSearch,
                            ages = passengerTypes,
                            seatClass = resolvedCabinClass
                        )

                        Loggers.tag("AD-FLOW")
                        adInputData.toString()
                        Logger2.info()

                        // Only AdEventSuccess has an effect: it posts the response, possibly null.
                        // Loading and error states are ignored, so after a failed search
                        // Event(null) stays the last value.
                        repository.search(sessionId, adInputData, country)
                            .collect { state ->
                                when (state) {
                                    is AdEventLoading -> {}

                                    is AdEventSuccess -> {
                                        // The received count is 0 when the response or its
                                        // inlineItems is null.
                                        val ads = state.data as AdsResponse?
                                        val receivedCount = ads?.inlineItems?.size ?: 0
                                        adsLiveData.postValue(Event(ads))
                                        if (retryCount != 0 || receivedCount <= 3) {
                                            retryCount = 1
                                        }
                                    }

                                    is AdEventError -> {}
                                }
                            }
                    }
                }
                // Ends this run whether or not a search was launched, so a new session is only
                // created when the stored time is 19 minutes old or more.
                return@launch
            }

            val country = getRegion()?.countryCode ?: ""
            // A blank identifier aborts the run along with the region checks.
            val userIdentifier = DeeplinkEncoder(preferences).getString("a")
            val currentRegion = getRegion()
            if (currentRegion == null ||
                !currentRegion.adsAvailability ||
                country.isEmpty() ||
                userIdentifier.isEmpty()
            ) {
                return@launch
            }

            Loggers.tag("AD-FLOW")
            Logger2.debug()

            // A new ad session; once it is stored, the ads are fetched through it.
            val event = repository.createAdSession(country, userIdentifier)
            // A non-success event, null data or a missing body gives a null session, which ends
            // the run without storing anything.
            val session = ((event as? AdEventSuccess)?.data as HttpResult<*>?)?.body as Session?
            val sessionId = session?.session
            if (!sessionId.isNullOrEmpty()) {
                // Saved before calling startAdSession again, because that call reads the session
                // and time from preferences, not from this local value.
                preferences.saveAdSession(sessionId)
                preferences.saveAdSessionLastCallTimeStamp(System.currentTimeMillis())
                // The repeated call starts a new coroutine and posts another Event(null) before
                // its search.
                startAdSession()
            }
        }
    }

    /** Fetches ads for the last route; they arrive through adsLiveData. */
    fun getAd() = startAdSession()

    /** Keeps the opened notification, marked read. */
    fun saveNotification(data: NotificationData) {
        // The stored copy has isRead set to true, and the passed object is left unchanged.
        preferences.write("opened_notification", data.copy(isRead = true))
    }

    /** Reports the ad a notification carried as shown. */
    fun logAdCall(ad: AdsData) = trackAdClick(ad)

    /**
     * Forces the lazy region on first use and returns the cached value afterwards.
     */
    private fun getRegion(): RegionModel? {
        return this.region.value as RegionModel?
    }
}
