/*
 * Holds a network name and password as a serializable value. It also offers two helpers for Wi-Fi
 * scan results: one keeps the strongest result per name, the other finds a result by exact name.
 */
package com.dordatec.gulfstream.models.videos

import android.net.wifi.ScanResult
import java.io.Serializable

/**
 * Wi-Fi network name and password handed to a camera.
 */
data class WifiModel(val name: String, val pass: String) : Serializable {
    companion object {
        /**
         * One entry per non-empty network name, the one with the strongest signal.
         */
        fun combineSimilarNetworks(results: List<ScanResult>): MutableList<ScanResult> {
            // LinkedHashMap keeps the order in which each name was first seen, even after a later
            // result replaces it.
            val best = LinkedHashMap<String, ScanResult>()
            for (result in results) {
                if (result.SSID.isNullOrEmpty()) continue
                val old = best[result.SSID]
                // A higher level is a stronger signal, e.g. -50 dBm beats -70 dBm; on a tie the
                // earlier result stays.
                if (old == null || old.level < result.level) best[result.SSID] = result
            }
            return best.values.toMutableList()
        }

        /**
         * Exact, case-sensitive match; the first of several results with that name is returned, or
         * null if none.
         */
        fun findWifi(results: List<ScanResult>, ssid: String): ScanResult? = results.firstOrNull { it.SSID == ssid }
    }
}
