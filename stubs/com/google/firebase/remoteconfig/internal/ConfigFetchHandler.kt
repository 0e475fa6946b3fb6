// Stand-in for ConfigFetchHandler of Firebase Remote Config (firebase-config is not served). The
// stand-in has no config server: a fetch brings no values, so the app runs on its defaults
// (res/xml/remote_config_defaults.xml). A fetch newer than the minimum interval is used again.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.concurrent.Executor

class ConfigFetchHandler(private val minimumFetchIntervalMillis: () -> Long) {

    private var fetched: ConfigContainer? = null

    class FetchResponse(val fetchTime: Date, val fetchedConfigs: ConfigContainer)

    fun fetch(): Task<FetchResponse> =
        Tasks.forResult(fetched).continueWithTask(DIRECT) { fetchAfterCacheCheck(this, Date(), it) }

    companion object {
        internal val DIRECT = Executor { it.run() }

        /** Uses the stored fetch while it is newer than the minimum interval, else fetches and stores. */
        @JvmStatic
        fun fetchAfterCacheCheck(
            handler: ConfigFetchHandler,
            now: Date,
            cachedTask: Task<ConfigContainer?>
        ): Task<FetchResponse> {
            val cached = if (cachedTask.isSuccessful) cachedTask.result else null
            if (cached != null && now.time - cached.fetchTime.time < handler.minimumFetchIntervalMillis()) {
                return Tasks.forResult(FetchResponse(cached.fetchTime, cached))
            }
            // No request is made: a fresh fetch always yields an empty set stamped now, whereas
            // Firebase downloads the values from its server.
            val response = FetchResponse(now, ConfigContainer(emptyMap(), now))
            return Tasks.forResult(response.fetchedConfigs).onSuccessTask(DIRECT) {
                handler.fetched = it
                c(response, it!!)
            }
        }

        /** Once the fetched values are stored, the fetch completes with its response. */
        @JvmStatic
        fun c(response: FetchResponse, stored: ConfigContainer): Task<FetchResponse> =
            Tasks.forResult(response)
    }
}
