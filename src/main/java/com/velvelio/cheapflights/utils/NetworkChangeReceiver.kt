/*
 * Turns connectivity broadcasts into a connected or disconnected flag for one registered listener;
 * onReceive ignores every action other than CONNECTIVITY_ACTION and reports true only when an
 * active network exists and is connected.
 */
package com.velvelio.cheapflights.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import network.NetworkChangeListener

class NetworkChangeReceiver : BroadcastReceiver() {
    private var listener: NetworkChangeListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                listener?.onNetworkChanged(true)
            } else {
                listener?.onNetworkChanged(false)
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and broadcasts that
     * arrive before any call are dropped.
     */
    fun registerListener(listener: NetworkChangeListener) {
        this.listener = listener
    }
}
