package app.tasks

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import async.Continuation
import async.OnCompleteListener
import async.SuccessContinuation
import async.Task
import async.TaskImpl
import callbacks.TaskCallback
import collectors.Collector
import com.velvelio.cheapflights.MyApplication
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.user_data.UserData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.A_2
import com.google.firebase.messaging.C_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.Gson
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import java.io.IOException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt
import metrics.ClientMetrics
import metrics.DropReason
import mixpanel.MixpanelApi
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONObject
import persistence.SqliteEventStore
import persistence.StoreFunction
import app.preferences.AppPreferences
import runtime.TransportContext
import scheduling.MetricsUploader
import scheduling.WorkInitializer
import sync.CriticalSection
import util.ViewUtils

/**
 * The kind selects which branch each callback runs, and target is cast to the type that branch
 * expects.
 */
class TaskRunner(val target: Any, val kind: Int) : Continuation<Any?, Any?>, OneSignal.OSNotificationOpenedHandler,
    CriticalSection<Any?>, StoreFunction<Any?, Any?>, EventListener.Factory, Deferred.DeferredHandler<Any?>,
    OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, TaskCallback {
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // Kinds 0, 10 and 11 delegate. Every other kind treats the task result as a messaging
        // response bundle.
        when (kind) {
            0 -> {
                return FirebaseRemoteConfig.d(target as TaskImpl<*>, task)
            }

            10 -> {
                return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }

            11 -> {
                return Utils.c(target as CountDownLatch, task)
            }

            else -> {
                target as com.google.firebase.messaging.m_2
                // A missing bundle is reported the same way as a response with no usable key.
                val bundle: Bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The keys are checked in order: registration_id, then unregistered, then error.
                // An error of "RST" becomes INSTANCE_ID_RESET, and any other error text becomes
                // the exception message.
                val string: String? = bundle.getString("registration_id")
                if (string != null) {
                    return string
                } else {
                    val string2: String? = bundle.getString("unregistered")
                    if (string2 != null) {
                        return string2
                    } else {
                        val string3: String? = bundle.getString("error")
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

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val store = target as SqliteEventStore
                val builder = Collector(3)
                val map = HashMap<Any, Any>()
                val database: SQLiteDatabase = store.getDb()
                // The transaction is marked successful only after the metrics load. endTransaction
                // in finally rolls back if loading throws.
                database.beginTransaction()
                val metrics = try {
                    val loaded = SqliteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, 4, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            3 -> {
                val store = target as SqliteEventStore
                // With a clock time of 1,000,000 and a clean-up age of 600,000, the cutoff is
                // 400,000. Only events strictly older than that are counted and deleted.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val database: SQLiteDatabase = store.getDb()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Report the expired events per transport before they are removed
                    SqliteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        TaskRunner(store, 6)
                    )
                    // The count query and this delete share the same arguments inside one
                    // transaction, so they cover the same rows.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            4 -> {
                val store = (target as MetricsUploader).metricsStore as SqliteEventStore
                val database: SQLiteDatabase = store.getDb()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time commit together or
                    // not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val initializer = target as WorkInitializer
                // Each stored transport context is scheduled again with the arguments 1 and false.
                val contexts = (initializer.store as SqliteEventStore).inTransaction(TransactionCallback(9))
                        as Iterable<TransportContext>
                for (context in contexts) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onSuccess(o: Any?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
    }

    /**
     * Column 0 is the expired count and column 1 is the transport name, as selected by the query
     * in kind 3.
     */
    override fun apply(cursor: Any?): Any? {
        val rows = cursor as Cursor
        val store = target as SqliteEventStore
        while (rows.moveToNext()) {
            val count: Int = rows.getInt(0)
            store.recordLogEventDropped(
                count, DropReason.MESSAGE_TOO_OLD, rows.getString(1)
            )
        }
        return null
    }

    /**
     * "date" holds UTC time without an offset, while the analytics event gets the local date as
     * dd-MM-yyyy. "time" is local HH:mm in both places.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        try {
            val myApplication: MyApplication = target as MyApplication
            val zoneId: ZoneId = ZoneId.systemDefault()
            (myApplication.preferences as AppPreferences).putString(
                "notif_label",
                "push"
            )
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
            // With no stored region, an empty string is sent.
            jSONObject.put("region", regionModel?.countryCode ?: "")
            val additionalData: JSONObject? = result.notification.additionalData
            val linkedHashMap: MutableMap<String, String> =
                LinkedHashMap<String, String>()
            // Payload keys are added after the fixed fields, so a payload key such as "time"
            // replaces the fixed value in the tracked JSON. The map keeps the payload's key order.
            if (additionalData != null) {
                val keys: Iterator<String>? = additionalData.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val next: String? = keys.next()
                        if (next != null) {
                            // Every value is stored as its string form, so nested objects arrive
                            // as JSON text.
                            val string: String = additionalData.get(next).toString()
                            jSONObject.put(next, string)
                            linkedHashMap.put(next, string)
                        }
                    }
                }
            }
            val mixpanelApi: MixpanelApi = myApplication.mixpanelAPI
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
     * Kinds 13, 14, 15 and 18 return early; every other kind treats target as a ProfileFragment.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> {
                A_2.b(target as Intent)
                return
            }

            14 -> {
                (target as C_2).b.d(null)
                return
            }

            15 -> {
                (target as ScheduledFuture<*>).cancel(false)
                return
            }

            18 -> {
                TasksKt.a(target as CompletableDeferred<*>, task)
                return
            }

            else -> {}
        }
        val profileFragment: ProfileFragment = target as ProfileFragment
        // On success the login flag is cleared, the user is signed out and the stored user data is
        // replaced by an empty UserData. On failure only a toast is shown and no state changes.
        if (task.isSuccessful()) {
            val context: Context = profileFragment.S()
            val string: String = profileFragment.getString(2132017354)
            ViewUtils.showToast(context, string)
            profileFragment.isLoggedIn = false
            val firebaseAuth: FirebaseAuth = profileFragment.firebaseAuth
            firebaseAuth.signOut()
            val preferences = profileFragment.preferences
            (preferences as AppPreferences).sharedPreferences.edit()
                .putString("user_data", Gson().toJson(UserData())).apply()
            profileFragment.b0()
            return
        }
        ViewUtils.showToast(profileFragment.S(), " Error ")
    }
}
