/*
 * Shows nearby Wi-Fi scan results in a list and returns the tapped result to the caller with
 * RESULT_OK under the "model" extra. onCreate and onStart first check fine-location permission and
 * GPS, and finish the screen if either is missing. onStart registers a receiver for scan-result
 * broadcasts and starts a scan, and onStop unregisters it, so results only arrive while the screen
 * is started. Each batch of results passes through WifiModel.combineSimilarNetworks. The connected
 * network is then taken out into the adapter header, and the remaining list is animated in.
 */
package com.dordatec.gulfstream.screens.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.briletec.ui.utils.UiHelper
import com.gallarix.utils.Permissions
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.WifiAdapter
import com.dordatec.gulfstream.adapters.holders.WifiHolder
import com.dordatec.gulfstream.databinding.ActivityWifiListBinding
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.isGpsEnabled

class WifiListActivity : ProtectedActivity2<ActivityWifiListBinding>(R.layout.activity_wifi_list) {

    private lateinit var adapter: WifiAdapter
    private var wifiScanReceiver: BroadcastReceiver? = null
    private lateinit var wifiManager: WifiManager

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Returning here skips all setup. onStart repeats the same check before it uses
        // wifiManager, which is only assigned further down.
        if (terminateIfNeeded()) return
        binding.srlItems.setColorSchemeColors(ContextCompat.getColor(this@WifiListActivity, R.color.gray2))
        // An unreachable pull distance means a swipe never triggers a refresh, so the swipe layout
        // only serves as a loading spinner.
        binding.srlItems.setDistanceToTriggerSync(Int.MAX_VALUE)
        adapter = WifiAdapter(this@WifiListActivity, ArrayList<ScanResult>(), object : WifiHolder.OnWifiClickListener {
            override fun onClick(result: ScanResult) {
                // ScanResult is Parcelable, so the whole result travels back to the caller in the
                // intent extra.
                setResult(Activity.RESULT_OK, Intent().putExtra("model", result))
                finish()
            }
        })
        binding.rvItems.adapter = adapter
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The adapter was just built from an empty list, so the spinner shows until
        // onWifiListReceived clears it.
        if (adapter.isEmpty) binding.srlItems.isRefreshing = true
    }

    override fun onStart() {
        super.onStart()
        if (terminateIfNeeded()) return
        wifiScanReceiver = UiHelper.createReceiver { onWifiListReceived() }
        // The receiver is registered before startScan so that a quickly delivered result broadcast
        // is not missed.
        registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        wifiManager.startScan()
    }

    override fun onStop() {
        super.onStop()
        // The field is nulled after unregistering, so a later onStop with no new registration does
        // not unregister the same receiver twice.
        wifiScanReceiver?.let {
            unregisterReceiver(it)
            wifiScanReceiver = null
        }
    }

    private fun onWifiListReceived() {
        binding.srlItems.isRefreshing = false
        // A null connection info is handled in moveConnectedWifiToHeader by clearing the header.
        val wifiInfo = wifiManager.connectionInfo
        val wifiList = WifiModel.combineSimilarNetworks(wifiManager.scanResults)
        moveConnectedWifiToHeader(wifiList, wifiInfo)
        adapter.animateTo(wifiList)
    }

    /**
     * Edits wifiList in place, taking out the connected network so it does not show both as the
     * header and as a row.
     */
    private fun moveConnectedWifiToHeader(wifiList: MutableList<ScanResult>, wifiInfo: WifiInfo?) {
        wifiInfo ?: return adapter.setHeader(null)
        // Android reports WifiInfo SSIDs wrapped in double quotes, while scan results are not, so
        // the quotes are stripped before matching.
        val connectedWifi = WifiModel.findWifi(wifiList, wifiInfo.ssid.replace("\"", ""))
        wifiList.remove(connectedWifi)
        adapter.setHeader(connectedWifi)
    }

    /**
     * Calls finish() and returns true when fine-location permission is missing or GPS is off,
     * because Wi-Fi scan results need location access.
     */
    private fun terminateIfNeeded(): Boolean {
        return if (!Permissions.fineLocationAvailable(this) || !isGpsEnabled) {
            finish()
            true
        } else {
            false
        }
    }
}
