/*
 * Plays the splash video, refreshes stored search settings, starts a remote-config fetch, and then
 * either checks for an update or launches the app. onCreate sets up the video and window, and
 * fetches and activates remote config with TaskCallback as its completion handler. It also rolls
 * stale or empty departure and return dates forward, rewrites the first stored location with those
 * dates, and launches a Main-dispatcher coroutine for the update decision. onPause cancels that
 * scope and onResume builds a fresh one, so the decision is made again when the activity returns
 * to the foreground.
 */
package com.velvelio.cheapflights.view

import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.view.WindowInsetsControllerCompat
import app.callbacks.TaskCallback
import com.velvelio.cheapflights.BuildConfig
import com.velvelio.cheapflights.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import util.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import splash.VideoCompletionListener
import splash.VideoPreparedListener
import java.time.LocalDate

@SuppressLint("CustomSplashScreen")
class SplashActivity : InjectingActivity(0) {

    override fun showNetworkStatus(it: Boolean) {}
    /**
     * This is a var because onResume replaces it once onPause has cancelled it; coroutines
     * launched in a cancelled scope do not run.
     */
    private var scope = CoroutineScope(Dispatchers.Main)

    companion object {
        fun SplashActivity.setupVideo() {
            val videoView = findViewById<VideoView>(R.id.videoView)
            val videoPlaceholder = findViewById<ImageView>(R.id.videoPlaceholder)

            // The android.resource URI addresses the raw splash animation by its resource id
            // within this package.
            val videoPath = "android.resource://$packageName/${R.raw.splash_animation}"
            videoView.setVideoURI(Uri.parse(videoPath))

            // The surface stays behind the window rather than on top of it, and its format is set
            // to transparent.
            videoView.setZOrderOnTop(false)
            videoView.holder.setFormat(PixelFormat.TRANSPARENT)

            videoView.setOnPreparedListener(VideoPreparedListener(videoView, videoPlaceholder))
            videoView.setOnCompletionListener(VideoCompletionListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setupVideo()
        // The compat controller picks the right implementation for the API level.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The flag is reset to false on every launch, before the fetch below is started.
        preferences.sharedPreferences.edit()
            .putBoolean("remote_config_called", false).apply()
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The completion listener is bound to this activity, so the Task API removes it if the
        // activity stops before the fetch finishes.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, TaskCallback(mFirebaseRemoteConfig, this, 4))

        // LocalDate.toString gives ISO yyyy-MM-dd text, which is what DateUtils.parseDate receives
        // here.
        val currentDate = LocalDate.now().toString()
        val parsedCurrentDate = DateUtils.parseDate(currentDate)
        val parsedPreferencesDate = DateUtils.parseDate(preferences.getDepDate())

        // A stored departure date that parses earlier than today, or an empty one, is replaced
        // with dateAfterDays(30).
        if (parsedPreferencesDate < parsedCurrentDate || preferences.getDepDate().isEmpty()) {
            preferences.setDepDate(DateUtils.dateAfterDays(30))
        }

        val returnDate = preferences.sharedPreferences.getString("r_start_date", "") ?: ""
        val parsedReturnDate = DateUtils.parseDate(returnDate)

        // The return range follows the same rule: r_start_date becomes dateAfterDays(30) and the
        // return date becomes dateAfterDays(37), so the two are 37 − 30 = 7 days apart.
        if (parsedReturnDate < parsedCurrentDate || returnDate.isEmpty()) {
            preferences.sharedPreferences.edit()
                .putString("r_start_date", DateUtils.dateAfterDays(30)).apply()

            preferences.setReturnDate(DateUtils.dateAfterDays(37))
        }

        // Only the first stored location is kept: it is copied with the current departure date and
        // the r_end_date text, and the whole list is replaced by that one entry. A null or empty
        // list leaves storage untouched.
        preferences.getLocations()?.firstOrNull()?.let { fl ->
            val nl = fl.copy(
                departureDate = preferences.getDepDate(),
                returnDate = preferences.sharedPreferences.getString("r_end_date", "") ?: ""
            )
            preferences.setLocations(listOf(nl).toMutableList())
        }

        Logger.d("Schedule called!")
        // In both branches of the update check, only onNavigateUpdateActivity leads away from
        // launchApp; the onShowUpdate callback also calls launchApp.
        scope.launch(block = InitialLoadBlock@{
            if (isHealthyAndNeedToCheckUpdate()) {
                checkForUpdate(
                    BuildConfig.VERSION_CODE,
                    activity = this@SplashActivity,
                    onShowUpdate = { launchApp() },
                    onNavigateUpdateActivity = { navigateToUpdateActivity() }
                )
            } else launchApp()
        })
    }

    override fun onPause() {
        super.onPause()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, the scope created in onCreate is still active, so nothing is
        // launched; a new check starts only after onPause has cancelled that scope.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main)
            scope.launch(block = ResumeBlock@{
                if (isReadyAndCheckForUpdate())
                    checkForUpdate(
                        BuildConfig.VERSION_CODE,
                        activity = this@SplashActivity,
                        onShowUpdate = { launchApp() },
                        onNavigateUpdateActivity = { navigateToUpdateActivity() }
                    )
                else launchApp()
            })
        }
    }

    /**
     * These are left empty because BaseActivity.onCreate calls all three, and this screen does no
     * binding, observing or status-bar work.
     */
    override fun initViewBinding() {}
    override fun observeViewModel() {}
    override fun setStatusBarColor() {}

}
