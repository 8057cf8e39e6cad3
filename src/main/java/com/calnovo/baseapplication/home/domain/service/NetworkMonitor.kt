/*
 * State lives in two fields. networkCallback is non-null only while registered, and isConnected is
 * updated on the main thread. A second register while one is active is ignored and keeps the first
 * listener, so register and unregister should alternate.
 */
package com.calnovo.baseapplication.home.domain.service

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import javax.inject.Inject

/**
 * Watches the default network while registered and tells the listener, on the main thread,
 * when a connection becomes available after there was none.
 */
class NetworkMonitor @Inject constructor(
    private val application: Application
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var isConnected = true

    fun register(listener: ConnectionListener) {
        if (networkCallback != null) return
        val connectivityManager = getConnectivityManager() ?: return
        // Seeded from the current network. If the device is online at register time, the immediate
        // onAvailable is suppressed; only a start offline, or a later loss, leads to a report.
        isConnected = connectivityManager.activeNetwork != null
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mainHandler.post {
                    // The identity check drops posts from a callback that was unregistered, or
                    // replaced by a later register, before the post ran.
                    if (networkCallback === this && !isConnected) {
                        isConnected = true
                        listener.onConnectionAvailable()
                    }
                }
            }

            override fun onLost(network: Network) {
                // Posted like onAvailable, so the two updates reach isConnected in the order they
                // arrived.
                mainHandler.post { isConnected = false }
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    fun unregister() {
        val callback = networkCallback ?: return
        // Cleared before unregistering, so posts from this callback that are still pending fail
        // the identity check.
        networkCallback = null
        getConnectivityManager()?.unregisterNetworkCallback(callback)
    }

    private fun getConnectivityManager(): ConnectivityManager? =
        application.getSystemService(ConnectivityManager::class.java)
}
