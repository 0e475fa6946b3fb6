package app.callbacks

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.user_data.UserData
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.Gson
import util.gone
import util.showToast
import logging.Logger
import metrics.FailureReason
import persistence.DatabaseCallback
import persistence.EventMetadata
import persistence.EventRecord
import persistence.EventStore
import app.preferences.AppPreferences as AppPreferencesImpl
import priority.EventCategory
import runtime.EventQuery
import scheduling.EventSender
import synchronization.Job
import tasks.Continuation
import tasks.OnCompleteListener
import tasks.Task
import java.util.Date
import java.util.Objects

/**
 * One object serves several callback interfaces. kind picks the branch that execute, then and
 * onComplete run, and first and second are cast to what that branch expects, so a mismatched pair
 * throws ClassCastException.
 */
class TaskCallback(
    val first: Any,
    val second: Any,
    val kind: Int
) : Continuation<Any, Any>, Job, DatabaseCallback, Deferred.DeferredHandler<Any>, OnCompleteListener<Any> {
    /**
     * Kind 1 deletes events by id. Every other kind records drop counts per log source.
     */
    override fun execute(): Any? = when (kind) {
        1 -> {
            val eventStore = (first as EventSender).eventStore as EventStore
            val ids = second as Iterable<*>
            // The DELETE only runs when at least one id is given.
            if (ids.iterator().hasNext()) {
                val query = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                eventStore.getDatabase().compileStatement(query).execute()
            }
            null
        }
        else -> {
            val eventSender = first as EventSender
            for (entry in (second as Map<*, *>).entries) {
                // Each map value is the number of dropped events for its log source, widened from
                // Int to Long for the counter.
                val droppedCount = (entry.value as Int).toLong()
                val logSource = entry.key as String
                (eventSender.metricsCounter as EventStore).recordLogEventDropped(droppedCount, FailureReason.INVALID_PAYLOD, logSource)
            }
            null
        }
    }

    override fun loadEvents(o: Any): Any {
        o as SQLiteDatabase

        val eventStore = first as EventStore
        val config = eventStore.config
        // One batch is filled across categories: the requested category first, then the others
        // only while room is left. With a batch size of 200 and 150 rows from the first query, the
        // next category is asked for at most 50, and the loop stops once 200 are loaded.
        var limit = config.loadBatchSize
        var newEvents = eventStore.queryEvents(o, second as EventQuery, limit)
        for (category in EventCategory.values()) {
            // The requested category was already loaded above, so it is skipped here and not
            // queried twice.
            if (category != second.category) {
                limit = config.loadBatchSize - newEvents.size
                if (limit <= 0) {
                    break
                } else {
                    newEvents.addAll(
                        eventStore.queryEvents(o, second.withCategory(category), limit)
                    )
                }
            }
        }

        /* Load metadata. */
        val metadata = HashMap<Long, MutableSet<EventMetadata>>()
        // Ids are joined with commas, so ids 3, 7 and 9 give "event_id IN (3,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (i in newEvents.indices) {
            selection.append(newEvents[i].id)
            if (i < newEvents.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        val cursor = o.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Several metadata rows can share one event id, so rows are grouped into one set
                // per event.
                var eventMetadata = metadata[eventId]
                if (eventMetadata == null) {
                    eventMetadata = HashSet()
                    metadata[eventId] = eventMetadata
                }
                eventMetadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed in finally so it is released even if reading a row throws.
            cursor.close()
        }
        val it = newEvents.listIterator()

        /* Populate events with their metadata. */
        while (it.hasNext()) {
            var record = it.next()
            val id = record.id
            // Events with no metadata rows keep their original record.
            if (metadata.containsKey(id)) {
                val builder = record.event.toBuilder()
                for (m in metadata[id]!!) {
                    builder.addMetadata(m.name, m.value)
                }
                // The record is rebuilt with the extra metadata and swapped in through the list
                // iterator, so list order and ids stay the same.
                record = EventRecord(id, record.query, builder.build())
                it.set(record)
            }
        }
        return newEvents
    }

    override fun handle(provider: Provider<Any>) {
        /* This is a sequential callback calling two other potential callbacks in sequence */
        val c: Deferred.DeferredHandler<Any> =
            first as Deferred.DeferredHandler<Any>
        // first runs to completion before second, and an exception from first means second never
        // runs.
        c.handle(provider)
        val c2: Deferred.DeferredHandler<Any> =
            second as Deferred.DeferredHandler<Any>
        c2.handle(provider)
    }

    override fun then(task: Task<Any>): Any? = when (kind) {
        // Kind 7 passes the start result to FcmBroadcastProcessor. Kind 8 drops the pending token
        // request. Any other kind continues a config fetch with the given Date.
        7 -> FcmBroadcastProcessor.handleServiceStartResult(first as Context, second as Intent, task)
        8 -> {
            val requestDeduplicator = first as RequestDeduplicator
            val key = second as String
            // The key is removed under the deduplicator's lock, and the same task is returned so
            // later steps see its original result.
            synchronized(requestDeduplicator) {
                requestDeduplicator.getTokenRequests.remove(key)
                task
            }
        }
        else -> ConfigFetchHandler.fetchAfterCacheCheck(
            first as ConfigFetchHandler,
            second as Date,
            task
        )
    }

    override fun onComplete(task: Task<Any>) {
        val target = first
        val extra = second
        when (kind) {
            0 -> {
                val socialLoginActivity = target as SocialLoginActivity
                val signInTask = extra as Task<Any>
                // Success is judged by task, while the account details come from the separate
                // sign-in task held in second.
                if (task.isSuccessful) {
                    SocialLoginActivity.logInfo("account " + (signInTask.result as GoogleSignInAccount?)?.let {
                        it.email?.let { e ->
                            Account(
                                e,
                                "com.google"
                            )
                        }
                    })
                    SocialLoginActivity.logInfo(
                        "displayName " + (signInTask.result as GoogleSignInAccount?)?.displayName
                    )

                    // Signed in successfully, show authenticated UI.
                    SocialLoginActivity.logInfo("Email " + (signInTask.result as GoogleSignInAccount?)?.email)
                    SocialLoginActivity.logInfo("Email " + (signInTask.result as GoogleSignInAccount?)?.photoUrl)

                    val preferences = socialLoginActivity.preferences
                    // A null photoUrl is stored as the string "null", because toString on a null
                    // value gives that text.
                    val userData = UserData(
                        (signInTask.result as GoogleSignInAccount?)?.id,
                        (signInTask.result as GoogleSignInAccount?)?.displayName,
                        (signInTask.result as GoogleSignInAccount?)?.email,
                        (signInTask.result as GoogleSignInAccount?)?.photoUrl.toString(),
                        true
                    )
                    val appPreferences = preferences as AppPreferencesImpl
                    val userDataJson = Gson().toJson(userData)
                    // The user is saved as JSON under "user_data", and only on success. apply()
                    // writes in the background.
                    appPreferences.sharedPreferences.edit().putString("user_data", userDataJson).apply()
                    socialLoginActivity.binding?.loadingAnimation?.gone()
                    socialLoginActivity.startActivity(
                        Intent(socialLoginActivity, MainActivity::class.java)
                    )
                    socialLoginActivity.showToast(socialLoginActivity.getString(R.string.login_successful))
                } else {

                    // Uh oh! The user didn't signed in successfully; handle the error
                    socialLoginActivity.showToast("Login Failed :" + task.exception?.message)
                }
            }
            4 -> {
                val remoteConfig = target as FirebaseRemoteConfig
                val context = extra as SplashActivity
                if (task.isSuccessful) {
                    val updated = task.result as Boolean?
                    Logger.log()
                    // Some keys are renamed when copied into preferences: SkipLogin goes to
                    // "SOCIAL_LOGIN", HasPopAds to "HAS_POP_ADS" and hide_favourite_tab to
                    // "hide_fav_tab".
                    val remoteConfigHasPopAds = remoteConfig.getString("HasPopAds")
                    val remoteConfigInAppUpdate = remoteConfig.getString("in_app_update")
                    val remoteConfigSocialLogin = remoteConfig.getBoolean("SkipLogin")
                    val remoteConfigHideFavTab = remoteConfig.getBoolean("hide_favourite_tab")
                    val remoteConfigAdNotify = remoteConfig.getString("ln_ad")
                    val remoteConfigDealNotify = remoteConfig.getString("ln_deal")
                    // This value is read as a string and parsed, so only "true", in any letter
                    // case, gives true. Any other value, empty included, gives false.
                    val remoteConfigShowViewDeal = java.lang.Boolean.parseBoolean(remoteConfig.getString("show_view_deal_in_results"))
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("ShowViewDeal", remoteConfigShowViewDeal).apply()

                    val remoteConfigShowOffers = remoteConfig.getBoolean("offers")
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("offers", remoteConfigShowOffers).apply()

                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("SOCIAL_LOGIN", remoteConfigSocialLogin).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("HAS_POP_ADS", remoteConfigHasPopAds).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("in_app_update", remoteConfigInAppUpdate).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("hide_fav_tab", remoteConfigHideFavTab).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_ad", remoteConfigAdNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_deal", remoteConfigDealNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("remote_config_called", true).apply()
                    Logger.log()
                    "remote_config_hasPopAds = $remoteConfigHasPopAds"
                    Logger.log()
                    "remote_config_inAppUpdate = $remoteConfigInAppUpdate"
                    Logger.log()
                    Logger.log()
                    "remote_config_adNotify = $remoteConfigAdNotify"
                    Logger.log()
                    "remote_config_dealNotify = $remoteConfigDealNotify"
                    Logger.log()
                    Logger.log()
                } else {
                    Objects.toString(task.exception)
                    Logger.log()
                }
            }
            6 -> EnhancedIntentService.onIntentTaskComplete(target as EnhancedIntentService, extra as Intent, task)
            else -> {
                val remoteConfig = target as FirebaseRemoteConfig
                val context = extra as MainActivity
                if (task.isSuccessful) {
                    // These are the same copies as kind 4, except that "remote_config_called" is
                    // not set here.
                    val remoteConfigHasPopAds = remoteConfig.getString("HasPopAds")
                    val remoteConfigInAppUpdate = remoteConfig.getString("in_app_update")
                    val remoteConfigSocialLogin = remoteConfig.getBoolean("SkipLogin")
                    val remoteConfigHideFavTab =
                        remoteConfig.getBoolean("hide_favourite_tab")
                    val remoteConfigAdNotify = remoteConfig.getString("ln_ad")
                    val remoteConfigDealNotify = remoteConfig.getString("ln_deal")
                    val remoteConfigShowViewDeal =
                        java.lang.Boolean.parseBoolean(remoteConfig.getString("show_view_deal_in_results"))
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("ShowViewDeal", remoteConfigShowViewDeal).apply()

                    val remoteConfigShowOffers = remoteConfig.getBoolean("offers")
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("offers", remoteConfigShowOffers).apply()

                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("hide_fav_tab", remoteConfigHideFavTab).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("SOCIAL_LOGIN", remoteConfigSocialLogin).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("HAS_POP_ADS", remoteConfigHasPopAds).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("in_app_update", remoteConfigInAppUpdate).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_ad", remoteConfigAdNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_deal", remoteConfigDealNotify).apply()

                    Logger.log()
                    "remote_config_hasPopAds [MAIN_ACTIVITY]= $remoteConfigHasPopAds"
                    Logger.log()
                    "remote_config_inAppUpdate [MAIN_ACTIVITY]= $remoteConfigInAppUpdate"
                    Logger.log()
                    Logger.log()
                    "remote_config_adNotify [MAIN_ACTIVITY]= $remoteConfigAdNotify"
                    Logger.log()
                    "remote_config_dealNotify [MAIN_ACTIVITY]= $remoteConfigDealNotify"
                    Logger.log()
                    Logger.log()

                    // The in-app update starts only when the stored string is exactly "true",
                    // case-sensitive, unlike the parsed show_view_deal_in_results.
                    if (remoteConfigInAppUpdate.equals("true")) {
                        context.startInAppUpdate()
                    }
                }
            }
        }
    }

}
