package com.dordatec.gulfstream.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

/**
 * Joins the phone to a camera's soft-AP Wi-Fi and routes the app's traffic through it, so the
 * camera can be configured; disconnect() hands the app back to the default network.
 */
class WifiConnector(private val context: Context, private val onConnect: (Boolean) -> Unit) {

    // Read on use: an activity makes its connector before it has a context of its own.
    private val wifiManager get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager get() = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The ssid reported by the system is quoted; a hidden ssid reads as "<unknown ssid>" and
     * never matches.
     */
    @Suppress("DEPRECATION")
    fun isAlreadyConnected(ssid: String): Boolean =
        wifiManager.connectionInfo?.ssid?.trim('"') == ssid

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun connect(ssid: String, pass: String?) {
        disconnect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
                if (!pass.isNullOrEmpty()) setWpa2Passphrase(pass)
            }.build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    connectivityManager.bindProcessToNetwork(network)
                    onConnect(true)
                }

                override fun onUnavailable() {
                    onConnect(false)
                }
            }
            current = connectivityManager to callback
            connectivityManager.requestNetwork(request, callback)
        } else {
            val config = WifiConfiguration().apply {
                SSID = "\"$ssid\""
                if (pass.isNullOrEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                else preSharedKey = "\"$pass\""
            }
            val networkId = wifiManager.addNetwork(config)
            val success = networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect()
            onConnect(success)
        }
    }

    companion object {
        private var current: Pair<ConnectivityManager, ConnectivityManager.NetworkCallback>? = null

        /**
         * Releases the camera network requested by the last connect; does nothing when none is
         * held.
         */
        @JvmStatic
        fun disconnect() {
            val (manager, callback) = current ?: return
            current = null
            manager.bindProcessToNetwork(null)
            manager.unregisterNetworkCallback(callback)
        }
    }
}
