/*
 * Lets the user pick the Wi-Fi network an IP camera should join, prefilling the SSID from the
 * phone's current connection and showing that network's signal strength. onStart asks for fine
 * location. Once it is granted and location is switched on, onRequestPermissionsResult reads the
 * current SSID and starts a scan through a one-shot receiver, and onWifiListReceived matches the
 * results against that SSID before redrawing with updateWifiInfo. The Connect button hands the
 * SSID and password to the presenter, which replies through changeWifiBySDK or exit to navigate.
 * Dialog answers arrive as broadcasts and are routed to onAlertResult.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.makeAsButton
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.requestPermissionsCompat
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityChangeWifiBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.ChangeWifiPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.views.ChangeWifiView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeWifiActivity : ProtectedActivity2<ActivityChangeWifiBinding>(R.layout.activity_change_wifi), ChangeWifiView {

	companion object {
		private const val TAG_LOCATION = "TAG_LOCATION"
	}

	/**
	 * Scan entry whose SSID equals currentSSID; it stays null until a scan finds a match, and only
	 * then are the signal icons shown.
	 */
	private var currentWifi: ScanResult? = null
	private val gpsRequest = GpsEnableRequest(this)
	/**
	 * SSID of the phone's current connection, with the double quotes that the connection info
	 * wraps around it trimmed off.
	 */
	private var currentSSID: String? = null
	private var savedSSID: String? = null
	/**
	 * Assigned in onCreate; the permission callback and the scan receiver both depend on that
	 * having run.
	 */
	private lateinit var wifiManager: WifiManager


	@InjectPresenter
	lateinit var presenter: ChangeWifiPresenter

	@ProvidePresenter
	fun providePresenter() = ChangeWifiPresenter(ipCamera)

	/**
	 * Read from the "model" extra on every access; the !! throws if the extra is absent.
	 */
	private val ipCamera: IpCamera
		get() = intent.getObject<IpCamera>("model")!!

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// A grant leads to the location check and then the scan. A denial where a rationale can
		// still be shown closes the screen. Any other denial shows a non-cancellable alert tagged
		// TAG_LOCATION that points to settings.
		when {
			Permissions.fineLocationAvailable(this) -> lifecycleScope.launchHere {
				// Suspends until the user accepts or refuses turning location on; refusing closes
				// the screen.
				val enableGps = gpsRequest.requestGpsEnable()
				if (enableGps) {
					currentSSID = wifiManager.connectionInfo.ssid?.trim('"')
					// Registered before startScan so the results broadcast is not missed.
					registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
					wifiManager.startScan()
					// Shows the SSID at once while the scan runs; currentWifi is still null, so
					// the icons stay hidden.
					updateWifiInfo()
				} else {
					finish()
				}
			}
			ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) -> finish()
			else -> showDialog(
				AlertFragment::class,
				AlertFragment.args(
					null,
					null,
					null,
					R.string.wifi_permission_critical,
					null,
					R.string.settings,
					null,
					null,
					false,
					true
				), TAG_LOCATION
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Alert dialogs report their answers as broadcasts with this action.
		receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

		binding.etSsid.apply {
			// The SSID field opens the system Wi-Fi settings instead of taking typed text.
			makeAsButton { onSsidClick() }
		}
		binding.btnConnect.setOnClickListener { onConnectClick() }

		// An empty extra is stored as null.
		savedSSID = intent.getStringExtra("ssid")?.takeIf { !it.isEmpty() }
		wifiManager = applicationContext.getSystemService(
			Context.WIFI_SERVICE
		) as WifiManager

		// The first render happens before any permission or scan, so it shows "unknown" and
		// disables Connect.
		updateWifiInfo()
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, including the return from Wi-Fi settings. The code 9 is also used
		// when onAlertResult requests again.
		Permissions(this, 9).let {
			it.message = string(R.string.wifi_permission)
			it.addFineLocation()
			it.request()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Forwarded so gpsRequest receives the results of the activities it started.
		gpsRequest.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Called by the presenter. It opens the power screen with the camera and the typed
	 * credentials; CLEAR_TOP drops any activities above an existing instance.
	 */
	override fun changeWifiBySDK() {
		showActivity(
			IpCameraPowerActivity::class,
			bundle(
				"model" to ipCamera,
				"ssid" to binding.etSsid.text.toString(),
				"pass" to binding.etPass.text.toString()
			),
			Intent.FLAG_ACTIVITY_CLEAR_TOP,
			-1
		)
	}

	/**
	 * Returns to the camera settings screen with the chosen SSID. SINGLE_TOP reuses the existing
	 * instance instead of creating a new one.
	 */
	override fun exit() {
		showActivity(
			IpCameraSettingsActivity::class,
			bundle("ssid" to binding.etSsid.text.toString()),
			Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
			-1
		)
	}

	private fun onWifiListReceived() {
		// This is an exact string comparison. When there is no match, the view is left unchanged.
		currentWifi = wifiManager.scanResults.firstOrNull { it.SSID == currentSSID }
		if (currentWifi != null) updateWifiInfo()
	}

	private fun changeSignalState(showSignal: Boolean) {
		binding.let {
			it.ivWifi1.visibility = if (showSignal) View.VISIBLE else View.INVISIBLE
			it.ivWifi2.visibility = if (showSignal) View.VISIBLE else View.INVISIBLE
			it.ivWifi3.visibility = if (showSignal) View.VISIBLE else View.INVISIBLE
			it.ivLock.visibility = if (showSignal) View.VISIBLE else View.INVISIBLE
		}
	}

	private fun updateWifiInfo() {
		// Enabled by default; each branch below may turn it off.
		binding.btnConnect.isEnabled = true
		val item = currentWifi
		if (item == null) {
			changeSignalState(false)
			binding.etSsid.apply {
				// An empty SSID is handled the same as a missing one.
				val ssid = currentSSID?.takeIf { it.isNotEmpty() }
				if (ssid == null) {
					binding.btnConnect.isEnabled = false
					setText(string(R.string.unknown))
				} else {
					setText(ssid)
				}
			}
		} else {
			changeSignalState(true)
			binding.etSsid.setText(item.SSID.replace("\"", ""))
			// After the quotes are stripped, an empty SSID leaves Connect disabled.
			binding.btnConnect.isEnabled = binding.etSsid.text?.isNotEmpty() == true
			WifiUtils.showSignal(
				item,
				binding.ivWifi1,
				binding.ivWifi2,
				binding.ivWifi3,
				binding.ivLock
			)
		}
	}

	private fun onAlertResult(result: AlertResult?, data: Intent?) {
		when {
			result?.tag == TAG_LOCATION -> {
				// An id of -1 opens the app's system settings. The screen closes either way
				// because location is required.
				if (result.id == -1) {
					GulfStreamUtils.openSystemAppSettings(this)
				}
				finish()
			}
			// The rationale dialog returns the permission list, which is requested again with code
			// 9.
			result?.tag == "TAG_PERMISSIONS_RATIONALE" && data != null -> {
				data.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS")
					?.let { requestPermissionsCompat(it, 9) }
			}
		}
	}

	private fun onConnectClick() {
		presenter.changeWifi(binding.etSsid.text.toString(), binding.etPass.text.toString())
	}

	private fun onSsidClick() {
		startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
	}

	// Handles a single batch of scan results, then unregisters itself
	private val wifiScanReceiver = object : BroadcastReceiver() {
		// Only the first batch is handled; a later scan needs the receiver registered again.
		override fun onReceive(context: Context?, intent: Intent?) {
			onWifiListReceived()
			unregisterReceiver(this)
		}
	}
}
