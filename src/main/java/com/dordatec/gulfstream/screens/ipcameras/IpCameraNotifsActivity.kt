/*
 * Manages notification switches for the IP camera whose id comes from the "id" extra. Turning
 * offline notifications on or off goes straight to the presenter. Turning motion notifications off
 * first shows a confirmation dialog. Its answer comes back as a broadcast, is parsed into an
 * AlertResult and is routed by dialog tag, so the change is applied only after confirmation.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.DialogInterface
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraNotifsBinding
import com.dordatec.gulfstream.presenters.IpCameraNotifsPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import com.dordatec.gulfstream.views.IpCameraNotifsView
import moxy.ktx.moxyPresenter

class IpCameraNotifsActivity : ToolbarActivity2<ActivityIpCameraNotifsBinding>(R.layout.activity_ip_camera_notifs), IpCameraNotifsView {

    private val presenter: IpCameraNotifsPresenter by moxyPresenter {
        // -1 is passed when the intent carries no id.
        IpCameraNotifsPresenter(
                intent.getIntExtra("id", -1)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnOfflineHint.setOnClickListener { HintActivity.show(this, string(R.string.camera_offline_hint), R.drawable.icon_questionmark_on, it) }
        // Broadcasts with this action that cannot be parsed into an AlertResult are ignored.
        receiver({ intent ->
            AlertResult.fromIntent(intent)?.let { onAlertResult(it) }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun init(model: IpCameraNotifsViewModel) {
        // Both listeners are removed while the model is bound and applied, so data-driven switch
        // changes do not reach the presenter or open the dialog.
        binding.swMotion.setOnCheckedChangeListener(null)
        binding.swOffline.setOnCheckedChangeListener(null)
        binding.model = model
        binding.executePendingBindings()
        binding.swMotion.setOnCheckedChangeListener { _, isChecked -> onMotionEnabledChanged(isChecked) }
        binding.swOffline.setOnCheckedChangeListener { _, isChecked -> presenter.changeHasOffline(isChecked) }
    }

    private fun onAlertResult(result: AlertResult) {
        // Only results tagged TAG_MOTION_DISABLED are handled; any other tag is ignored.
        when (result.tag) {
            TAG_MOTION_DISABLED ->
                when (result.id) {
                    DialogInterface.BUTTON_POSITIVE -> presenter.changeHasMotion(false)
                    // Dialog dismissed without confirming: restore the switch state
                    else -> presenter.updateCurrent()
                }
        }
    }

    private fun onMotionEnabledChanged(isChecked: Boolean) {
        // Enabling is applied at once; disabling waits for the dialog answer while the switch
        // already shows off.
        when {
            isChecked -> presenter.changeHasMotion(true)
            else -> {
                val args = AlertFragment.args(
                        titleId = R.string.arm_ip_camera,
                        messageId = R.string.motion_notifs_disabled,
                        actionPositiveId = R.string.ok,
                        actionNegativeId = R.string.cancel,
                        cancelable = true,
                        cancelableFromOutside = true)
                // The tag set here is the one onAlertResult matches to decide what the answer
                // means.
                showDialog(AlertFragment::class, args, TAG_MOTION_DISABLED)
            }
        }
    }

    companion object {
        private const val TAG_MOTION_DISABLED = "TAG_MOTION_DISABLED"
    }
}
