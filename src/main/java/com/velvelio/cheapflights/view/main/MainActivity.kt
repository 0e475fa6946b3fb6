/*
 * Hosts the main bottom-navigation screen and runs its startup work. onCreate adjusts the window,
 * sends user data in the background, may fetch remote config once, starts an in-app update check,
 * hooks the nav host to the bottom bar, may show a notification sheet, rebuilds the shared
 * locations list and may jump to search results when opened from a notification. appUpdateManager
 * is assigned in onCreate and read in startInAppUpdate, onResume and onDestroy, so onCreate must
 * run first. onActivityResult either reacts to the update flow or stores a picked location and
 * reloads the region.
 */
package com.velvelio.cheapflights.view.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.callbacks.LiveDataObserver
import app.callbacks.TaskCallback
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.NotifStatus
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.NotificationType
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.InjectingActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.binding.BottomNavBinding
import defaults.DefaultLocation
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.ads.BackStackCallback
import main.DismissListener
import app.ads.FunctionConsumer
import app.ads.InstallStateHandler
import app.ads.LocalNotificationLogger
import app.ads.MainActivityCallback
import app.ads.MainViewModel
import app.ads.NavDestinationListener
import app.ads.NotifSheetClickListener
import app.ads.UpdateDialogListener
import org.json.JSONObject
import util.ViewUtils

/**
 * Matched in onActivityResult to tell the update flow's result apart from other results.
 */
private const val IN_APP_REQUEST_CODE = 1

class MainActivity : InjectingActivity(2), OSSubscriptionObserver {
    companion object {
        /**
         * Lives in the companion, so it outlives any one activity instance; onCreate overwrites it
         * when the activity is opened from a normal notification.
         */
        @JvmField var selectedTab: Int = 1
        /**
         * Cleared and refilled on every onCreate, from saved preferences or else with one default
         * entry.
         */
        val locations: ArrayList<FlightLocation> = ArrayList()
        /** Set to 1 when the region changes and the app restarts. */
        var regionChangeState: Int = 0
    }

    val viewModel by viewModels<MainViewModel>()
    var isDataLoaded: Boolean = false
    /**
     * Null until initViewBinding runs; onCreate reads bottomNav through it with safe calls.
     */
    var binding: BottomNavBinding? = null
    /**
     * Created in onCreate; onResume dereferences it with !!, so onCreate must have run before any
     * resume.
     */
    var appUpdateManager: AppUpdateManager? = null
    @Inject lateinit var mixpanelTracker: MixpanelAPI
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * The same instance is registered in startInAppUpdate and unregistered in onDestroy, which
     * lets the unregister call match it.
     */
    val installStateListener =
        InstallStateHandler(this)

    /**
     * Registers the install-state listener, then asks for update info, and hands a successful
     * result to MainActivityCallback with code 0; the safe calls make this do nothing while
     * appUpdateManager is still null.
     */
    fun startInAppUpdate() {
        appUpdateManager?.registerListener(installStateListener)
        val task = appUpdateManager?.appUpdateInfo
        Logger.log()
        task?.addOnSuccessListener(FunctionConsumer(0, MainActivityCallback(this, 0)))
    }

    override fun initViewBinding(){
        binding = DataBindingUtil.setContentView<BottomNavBinding>(this, R.layout.activity_main)
    }


