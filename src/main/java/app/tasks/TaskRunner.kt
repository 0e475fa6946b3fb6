/*
 * Adapts one object to several callback interfaces: Gms task continuations and completion
 * listeners, a OneSignal notification-open handler and an OkHttp event-listener factory. The
 * target object and the kind chosen at construction decide which branch runs and what target is
 * cast to. then either delegates to remote-config helpers or decodes a messaging response bundle
 * into a token or an IOException. notificationOpened records an analytics event in two trackers.
 * onComplete either cancels a future, forwards the outcome to a coroutine deferred, or updates a
 * profile screen after sign-out.
 */
package app.tasks

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.velvelio.cheapflights.MyApplication
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.user_data.UserData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import java.io.IOException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject
import app.preferences.AppPreferences
import util.ViewUtils

/**
 * The kind selects which branch each callback runs, and target is cast to the type that branch
 * expects. T is the result type of the task it listens to.
 */
class TaskRunner<T>(val target: Any, val kind: Int) : Continuation<T, Any?>, OneSignal.OSNotificationOpenedHandler,
    EventListener.Factory, OnCompleteListener<T>,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse> {
    // Every call gets the one listener held in target.
    override fun create(call: Call): EventListener {
        // The same listener instance is returned for every call.
        return target as EventListener
    }

    @Throws(IOException::class)
    override fun then(task: Task<T>): Any? {
        // Kind 0 delegates. Every other kind treats the task result as a messaging response
        // bundle.
        when (kind) {
            0 -> {
                return FirebaseRemoteConfig.d(target as Task<ConfigFetchHandler.FetchResponse>, task)
            }

            else -> {
                // getResult rethrows an IOException failure of the task directly, and a null
                // bundle is reported as SERVICE_NOT_AVAILABLE.
                val bundle: Bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in a fixed order: a registration_id wins over unregistered, and
                // both win over error.
                val string: String? = bundle.getString("registration_id")
                if (string != null) {
                    return string
                } else {
                    val string2: String? = bundle.getString("unregistered")
                    if (string2 != null) {
                        return string2
                    } else {
                        val string3: String? = bundle.getString("error")
                        // The error code RST maps to INSTANCE_ID_RESET, any other error code
                        // becomes the exception message, and a bundle with none of the three keys
                        // is logged and reported as SERVICE_NOT_AVAILABLE.
                        if ("RST" == string3) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (string3 != null) {
                            throw IOException(string3)
                        }
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $bundle",
                            Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
        }
    }

    /**
     * Delegates to the fetch handler with the stored fetch response and the activated container.
     */
    override fun then(o: ConfigContainer): Task<ConfigFetchHandler.FetchResponse> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, o)
    }

    /**
     * Marks the session as opened from a push and then sends the same notification data to
     * Mixpanel and to the AnalyticsManager.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        try {
            val myApplication: MyApplication = target as MyApplication
            val zoneId: ZoneId = ZoneId.systemDefault()
            (myApplication.preferences as AppPreferences).putString(
                "notif_label",
                "push"
            )
            // Mixpanel's date field is UTC date-time without offset, while the AnalyticsManager
            // gets a local day-month-year date; both also get local hour and minute and the zone
            // id.
            val format: String =
                OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            val format2: String =
                OffsetDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
            val format3: String =
                LocalDateTime.now().atZone(zoneId).format(DateTimeFormatter.ofPattern("HH:mm"))
            val regionModel: RegionModel? = (myApplication.preferences as AppPreferences).getRegion()
            val jSONObject: JSONObject = JSONObject()
            jSONObject.put("time", format3)
            jSONObject.put("date", format)
            jSONObject.put("timezone", zoneId.id)
            // A missing region is sent as an empty country code.
            jSONObject.put("region", regionModel?.countryCode ?: "")
            val additionalData: JSONObject? = result.notification.additionalData
            val linkedHashMap: MutableMap<String, String> =
                LinkedHashMap<String, String>()
            // Each extra notification field is stringified and added both to the Mixpanel JSON and
            // to the event map; since put replaces, an extra key such as time overwrites the
            // built-in JSON field.
            if (additionalData != null) {
                val keys: Iterator<String>? = additionalData.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val next: String? = keys.next()
                        if (next != null) {
                            val string: String = additionalData.get(next).toString()
                            jSONObject.put(next, string)
                            linkedHashMap.put(next, string)
                        }
                    }
                }
            }
            val mixpanelApi: MixpanelAPI = myApplication.scheduler
            mixpanelApi.track("remote_notification", jSONObject)
            val analyticsManager: AnalyticsManager = myApplication.analyticsManager
            analyticsManager.logEvent(
                AnalyticsEvent.RemoteNotification(
                    format2,
                    format3,
                    zoneId.id,
                    regionModel?.countryCode ?: "",
                    linkedHashMap
                )
            )
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * Kinds 15 and 18 return early; every other kind treats target as a ProfileFragment.
     */
    override fun onComplete(task: Task<T>) {
        // Kind 15 cancels the future without interrupting it if it is already running.
        when (kind) {
            15 -> {
                (target as ScheduledFuture<*>).cancel(false)
                return
            }

            18 -> {
                // The deferred takes the task's outcome: its failure, its cancellation or its
                // result.
                val deferred = target as CompletableDeferred<Any?>
                // Failure is checked before cancellation, so a failed task never cancels the
                // deferred.
                val exception = task.exception
                if (exception != null) {
                    deferred.completeExceptionally(exception)
                } else if (task.isCanceled) {
                    deferred.cancel()
                } else {
                    deferred.complete(task.result)
                }
                return
            }

            else -> {}
        }
        val profileFragment: ProfileFragment = target as ProfileFragment
        // On success the user is told they are signed out, the Firebase session ends if present,
        // the stored user_data is replaced with a serialized empty UserData, and the profile UI is
        // refreshed.
        if (task.isSuccessful()) {
            val context: Context = profileFragment.requireContext()
            val string: String = profileFragment.getString(2132017354)
            ViewUtils.showToast(context, string)
            profileFragment.loggedIn = false
            val firebaseAuth: FirebaseAuth? = profileFragment.firebaseAuth
            firebaseAuth?.signOut()
            val preferences = profileFragment.preferences
            (preferences as AppPreferences).sharedPreferences.edit()
                .putString("user_data", Gson().toJson(UserData())).apply()
            profileFragment.updateUserUi()
            return
        }
        // A failed task changes no login state and only shows a generic error toast.
        ViewUtils.showToast(profileFragment.requireContext(), " Error ")
    }
}
