/*
 * Shows a scan result's signal as three bars dimmed by level, plus a lock icon unless the network
 * is reported as open.
 */
package com.dordatec.gulfstream.utils

import android.net.wifi.WifiManager
import android.view.View
import android.net.wifi.ScanResult

object WifiUtils {

    private const val OPEN = "OPEN"

    fun showSignal(wifi: ScanResult, wifi1: View, wifi2: View, wifi3: View, lock: View) {
        val level = WifiManager.calculateSignalLevel(wifi.level, 4)
        // Level 2 from calculateSignalLevel dims only wifi1, to 0.4 alpha.
        wifi1.alpha = if (level >= 3) 1f else .4f
        wifi2.alpha = if (level >= 2) 1f else .4f
        wifi3.alpha = if (level >= 1) 1f else .4f
        val capabilities = wifi.capabilities
        val ss = capabilities.split("-").toTypedArray()
        // The lock is hidden when capabilities split on "-" into fewer than three parts, or when
        // the third part is "OPEN", as in "A-B-OPEN".
        lock.visibility = if (ss.size < 3 || OPEN == ss[2]) View.GONE else View.VISIBLE
    }
}
