/*
 * Hashes "key:id", where id is the stored "user_id", so the same key and id always give the same
 * value; a missing id is hashed as empty, and the value then depends on the key alone.
 */
package deeplink

import app.preferences.Preferences
import java.security.MessageDigest

/**
 * The value a server call or link sends for a key letter ("a" the ad-session id, "f" the domains
 * word and campaign id, "h" and "c" the hotel and car links). It is an opaque digest of the key
 * and this install's stored id ("user_id"), not a word of the app's own.
 */
class DeeplinkEncoder(private val preferences: Preferences) {
    fun encode(key: String): String {
        val id = preferences.sharedPreferences.getString("user_id", null) ?: ""
        val digest = MessageDigest.getInstance("SHA-256").digest("$key:$id".toByteArray())
        // SHA-256 yields 32 bytes, which become 64 hex characters at two per byte; take(32) keeps
        // the first 16 bytes' worth.
        return digest.joinToString("") { "%02x".format(it) }.take(32)
    }

    fun getString(key: String): String = encode(key)
}