    /**
     * The positive button delegates to UpdateDialogListener and the negative one only dismisses.
     */
    fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Install Now")
        builder.setMessage("A new version of the app is available. Do you want to Install now?")
        builder.setPositiveButton("Install", UpdateDialogListener(this))
        builder.setNegativeButton("Cancel", DismissListener())
        builder.create().show()
    }



    override fun observeViewModel() {
        val viewModel = viewModel
        // A missing or null "HAS_POP_ADS" value counts as "true", so region updates are observed
        // unless the stored string is something else, such as "false".
        val string = preferences.prefs.getString("HAS_POP_ADS", "true")
        if ((string ?: "true") == "true") {
            viewModel.regionLiveData.observe(this, LiveDataObserver(16, MainActivityCallback(this, 2)))
        }
    }
    /**
     * Request code 1 is the update flow; any other request returning result code 101 carries a
     * picked location. If the "selectedLocation" extra is not a FlightLocation, the safe cast
     * stores null before the region reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IN_APP_REQUEST_CODE) {
            when(resultCode){
                RESULT_CANCELED -> {
                    Logger.log()
                }
                RESULT_OK -> {
                    Logger.log()
                }
                // This result code from the update flow starts the update check again.
                RESULT_FIRST_USER -> {
                    startInAppUpdate()
                    Logger.log()
                }
            }
        }else if(resultCode == 101){
            val selectedLocation = data?.getSerializableExtra("selectedLocation")
            viewModel.lastLocation = selectedLocation as? FlightLocation
            viewModel.loadRegion()
        }
    }
    /**
     * The window flags are set before content is drawn, so the layout extends under the system
     * bars. The in-app update check needs appUpdateManager, so it is assigned first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val view = window.decorView
        WindowCompat.getInsetsController(window, view)?.isAppearanceLightStatusBars = false
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val viewModel = this@MainActivity.viewModel
        // Runs on the view model's background scope, so onCreate does not wait for it.
        viewModel.myBgScope.launch { viewModel.sendUserData() }
        val booleanInitialize =
            preferences.prefs.getBoolean("remote_config_called", false)
        // The fetch runs only while "remote_config_called" is false or missing. Binding the
        // listener to this activity means the Tasks API drops it when the activity stops.
        if (!booleanInitialize) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this@MainActivity, TaskCallback(firebaseRemoteConfig, this, 10))
        }
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Same null handling as above: a missing value means the update check runs.
        val string = preferences.prefs.getString("in_app_update", "true")
        val inAppStr = string ?: "true"
        if (inAppStr == "true") {
            startInAppUpdate()
        }
        // Subscription changes then arrive in onOSSubscriptionChanged.
        OneSignal.addSubscriptionObserver(this)
        val firebaseAuth = Firebase.auth
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val bottomNavigationView = binding?.bottomNav
        if (bottomNavigationView != null) {
            val item = bottomNavigationView.menu.findItem(R.id.favouriteFragment)
            if (item != null) {
                // Hidden by default: a missing "hide_fav_tab" reads as true, so visible and
                // enabled become false.
                val boolean = !preferences.prefs.getBoolean(
                    "hide_fav_tab",
                    true
                )
                item.isVisible = boolean
                item.isEnabled = boolean
            }
        }
        if (bottomNavigationView != null) {
            val item = bottomNavigationView.menu.findItem(R.id.loungeFragment)
            if (item != null) {
                // Shown by default: a missing "offers" reads as false, so the tab becomes visible
                // and enabled. Hiding and disabling together keeps the item from being selected.
                val pairOffers = !preferences.prefs.getBoolean(
                    "offers",
                    false
                )
                item.isVisible = pairOffers
                item.isEnabled = pairOffers
            }
        }
        // The menu items are adjusted before the bar is linked to the nav controller.
        bottomNavigationView?.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(NavDestinationListener(
            activity = this
        ))

        // Ask once for notifications on Android 13+ when they are turned off
        if (Build.VERSION.SDK_INT >= 33 &&
            !preferences.prefs.getBoolean("notif_skip", false)
        ) {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                // The sheet cannot be dismissed with back or an outside touch, so it closes only
                // through its two buttons, whose listeners differ only in their type argument.
                val dialog = BottomSheetDialog(this, 2132082982);
                dialog.setContentView(R.layout.dialog_notif);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                val llOk = dialog.findViewById<TextView>(R.id.llOk)
                val btnLater = dialog.findViewById<TextView>(R.id.btnLater)
                llOk?.setOnClickListener(
                    NotifSheetClickListener(
                        sheet = dialog,
                        activity = this,
                        type = 1
                    )
                )
                btnLater?.setOnClickListener(
                    NotifSheetClickListener(
                        sheet = dialog,
                        activity = this,
                        type = 0
                    )
                )
            }
        }
        val onBackPressedDispatcher = onBackPressedDispatcher
        val backStackCallback = BackStackCallback(
            navController, this
        )
        // Passing this activity as owner ties the callback to its lifecycle; BackStackCallback
        // receives the nav controller it needs.
        onBackPressedDispatcher.addCallback(this, backStackCallback)
        val locationsFromPref = preferences.savedLocations()
        locations.clear()
        // With no saved list, a single entry is built from DefaultLocation's code and name, the
        // saved city and "r_end_date", which becomes an empty string when absent.
        if (locationsFromPref == null) {
            val savedCity = preferences.savedCity()
            val string1 = preferences.prefs.getString("r_end_date", "")
            val endDate = string1 ?: ""
            val defaultPosition = DefaultLocation
            val item = FlightLocation(
                defaultPosition.code,
                defaultPosition.name,
                savedCity, endDate
            )
            locations.add(item)
        } else {
            locations.addAll(locationsFromPref)
        }
        val serializableExtra: Serializable? = intent.getSerializableExtra("notificationData")
        val filterNotifData: NotificationData? = serializableExtra as? NotificationData

        // Opened from a normal notification: go straight to the search results of its trip type
        if (
            intent.action == "FROM_NOTIF" &&
            filterNotifData != null && filterNotifData.notificationType == NotificationType.NORMAL
        ) {
            // A null tabPos gives tab 0.
            selectedTab = filterNotifData.tabPos?.toInt() ?: 0
            // For example, tabPos 1 gives "round_trip"; null or any value outside 0..2 falls back
            // to "one_way".
            val type = when (filterNotifData.tabPos) {
                0 -> "one_way"
                1 -> "round_trip"
                2 -> "multi_city"
                else -> "one_way"
            }

            val searchTicketsIntent =
                Intent(
                    this@MainActivity,
                    SearchResultActivity::class.java
                )
            searchTicketsIntent.putExtra("tripType", type)
            // NEW_TASK with CLEAR_TOP reuses an existing SearchResultActivity in the task and
            // clears the activities above it.
            searchTicketsIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The notification status is reset before the results screen starts.
            preferences.setNotifStatus(NotifStatus.DO_NOTHING)
            startActivity(searchTicketsIntent)
            // Logging runs on the IO dispatcher in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope
                .launch(Dispatchers.IO) { LocalNotificationLogger(filterNotifData, this@MainActivity).log() }
        }

        // Records that a launch has happened; later launches skip the write.
        if (!preferences.prefs.getBoolean("first", false)) {
            preferences.prefs.edit().putBoolean("first", true)
                .apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the update manager would keep a listener that references a destroyed
        // activity.
        appUpdateManager?.unregisterListener(installStateListener)
    }
    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {
        // Acts only when the state changes from unsubscribed to subscribed. It reads the id from
        // the current device state, using an empty string when there is none, and sets it as
        // "Onesignalid" on the Mixpanel people profile.
        if (!stateChanges.from.isSubscribed && stateChanges.to.isSubscribed) {
            val oneSignalUserId = stateChanges.to.userId
            Logger.log()
            val oneSignalId = OneSignal.getDeviceState()?.userId ?: ""
            val jsonObject = JSONObject()
            jsonObject.put("Onesignalid", oneSignalId)
            mixpanelTracker.people.set(jsonObject)
        }
    }
    override fun onResume() {
        super.onResume()
        val activity = this
        // The system can clear these flags while the app is in the background, so they are applied
        // again on every resume.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Update info is requested again on each resume, and its result goes to
        // MainActivityCallback with code 1.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        val onSuccessListener = MainActivityCallback(activity, 1)
        val successListener = FunctionConsumer(1, onSuccessListener)
        appUpdateInfoTask.addOnSuccessListener(successListener)
    }

    override fun setStatusBarColor() {
        // Passing false selects the non-light status bar style, which matches
        // isAppearanceLightStatusBars = false in onCreate.
        ViewUtils.setLightStatusBar(this, false)
        ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100475))
    }

    override fun showNetworkStatus(isConnected: Boolean) {
        ViewUtils.showNetworkStatus(this, isConnected)
    }


}
