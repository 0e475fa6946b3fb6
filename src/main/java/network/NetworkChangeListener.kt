/*
 * A callback that gets true when the device connects and false when the connection is lost.
 */
package network

/** Hears whether the device is online whenever connectivity changes. */
interface NetworkChangeListener {
    fun onNetworkChanged(isConnected: Boolean)
}
