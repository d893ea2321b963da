/*
 * Shows the Wi-Fi network named by the intent's "ssid" extra with a connected or no-connection
 * label, and draws its signal and lock icons from a nearby-network scan. onCreate hides the icons,
 * fills the labels, wires the change button and asks for fine location permission.
 * onRequestPermissionsResult registers wifiScanReceiver and starts a scan if
 * Permissions.fineLocationAvailable reports true. Each scan broadcast stores the results in
 * scanResult and calls updateWifiSignal. That method shows the icons for the first network whose
 * SSID matches, then clears scanResult.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View

import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraWifiBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraWifiPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.views.IpCameraWifiView

import moxy.presenter.InjectPresenter

class IpCameraWifiActivity :
    ProtectedActivity2<ActivityIpCameraWifiBinding>(R.layout.activity_ip_camera_wifi), IpCameraWifiView {

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: IpCameraWifiPresenter

    /**
     * Read from the intent's "model" extra on every access and passed on unchanged to
     * SelectWifiHelpActivity.
     */
    private val ipCamera: IpCamera?
        get() = intent?.let { it.getObject<IpCamera>("model") }

    /**
     * Null when the extra is absent; it sets both labels and is the name matched against scan
     * results.
     */
    private val ssid: String?
        get() = intent?.getStringExtra("ssid")

    private var wifiManager: WifiManager? = null
    /**
     * Holds the latest scan list from the receiver; updateWifiSignal clears it only after a match,
     * so a list without a match stays here until the next broadcast replaces it.
     */
    private var scanResult: List<ScanResult>? = null

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) {
                scanResult = wifiManager?.scanResults
                updateWifiSignal()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this permission the receiver is never registered, so the icons stay hidden.
        if (Permissions.fineLocationAvailable(this)) {
            registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            // The return value of startScan is ignored; results arrive only through
            // wifiScanReceiver.
            wifiManager?.startScan()
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        changeSignalState(show = false)
        // A null ssid shows the not_recognized text, while an empty ssid shows an empty name; both
        // get the has_no_connection label below.
        binding.tvWifi.text = ssid ?: string(R.string.not_recognized)
        binding.tvConnected.text = string(if (ssid.isNullOrEmpty()) R.string.has_no_connection else R.string.connected)

        binding.btnChange.setOnClickListener {
            showActivity(
                SelectWifiHelpActivity::class,
                bundle("model" to ipCamera, "ssid" to ssid),
                reqCode = -1,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }

        // Request code 9 is not checked in onRequestPermissionsResult, which reacts to any result.
        Permissions(this, 9).apply {
            addFineLocation()
            request()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching covers the case where the receiver was never registered, because
        // unregisterReceiver throws for an unknown receiver.
        kotlin.runCatching { unregisterReceiver(wifiScanReceiver) }
    }

    private fun updateWifiSignal() {
        val list = scanResult ?: return
        // Uses exact string equality, so it picks only the first result with the same name; with
        // no match the icons stay hidden.
        list.firstOrNull { it.SSID == ssid }?.let { result ->
            changeSignalState(show = true)
            WifiUtils.showSignal(
                result,
                binding.ivWifi1,
                binding.ivWifi2,
                binding.ivWifi3,
                binding.ivLock
            )
            scanResult = null
        }
    }

    /**
     * INVISIBLE keeps the icons' layout space, so the row does not shift when they appear.
     */
    private fun changeSignalState(show: Boolean) {
        binding.ivWifi1.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi2.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi3.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivLock.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
