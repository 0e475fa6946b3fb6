/*
 * Base for the app's activities. It applies the stored region's language to the context, runs the
 * subclass setup hooks in a fixed order in onCreate, and forwards connectivity changes to
 * showNetworkStatus. The network receiver is built in onCreate, registered in onStart and
 * unregistered in onStop, so status callbacks arrive only while the activity is started. The
 * mixpanelAPI and preferences fields are filled by injection in the parent class.
 */
package com.velvelio.cheapflights.view.base

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import app.storage.PrefsStore
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.utils.NetworkChangeReceiver
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import network.NetworkChangeListener
import app.preferences.Preferences
import java.util.Locale
import javax.inject.Inject

abstract class BaseActivity : Hilt_BaseActivity() {
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    abstract fun showNetworkStatus(it: Boolean)

    override fun attachBaseContext(newBase: Context) {
        // PrefsStore is read directly here because the injected preferences field is not yet set
        // this early; injection runs only when the context becomes available during onCreate.
        val region = PrefsStore.sharedPreferences.getString("region_obj", "") ?: ""
        val data = if (region != "") Gson().fromJson(region, RegionModel::class.java) else null
        var lang = "en"
        if (data != null) {
            // The first supported language wins; a null or empty list, or no stored region, falls
            // back to en.
            lang = data.supportedLanguages?.firstOrNull() ?: "en"
        }

        // The locale is set on a copy of the configuration, and the derived context is passed to
        // super, so resources resolve for lang. Locale.setDefault also changes the process-wide
        // default locale.
        val config = Configuration(newBase.resources.configuration)
        val locale = Locale(lang)
        Locale.setDefault(locale)
        config.setLocale(locale)

        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed order: status bar first, then initViewBinding, then observeViewModel, so observers
        // are attached after the binding is set up.
        setStatusBarColor()
        initViewBinding()
        observeViewModel()
        initializeNetworkChangeListener()
    }

    abstract fun initViewBinding()
    abstract fun observeViewModel()
    abstract fun setStatusBarColor()
    private fun initializeNetworkChangeListener() {
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener(object : NetworkChangeListener {
            override fun onNetworkChanged(isConnected: Boolean) {
                showNetworkStatus(isConnected)
            }
        })
        // onStart uses this filter, so it must be assigned before onStart runs, which onCreate
        // ensures.
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    @Inject
    lateinit var mixpanelAPI: MixpanelAPI
    @Inject
    lateinit var preferences: Preferences
    private lateinit var intentFilter: IntentFilter

    override fun onStart() {
        super.onStart()
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(networkChangeReceiver)
    }
}
