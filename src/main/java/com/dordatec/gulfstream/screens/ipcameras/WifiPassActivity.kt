/*
 * Collects the Wi-Fi network for a camera being added, then routes to the next setup screen. Each
 * onStart asks for fine location. Once it is granted, onRequestPermissionsResult asks for GPS and,
 * when the device is fully associated with a network, passes its SSID to the presenter; when GPS
 * or the permission is refused, it passes the unknown string instead. The presenter answers
 * through init with the binding model and through nextStep with the chosen WifiModel. Dialog
 * results arrive through a broadcast receiver registered in onCreate.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.findDialog
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.requestPermissionsCompat
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityWifiPassBinding
import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.WifiPassPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.isGpsEnabled
import com.dordatec.gulfstream.views.WifiPassView
import moxy.presenter.InjectPresenter

class WifiPassActivity : ProtectedActivity2<ActivityWifiPassBinding>(R.layout.activity_wifi_pass), WifiPassView {

    /**
     * Gives -1 when the launching intent carries no id; the value is forwarded unchanged to later
     * screens.
     */
    private val requestId get() = intent.getIntExtra("id", -1)
    private val info get() = intent.getObject<IpCameraInfo>("model")

    @InjectPresenter
    lateinit var presenter: WifiPassPresenter

    private lateinit var wifiManager: WifiManager

    /**
     * Created with this activity at construction; it needs the activity results forwarded in
     * onActivityResult.
     */
    private val gpsRequest = GpsEnableRequest(this)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This runs for any request code, and it rechecks the granted state rather than reading
        // grantResults.
        if (Permissions.fineLocationAvailable(this)) {
            lifecycleScope.launchHere {
                // The GPS prompt is awaited inside a lifecycle-bound coroutine; a refusal sets the
                // unknown name with the flag false.
                if (gpsRequest.requestGpsEnable()) {
                    // Only a fully connected network reports its name
                    wifiManager.connectionInfo?.apply {
                        // If connectionInfo is null or the state is anything else, the presenter
                        // is not called, so it keeps whatever name it already had.
                        if (supplicantState == SupplicantState.COMPLETED) {
                            presenter.changeWifiName(ssid, true)
                        }
                    }
                } else {
                    val unknownName = getString(R.string.unknown)
                    presenter.changeWifiName(unknownName, false)
                }
            }
        } else {
            val unknownName = getString(R.string.unknown)
            presenter.changeWifiName(unknownName, false)
            // After a denial, a false rationale flag usually means the user chose not to be asked
            // again, so a cancelable dialog offers app settings instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialog<AlertFragment>(AlertFragment.args(messageRes = R.string.wifi_permission_critical, okTextRes = R.string.settings, cancelable = true), TAG_SETTINGS)
            }
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert dialogs report their button through broadcasts with this action, and those are
        // routed into onAlertResult.
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        binding.run {
            btnWifi.setOnClickListener { onWifiClick() }
            btnNext.setOnClickListener { onNextClick() }
            btnHint.setOnClickListener { onHintClick() }
        }
        // Uses the application context so the WifiManager does not hold a reference to this
        // activity.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun onStart() {
        super.onStart()
        // Once permission exists, a leftover alert dialog is closed; allowing state loss avoids an
        // exception if state was already saved.
        if (Permissions.fineLocationAvailable(this)) {
            (findDialog(buildTag(AlertFragment::class)) as AlertFragment?)?.dismissAllowingStateLoss()
        }
        // Requested on every start, so returning from Wi-Fi or app settings runs the permission
        // check and the name lookup again.
        requestFineLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so GpsEnableRequest can see the outcome of its enable prompt.
        gpsRequest.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(model: WifiPassModel) {
        binding.model = model
    }

    override fun nextStep(wifi: WifiModel) {
        // Soft-add cameras with hasLgbtHeightLight go straight to SoftAddHelpActivity. All others
        // go to IndicatorActivity, and the class extra tells it the following screen:
        // SoftAddActivity for soft-add and SoundActivity otherwise. For example, a camera that is
        // not soft-add gets SoundActivity whatever its light flag.
        if (info?.isSoftAdd() == true && info?.hasLgbtHeightLight == true) {
            showActivity<SoftAddHelpActivity>(bundle("model" to info, "id" to requestId, "wifi" to wifi), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            val clazz = if (info?.isSoftAdd() == true) SoftAddActivity::class else SoundActivity::class
            showActivity<IndicatorActivity>(bundle("model" to info, "id" to requestId, "wifi" to wifi, "class" to clazz), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private fun onAlertResult(alertResult: AlertResult?, data: Intent?) {
        // A null result matches no branch and is ignored.
        when (alertResult?.tag) {
            TAG_SETTINGS -> {
                if (alertResult?.id == DialogInterface.BUTTON_POSITIVE) {
                    GulfStreamUtils.openSystemAppSettings(this)
                }
            }
            "TAG_PERMISSIONS_RATIONALE" ->
                data?.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS")?.let {
                    // Reuses request code 9, so the answer is handled in
                    // onRequestPermissionsResult just like the first request.
                    requestPermissionsCompat(it, 9)
                }
        }
    }

    private fun onWifiClick() {
        // Wi-Fi settings open only when both the location permission and GPS are available;
        // otherwise the permission flow starts again.
        if (Permissions.fineLocationAvailable(this) && isGpsEnabled) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } else {
            requestFineLocation()
        }
    }

    private fun onNextClick() {
        // Soft-add cameras may continue without location permission, while other types need it
        // before the presenter is asked for the next step.
        if (info?.isSoftAdd() == true || Permissions.fineLocationAvailable(this)) {
            presenter.goToNextStep()
        } else {
            requestFineLocation()
        }
    }

    private fun onHintClick() {
        HintActivity.show(this, string(R.string.wifi_hint), R.drawable.icon_questionmark_on_white,
                binding.btnHint.mainImageView, R.drawable.rectangle_rounded_solid_gray4, R.color.gray7)
    }

    private fun requestFineLocation() {
        // Builds a fine-location request with the explanatory message and sends it under code 9.
        Permissions(this@WifiPassActivity, 9).run {
            message = string(R.string.wifi_permission)
            addFineLocation()
            request()
        }
    }

    companion object {
        private const val TAG_SETTINGS = "TAG_SETTINGS"
    }

}
