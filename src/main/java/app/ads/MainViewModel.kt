/*
 * Runs app start: on creation it tracks an app-open event in Mixpanel, starts the ad session fetch
 * and requests domains, uploading user data on the first emission. sendUserData reads the stored
 * region, attribution value and ids from shared preferences, posts them with ErrorCallback as
 * listener, then sets Mixpanel people properties. It returns at once once ErrorCallback has stored
 * the isUDCCall flag. Two counters bound retries: userDataRetryCount for missing ids, retryCount
 * for failed uploads.
 */
package app.ads

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import deeplink.DeeplinkEncoder
import app.installation.InstallationDetailsManager
import logging.Logger as Logger2
import app.event.Event
import app.preferences.Preferences
import app.repository.FlightRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.ud_collection.UDCollectionBody
import com.velvelio.cheapflights.ud_collection.UDRetrofitRepository
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import state.AdEvent

class MainViewModel(
    private val app: Application,
    val repository: FlightRepository,
    val mixpanelApi: MixpanelAPI,
    val analyticsManager: AnalyticsManager,
    val preferences: Preferences,
    private val installationDetailsManager: InstallationDetailsManager
) : BaseViewModel() {

    /**
     * Read once on first access, so a region stored later is not seen through getRegion().
     */
    private val regionLazy = lazy { preferences.savedRegion() }
    /** The inline ads of the last route, for the pop-up and the deals tab. */
    val regionLiveData = MutableLiveData<Event<AdsResponse?>>()
    /** The compare ads request's states, for the deals tab. */
    val loadingLiveData = MutableLiveData<AdEvent>()
    /**
     * myBgScope runs on Dispatchers.IO under this Job instead of viewModelScope, so work launched
     * there follows the Job's lifetime rather than the view model's.
     */
    private val job = Job()
    val myBgScope = CoroutineScope(job + Dispatchers.IO)

    var lastLocation: FlightLocation?
    private var myCount = 0
    val maxRetries = 3
    val timeoutMillis: Long = 4000
    /** Ad-session retries after a 445 or 429 answer; never reset here. */
    var pendingRetries = 0
    /**
     * Incremented by ErrorCallback.showError; after three retries a failed upload is only logged.
     */
    var retryCount = 0
    private var userDataRetryCount = 0

    fun getRegion(): RegionModel? = regionLazy.value

    init {
        // First saved location, or null when no list is saved or it is empty.
        this.lastLocation = preferences.savedLocations()?.getOrNull(0)

        // A failure to build or track the event is only printed, so the rest of init still runs.
        try {
            val appOpenProps = JSONObject()
            appOpenProps.put("AppOpen", "Direct")
            mixpanelApi.track("App open", appOpenProps)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadRegion()

        viewModelScope.launch {
            // Falls back to "us" when no region was stored at first access or it has no country
            // code.
            val country = (getRegion()?.countryCode ?: "us")
            val encoder = DeeplinkEncoder(preferences)
            val encryptedWord = encoder.encode("f")
            // myCount counts emissions; only the first starts sendUserData, so later emissions do
            // not trigger another upload.
            repository.getDomains(country, encryptedWord).collect {
                myCount++
                if (myCount == 1) {
                    sendUserData()
                }
            }
        }
    }

    /** Fetches the ads of the last route, through the stored ad session or a new one. */
    fun loadRegion() {
        viewModelScope.launch {
            try {
                AdSessionStarter(this@MainViewModel).start()
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
    }

    // region Private Functions
    suspend fun fetchByKey(key: String) {
        // The flow is collected so the request runs; each response is ignored here.
        repository
            .getByKey(key)
            .collect { response -> }
    }

    // endregion

     suspend fun sendUserData() {



         Logger2.forTag("UDCFlow").debug()
         // Once this flag is true the function returns before both the upload and the Mixpanel
         // update below.
         val isUDCCallSent = preferences.sharedPreferences.getBoolean("isUDCCall", false)
        if(isUDCCallSent)
            return
        // Read straight from preferences, not through the lazy getRegion, so a region saved after
        // its first access counts here.
        val region = preferences.savedRegion()
        val sharedPreferences = preferences.sharedPreferences
        val organic = sharedPreferences.getString("organic", null)
        val userId = sharedPreferences.getString("user_id", null)

        /**
         * get instance id
         */
        val instanceId = sharedPreferences.getString("firebase_instance_id", null)

        // With no region both the upload and the Mixpanel properties are skipped, though the
        // OneSignal and ad id lookups below still run.
        if(region != null) {

            // Retry once after refreshing installation details when instance id, user id or organic value is empty
            if (organic.isNullOrEmpty() || userId.isNullOrEmpty() || instanceId.isNullOrEmpty()) {

                // Example: on the first call with no instance id the counter goes from 0 to 1,
                // installation details are refreshed, and after 2 s a fresh call rereads
                // preferences; that call skips this branch and sends even if a value is still
                // empty.
                if (userDataRetryCount < 1) {
                    userDataRetryCount++
                    installationDetailsManager.refresh()
                    Logger2.forTag("UDCFlow").info()

                    Logger2.forTag("UDCFlow").info()
                    delay(2000)

                    // Returning keeps this pass from uploading; the relaunched call uploads with
                    // freshly read values.
                    myBgScope.launch { sendUserData() }
                    return
                }
            }

            // Map organic a, f, b, o values to ads, facebook, bing and organic
             val networkType = when (organic) {
                "a" -> "ads"
                "f" -> "facebook"
                "b" -> "bing"
                "o" -> "organic"
                else -> "unknown"
            }

            // get ad id
            val adId = try {
                // getAdvertisingIdInfo blocks, so it runs on Dispatchers.IO; a failure or missing
                // id leaves the ad id empty.
                val myInfo  = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(app) }
                 myInfo.id ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }


            // read gclid
            val gclid = sharedPreferences.getString("gclid", "") ?: ""

            // prepare user data for ud_collection
            val myBody = UDCollectionBody(
                userId = userId,
                deviceId = mixpanelApi.distinctId,
                appId = "m1_android_flight",
                networkType = networkType,
                countryCode = region.userCountryCode,
                gclid = gclid,
                appPurchaseDate = "",
                storeCurrency = "",
                startDate = "",
                adId = adId,
                deviceName = null,
                emailId = null,
                appCurrency = region.currencyCode,
                campaignId = DeeplinkEncoder(preferences).encode("f"),
                instanceId = instanceId
            )

            myBody.toString()

            Logger2.forTag("UDCFlow").debug()

            // send data to ud_collection service
            UDRetrofitRepository.dataManager.getuserData(myBody, app, preferences, ErrorCallback(this@MainViewModel))
        }

        // When the device state is null the player id falls back to an empty string.
        val myUDeviceState = OneSignal.getDeviceState()
        val playerId = myUDeviceState?.userId ?: ""

        // The same ad id lookup and empty fallback, repeated for the Mixpanel properties.
        val gpsAdid = try {
            val myInfo  = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(app) }
            myInfo.id ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // USER DATA TRACK
        if (region != null) {
            try {
                val obj = JSONObject()
                val savedRegion = preferences.savedRegion()
                val language = savedRegion?.supportedLanguages?.firstOrNull() ?: "en"
                obj.put("AppLanguage", language)
                obj.put("AppCurrency", region.currencyCode ?: "")
                obj.put("AppCountryCode", region.countryCode ?: "")
                obj.put("AppCountryName", region.countryName ?: "")
                obj.put("Build", "ANDROID")
                obj.put("Build Version", "2.8.4")

                obj.put("instance_id", instanceId)
                obj.put("Uid", userId)
                obj.put("uid", userId)
                obj.put("gps_adid", gpsAdid)
                // With org.json, putting a null value removes the key, so adjustid and adid are
                // never set, and instance_id, Uid and uid are dropped when those values are null.
                obj.put("adjustid", null)
                obj.put("Onesignalid", playerId)
                obj.put("adid", null)

                // Failures building the JSON or setting the people properties are only printed.
                mixpanelApi.people.set(obj)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
