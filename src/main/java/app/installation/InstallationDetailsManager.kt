/*
 * Writes missing install details into the shared preferences. Two are written together in one
 * batch, and the Firebase installation id is written once its task succeeds.
 */
package app.installation

import app.preferences.Preferences
import com.google.firebase.installations.FirebaseInstallations
import com.velvelio.cheapflights.data.model.ReferrerSource
import java.util.UUID

/**
 * Keeps this install's details in the settings for the user-data call: "user_id" (made once),
 * "organic" (how the app was installed; organic unless a referrer says otherwise) and
 * "firebase_instance_id".
 */
class InstallationDetailsManager(private val preferences: Preferences) {
    fun initialize() {
        val prefs = preferences.sharedPreferences
        val editor = prefs.edit()
        // Filled only when missing or empty, so repeated calls keep the same id.
        if (prefs.getString("user_id", null).isNullOrEmpty()) editor.putString("user_id", UUID.randomUUID().toString())
        if (prefs.getString("organic", null).isNullOrEmpty()) editor.putString("organic", ReferrerSource.ORGANIC.labelShort)
        editor.apply()
        // The id comes back asynchronously. If the task fails nothing is stored, and the next
        // initialize or refresh asks again.
        if (prefs.getString("firebase_instance_id", null).isNullOrEmpty()) {
            FirebaseInstallations.getInstance().id.addOnSuccessListener {
                prefs.edit().putString("firebase_instance_id", it).apply()
            }
        }
    }

    fun refresh() = initialize()
}
