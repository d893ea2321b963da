/*
 * Joins the phone to the Wi-Fi network named in the "model" IpCameraInfo extra, then has the
 * presenter search for the device there; nextStep forwards the collected extras to
 * IpCameraPassActivity and finishes. Connection results from WifiConnector go to onWifiConnect:
 * success starts the device search, failure switches to the error state. In the error state the
 * user joins the network by hand from system settings, while a coroutine polls every 3 seconds,
 * only between onResume and onPause, and starts the search once the SSID is connected. errorState
 * and customJob are shared by these paths, and errorState and the presenter token survive
 * recreation through the saved state.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.lorreno.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySoftAddBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.SoftAddPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.views.SoftAddView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class SoftAddActivity : ToolbarActivity2<ActivitySoftAddBinding>(R.layout.activity_soft_add), SoftAddView {

    /**
     * Created by moxyPresenter on first access; throws if the "model" extra is missing.
     */
    private val presenter: SoftAddPresenter by moxyPresenter {
        SoftAddPresenter(info ?: error("IpCameraInfo must not be null"))
    }

    /**
     * The callback passes the result through onWifiConnect, which handles it in a coroutine on the
     * UI.
     */
    private val wifiConnector = WifiConnector(this) { onWifiConnect(it) }

    /**
     * Holds at most one polling job, because each start or state change cancels the previous one
     * first.
     */
    private var customJob: Job? = null
    /**
     * True selects the manual-connection UI and allows polling; it is saved under "mode".
     */
    private var errorState = false

    /**
     * showProgress and dismissProgress share one tag under the same strategy.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()

    override fun showError(response: ResponseInfo<*>) = super.showError(response)

    override fun showError(string: String?) = super.showError(string)

    /**
     * Is -1 when the extra is absent; it is passed on to the next screen unchanged.
     */
    private val requestId get() = intent.getIntExtra("id", -1)

    private val info get() = intent.getObject<IpCameraInfo>("model")
    private val wifi get() = intent.getObject<WifiModel>("wifi")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // A restored token skips checkAlreadyBound, so the check runs only when there is no saved
        // token, as on first creation.
        presenter.token = inState?.getString("token")
        if (presenter.token == null) presenter.checkAlreadyBound()

        receiver({
            // Broadcasts that carry no AlertResult are ignored.
            val result: AlertResult = AlertResult.fromIntent(it) ?: return@receiver
            onAlertResult(result)
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        // A saved "mode" wins; on first creation inState is null, so the field default false shows
        // the progress UI.
        updateErrorState(inState?.getBoolean("mode") ?: errorState)

        // DB11 gets the doorbell image; any other type, or a missing info, gets the look2 image.
        val deviceDrawableRes = when (info?.type) {
            IpCameraType.DB11 -> R.drawable.doorbell_wifi
            else -> R.drawable.look2_wifi
        }
        binding.ivPhoto.setImageDrawable(drawable(deviceDrawableRes))
        val drawable = ProgressDrawable(binding.ivProgress)
        drawable.start()
        binding.ivProgress.setImageDrawable(drawable)

        binding.btnAboutPass.setOnClickListener {
            showActivity(IpWifiPassHelpActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
        binding.btnCustom.setOnClickListener {
            // The explicit settings component may not exist on every device, so a missing activity
            // falls back to the generic action.
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.wifi.WifiSettings"
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the generic Wi-Fi settings screen
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen returns, for example after the user leaves Wi-Fi
        // settings, but launches polling only in the error state.
        startCustomConnectionMonitoring()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is not in front.
        customJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("token", presenter.token)
        outState.putBoolean("mode", errorState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        WifiConnector.disconnect()
    }

    /**
     * The next screen gets the same extras plus the token and initInfo; finish removes this screen
     * from the back stack.
     */
    override fun nextStep(initInfo: DeviceInitInfo) {
        val args = bundle(
            "id" to requestId,
            "model" to info,
            "token" to presenter.token,
            "info" to initInfo,
            "wifi" to wifi
        )
        showActivity(IpCameraPassActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        finish()
    }

    override fun connectToWifi() {
        // A missing info gives an empty SSID and a null password.
        wifiConnector.connect(info?.ssid ?: "", info?.wifiPass)
    }

    override fun updateErrorState(active: Boolean) {
        errorState = active
        if (errorState) {
            startCustomConnectionMonitoring()
            (binding.ivProgress.drawable as? Animatable)?.stop()
            binding.ivProgress.isVisible = false
            binding.tvError.isVisible = true
            // The help button shows only when wifiPassRequired is exactly true, so null hides it.
            binding.btnAboutPass.isVisible = info?.wifiPassRequired == true
            binding.btnCustom.isVisible = true
            binding.tvMessage.text = string(R.string.auto_connect_error_descr_template, info?.ssid ?: "")

        } else {
            // Leaving the error state cancels polling; a new ProgressDrawable is started because
            // the error branch stopped the old one.
            customJob?.cancel()
            binding.ivProgress.isVisible = true
            val drawable = ProgressDrawable(binding.ivProgress)
            drawable.start()
            binding.ivProgress.setImageDrawable(drawable)
            binding.tvError.isVisible = false
            binding.btnAboutPass.isVisible = false
            binding.btnCustom.isVisible = false
            binding.tvMessage.setText(string(R.string.connecting_to_device_wifi))
        }
    }

    private fun startCustomConnectionMonitoring() {
        customJob?.cancel()
        if (errorState) {
            customJob = launchUI(lifecycleScope) {
                // Ends only on a match or on cancellation during delay; if the network joins 7
                // seconds in, checks at 0, 3 and 6 seconds fail and the check at 9 seconds starts
                // the search.
                while (true) {
                    if (wifiConnector.isAlreadyConnected(info?.ssid ?: "")) {
                        // Connected, so let's search for the ipCamera on the network
                        presenter.searchDevice()
                        break
                    }
                    delay(3000)
                }
            }
        }
    }

    override fun showCriticalError(msg: String) {
        val params = AlertFragment.args(message = msg)
        showDialog(AlertFragment::class, params, TAG_CRITICAL)
    }

    private fun onAlertResult(result: AlertResult) {
        // Only TAG_CRITICAL is acted on, by dropping the Wi-Fi connection and closing the screen;
        // other tags do nothing.
        when (result.tag) {
            TAG_CRITICAL -> {
                WifiConnector.disconnect()
                finish()
            }
        }
    }

    /**
     * Returns the launched Job; a failed connection moves the screen into the error state and so
     * starts polling.
     */
    private fun onWifiConnect(success: Boolean) = launchUI(lifecycleScope) {
        if (success) {
            presenter.searchDevice()
        } else {
            updateErrorState(true)
        }
    }

    companion object {
        private const val TAG_CRITICAL = "TAG_CRITICAL"
    }
}
