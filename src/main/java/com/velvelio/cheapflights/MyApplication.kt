/*
 * Sets up the application at launch. Dependency installation runs first in attachBaseContext, then
 * onCreate configures preferences, Firebase, the user's region, push messaging and the local
 * notification channel. scheduleDealNotification picks a random local notification, fills in
 * location or weekday text, arms an alarm and stores the payload in preferences.call2.
 * scheduleStoredNotifications later reads the call and call2 slots back, clears them and re-arms
 * them to fire immediately.
 */
package com.velvelio.cheapflights

import alarm.AlarmScheduler
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.di.ActivityLifecycleListener
import app.di.BaseApplication
import app.installation.InstallationDetailsManager
import logging.Logger
import notifications.NotificationHelper
import app.preferences.Preferences
import app.startup.AppInjector
import app.storage.PrefsStore
import app.tasks.TaskRunner
import util.ViewUtils
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.telephony.TelephonyManager
import com.velvelio.cheapflights.data.model.ContentType
import com.velvelio.cheapflights.data.model.NotifCall
import com.velvelio.cheapflights.data.model.NotifContent
import com.velvelio.cheapflights.data.model.NotifStatus
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.main.MainActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random

/**
 * The lateinit fields are read in onCreate and scheduleDealNotification, so they must be assigned
 * before either runs. Reading one too early throws UninitializedPropertyAccessException.
 */
class MyApplication : BaseApplication() {
    lateinit var alarm: AlarmScheduler
    lateinit var preferences: Preferences
    lateinit var notification: NotificationHelper
    lateinit var installationDetailsManager: InstallationDetailsManager
    lateinit var scheduler: MixpanelAPI
    lateinit var analyticsManager: AnalyticsManager
    var counter = 0

