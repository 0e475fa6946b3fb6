package deeplink

import app.preferences.Preferences
import java.security.MessageDigest
import java.util.UUID

/**
 * The app's hidden word for a key letter ("f" the session password, "h"/"c" the campaign ids):
 * an opaque value made from the key and this install's stored id, never a plain word.
 */
class DeeplinkEncoder(private val preferences: Preferences) {
    fun encode(key: String): String {
        val prefs = preferences.sharedPreferences
        val installId = prefs.getString("install_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_id", it).apply() }
        val digest = MessageDigest.getInstance("SHA-256").digest("$key:$installId".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
