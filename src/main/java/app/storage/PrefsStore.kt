/*
 * Holds the shared preferences globally; reading before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.storage

import android.content.SharedPreferences

/** The settings file, for code that runs before injection (the application sets it first). */
object PrefsStore {
    lateinit var sharedPreferences: SharedPreferences
}
