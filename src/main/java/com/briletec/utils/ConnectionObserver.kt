/*
 * Reports connectivity by asking the system ConnectivityManager on every read, without keeping any
 * state.
 */
package com.briletec.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectionObserver {

    /**
     * True while the device has a connected network.
     */
    val hasConnection: Boolean
        get() {
            // A missing service or no active network both give false.
            val manager = Utils.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            @Suppress("DEPRECATION")
            return manager?.activeNetworkInfo?.isConnected == true
        }
}
