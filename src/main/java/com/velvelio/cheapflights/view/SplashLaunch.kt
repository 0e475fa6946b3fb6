/*
 * The splash screen's exit path, as extension functions. One set decides whether an update check
 * should run, checkForUpdate asks Play for update info, and the caller's callbacks then open
 * either the main screen or the store page. Both destinations finish the splash. A failed Play
 * request never throws from checkForUpdate; it goes to onShowUpdate.
 */
package com.velvelio.cheapflights.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.velvelio.cheapflights.view.main.MainActivity
import kotlinx.coroutines.tasks.await

/** The splash screen's way out: an update check through Play when it can run and is wanted, then the main screen. */

/** Play services answer and the "in_app_update" setting (from Remote Config) asks for the check. */
fun SplashActivity.isHealthyAndNeedToCheckUpdate(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS &&
            preferences.prefs.getString("in_app_update", "true") == "true"

/** On a return to the splash screen: only once Remote Config has answered. */
fun SplashActivity.isReadyAndCheckForUpdate(): Boolean =
    preferences.sharedPreferences.getBoolean("remote_config_called", false) && isHealthyAndNeedToCheckUpdate()

/**
 * Asks Play for this app's update: a newer version that must be installed at once goes to
 * [onNavigateUpdateActivity]; anything else, failures included, to [onShowUpdate].
 */
suspend fun checkForUpdate(
    versionCode: Int,
    activity: Activity,
    onShowUpdate: () -> Unit,
    onNavigateUpdateActivity: () -> Unit
) {
    // A request that fails or cannot run yields null, which falls through to onShowUpdate.
    val info = try {
        AppUpdateManagerFactory.create(activity).appUpdateInfo.await()
    } catch (e: Exception) {
        null
    }
    // All four conditions must hold. For example, installed version 10 with version 11 available
    // and immediate updates allowed goes to the update page; a flexible-only update goes on.
    if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
        info.availableVersionCode() > versionCode && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
    ) onNavigateUpdateActivity() else onShowUpdate()
}

fun SplashActivity.launchApp() {
    startActivity(Intent(this, MainActivity::class.java))
    // finish removes the splash from the back stack, so back does not return to it.
    finish()
}

/** The store page of this app, where the update is installed. */
fun SplashActivity.navigateToUpdateActivity() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    // Finished here too, so leaving the store page does not show the splash again.
    finish()
}
