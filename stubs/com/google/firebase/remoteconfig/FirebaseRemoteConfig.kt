// Stand-in for FirebaseRemoteConfig of Firebase Remote Config (firebase-config is not served): the
// defaults come from an XML resource (<defaultsMap><entry><key/><value/></entry>...), fetchAndActivate
// fetches through ConfigFetchHandler (no server: no values) and activates what it fetched, and a value
// is read from the active set, else from the defaults, else empty.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    @Volatile
    private var defaults: Map<String, String> = emptyMap()
    /**
     * Activated values live only in memory here, so each start reads the defaults until a fetch,
     * whereas Firebase keeps activated values on disk across restarts.
     */
    @Volatile
    private var active: ConfigContainer? = null
    private val fetchHandler = ConfigFetchHandler { settings.minimumFetchIntervalInSeconds * 1000 }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        defaults = readDefaults(resourceId)
        return Tasks.forResult(null)
    }

    /** Completes with true when the activated values differ from those active before. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetchHandler.fetch()
        return fetch.continueWith(DIRECT) { d(fetch, it) }
            .onSuccessTask(DIRECT) { Tasks.forResult(activate(it!!)) }
    }

    private fun activate(fetched: ConfigContainer): Boolean {
        val changed = active?.configs != fetched.configs || active == null
        active = fetched
        return changed
    }

    fun getString(key: String): String = active?.configs?.get(key) ?: defaults[key] ?: ""

    /** "true", "1", "yes" and "on", in any letter case, are true; anything else is false. */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = LinkedHashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when {
                    parser.eventType == XmlPullParser.START_TAG && parser.name == "key" -> key = parser.nextText()
                    parser.eventType == XmlPullParser.START_TAG && parser.name == "value" -> value = parser.nextText()
                    parser.eventType == XmlPullParser.END_TAG && parser.name == "entry" -> {
                        key?.let { values[it] = value ?: "" }
                        key = null
                        value = null
                    }
                }
            }
        }
        return values
    }

    companion object {
        private val DIRECT = java.util.concurrent.Executor { it.run() }
        /**
         * Firebase also reads "t" and "y" as true; they are missing here, so such values read
         * false.
         */
        private val TRUE_VALUES = setOf("true", "1", "yes", "on")
        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** The one instance, for the default FirebaseApp's application. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }

        /** The values a finished fetch brought, once [done] has completed; a failed fetch fails. */
        @JvmStatic
        fun d(fetch: Task<ConfigFetchHandler.FetchResponse>, done: Task<*>): ConfigContainer {
            if (!fetch.isSuccessful) throw fetch.exception ?: IllegalStateException("The fetch did not complete")
            return fetch.result.fetchedConfigs
        }
    }
}