    companion object {
        const val NOTIFICATION_ID = 0

        /**
         * Each slot runs in its own try block, so a failure in call doesn't skip call2. A slot is
         * replaced with an empty NotifCall before its alarm is scheduled. The trigger time is
         * reset to now, so the stored notification fires at once rather than at its original time.
         */
        @JvmStatic
        fun scheduleStoredNotifications(application: MyApplication) {

            try {
                application.preferences.call?.let {
                    it.notifData?.let { notifData ->
                        application.preferences.call = NotifCall()
                        notifData.triggerTime = OffsetDateTime.now()
                        application.alarm.schedule(notifData)
                        Logger.tag("Notif").d()
                    }
                }
            } catch (e: Exception) {
                Logger.tag("Notif").e(e)
            }

            try {
                application.preferences.call2?.let {
                    it.notifData?.let { notifData ->
                        application.preferences.call2 = NotifCall()
                        notifData.triggerTime = OffsetDateTime.now()
                        application.alarm.schedule(notifData)
                        Logger.tag("Notif").d()
                    }
                }
            } catch (e: Exception) {
                Logger.tag("Notif").e(e)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installation happens here because this runs before onCreate, which depends on the
        // injected fields.
        AppInjector.install(this)
    }

    fun scheduleDealNotification(time: OffsetDateTime?) {
        // A missing key counts as "true", so deal notifications are on until the preference is set
        // to something else.
        val scheduleNotif = preferences.prefs.getString("ln_deal", "true") ?: "true"

        if (scheduleNotif == "true") {
            // With no locations the method returns quietly; only the disabled case reaches the log
            // in the else branch.
            val location = MainActivity.locations.firstOrNull() ?: return

            // There are twelve templates, four for each content type. A uniform random pick
            // therefore chooses each type one time in three.
            val notificationTemplates = listOf(
                NotifContent(
                    getString(R.string.notif_flight_deal_title),
                    getString(R.string.notif_flight_deal_message),
                    ContentType.GENERAL
                ),
                NotifContent(
                    getString(R.string.notif_fly_for_free_title),
                    getString(R.string.notif_fly_for_free_message),
                    ContentType.GENERAL
                ),
                NotifContent(
                    getString(R.string.notif_fly_before_they_sell_out_title),
                    getString(R.string.notif_fly_before_they_sell_out_message),
                    ContentType.GENERAL
                ),
                NotifContent(
                    getString(R.string.notif_join_our_clubs_title),
                    getString(R.string.notif_join_our_clubs_message),
                    ContentType.GENERAL
                ),

                NotifContent(
                    getString(R.string.notif_other_flights_title),
                    getString(R.string.notif_other_flights_message),
                    ContentType.LOCATION_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.notif_explore_places_title),
                    getString(R.string.notif_explore_places_message),
                    ContentType.LOCATION_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.notif_book_a_flight_title),
                    getString(R.string.notif_book_a_flight_message),
                    ContentType.LOCATION_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.notif_more_places_title),
                    getString(R.string.notif_more_places_message),
                    ContentType.LOCATION_SPECIFIC
                ),

                NotifContent(
                    getString(R.string.day_based_notif_title),
                    getString(R.string.day_based_notif_message),
                    ContentType.DAY_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.day_based_notif_title2),
                    getString(R.string.day_based_notif_message2),
                    ContentType.DAY_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.day_based_notif_title3),
                    getString(R.string.day_based_notif_message3),
                    ContentType.DAY_SPECIFIC
                ),
                NotifContent(
                    getString(R.string.day_based_notif_title4),
                    getString(R.string.day_based_notif_message4),
                    ContentType.DAY_SPECIFIC
                )
            )

            val selectedNotif = notificationTemplates.random(Random)
            var title = selectedNotif.title ?: ""
            var message = selectedNotif.message ?: ""

            when (selectedNotif.type) {
                // general templates are used as they are
                ContentType.GENERAL -> {}

                ContentType.DAY_SPECIFIC -> {
                    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    // The departure date must be in yyyy-MM-dd form. The weekday is the enum name
                    // in capitals, such as "FRIDAY". Without a departure date, today's weekday is
                    // used.
                    val formattedDate = location.departureDate
                        ?.let { LocalDate.parse(it, dateFormatter).dayOfWeek.name }
                        ?: LocalDate.now().dayOfWeek.name
                    // String.format fills the template's format specifiers with the weekday, using
                    // the default locale.
                    title = String.format(title, formattedDate)
                    message = String.format(message, formattedDate)
                }

                ContentType.LOCATION_SPECIFIC -> {
                    // The city name is used when it is non-empty, otherwise the location name. If
                    // the departure is null or both names are null, an empty string is
                    // substituted.
                    val cityNames = listOfNotNull(location.departure?.run {
                        cityonly?.takeIf { it.isNotEmpty() } ?: locationname
                    })
                    val locationNameOrEmpty = cityNames.firstOrNull() ?: ""
                    title = String.format(title, locationNameOrEmpty)
                    message = String.format(message, locationNameOrEmpty)
                }

                else -> {
                    // Any other content type falls back to the plain flight deal text.
                    title = getString(R.string.notif_flight_deal_title)
                    message = getString(R.string.notif_flight_deal_message)
                }
            }

            val notificationTime = time ?: run {
                val now = OffsetDateTime.now(ZoneId.systemDefault())
                // nextLong excludes its upper bound, so the delay is 10 to 29 minutes. For
                // example, at 12:00 with a delay of 17, the notification fires at 12:17.
                val delayMinutes = Random.nextLong(10, 30)
                Logger.v("delay $delayMinutes")
                now.plusMinutes(delayMinutes)
            }

            // Every deal notification uses the same id, 102.
            val notificationData = NotificationData(
                title = title,
                message = message,
                tabPos = MainActivity.selectedTab,
                id = 102,
                notificationType = NotificationType.NORMAL,
                contentType = selectedNotif.type!!,
                triggerTime = notificationTime
            )

            alarm.replaceAlarm(notificationData)
            // Saving to call2 lets scheduleStoredNotifications re-arm this notification later.
            preferences.call2 = NotifCall(notificationData)

            Logger.tag("Notif").d(notificationData.title)
        } else {
            Logger.tag("Notif").i()
        }
    }


    override fun onCreate() {
        super.onCreate()
        val sharedPreferences = applicationContext.getSharedPreferences(
            "M1_F_1", Context.MODE_PRIVATE
        )
        // PrefsStore gets its SharedPreferences before any other setup step runs.
        PrefsStore.sharedPreferences = sharedPreferences

        FirebaseApp.initializeApp(this)

        // This label is overwritten with "normal" on every launch.
        preferences.prefs.edit().putString("notif_label", "normal").apply()

        // Region detection runs only while no country code is stored. A fallback model with an
        // empty code is therefore detected again on the next launch.
        if (preferences.regionModel?.countryCode.isNullOrEmpty()) {
            var countryCode = ""
            try {
                val telephonyManager =
                    this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountryIso = telephonyManager.simCountryIso
                // The SIM country is tried first. The network country is consulted only for
                // non-CDMA phones, and only a two-letter value is accepted. Any exception is
                // logged and leaves the code empty.
                if (simCountryIso != null && simCountryIso.length == 2) {
                    Logger.v("sim country $simCountryIso")
                    countryCode = simCountryIso.lowercase()
                } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (networkCountryIso != null && networkCountryIso.length == 2) {
                        Logger.v("network country $networkCountryIso")
                        countryCode = networkCountryIso.lowercase()
                    }
                }
            } catch (e: Exception) {
                Logger.forest.w(e)
            }

            val localeLanguage = Locale.getDefault().language

            Logger.v("locale language $localeLanguage")

            // The lazy default is built only when no region matches or when reading the asset
            // fails.
            val defaultRegionModel = lazy { RegionModel(null, countryCode, null, null, null, null) }
            try {
                val json = ViewUtils.readAssetFile(
                    this@MyApplication, "kayak_countries.json"
                )

                val listType = object : TypeToken<List<RegionModel>>() {}.type
                val regionList = Gson().fromJson<List<RegionModel>>(json, listType)

                // Matching ignores case. The matched region keeps only the device language when it
                // lists that language, otherwise "en". For example, a device in "fr" gets ["fr"]
                // only if the region supports it. The region is also marked as ad-enabled and
                // tagged with the detected country.
                val regionModel = regionList.firstOrNull {
                    it.countryCode?.lowercase() == countryCode.lowercase()
                }?.apply {
                    supportedLanguages = if (supportedLanguages?.contains(localeLanguage) == true) {
                        listOf(localeLanguage)
                    } else {
                        listOf("en")
                    }
                    adsAvailability = true
                    userCountryCode = countryCode
                } ?: defaultRegionModel.value

                preferences.regionModel = regionModel
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure while reading or parsing the asset still stores a region, so the rest
                // of startup sees a model.
                preferences.regionModel = defaultRegionModel.value
            }

        }

        installationDetailsManager.initialize()

        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        // The notification status is set to ALLOWED on every launch, whatever its earlier value.
        preferences.notifStatus = NotifStatus.ALLOWED

        notification.run {
            // createNotificationChannel with an existing id doesn't recreate the channel, so
            // calling it on every launch only refreshes its name and description.
            val channel = NotificationChannel(
                "HotelsLocalNotification",
                context.getString(R.string.notif_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = context.getString(R.string.notif_channel_description)
            }
            notificationManager.createNotificationChannel(channel)
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleListener(this, 0))
        // If registering the opened handler throws, the trace is printed and startup still
        // finishes.
        try {
            OneSignal.setNotificationOpenedHandler(TaskRunner<Any?>(this, 1))
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
