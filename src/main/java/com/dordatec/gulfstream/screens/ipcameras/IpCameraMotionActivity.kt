/*
 * Edits motion-detection settings for an IP camera, starting from the IpCameraSettings in the
 * "model" extra or from fresh defaults. The detection switch reports changes to the presenter. The
 * sensitivity button opens SensitivityMotionSensorActivity with request code 40, and its returned
 * value is stored back into the presenter's settings before the view model is rebuilt. Pressing
 * back always returns RESULT_OK to the caller.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraMotionBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.IpCameraMotionPresenter
import com.dordatec.gulfstream.screens.SensitivityMotionSensorActivity
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import com.dordatec.gulfstream.views.IpCameraMotionView
import moxy.ktx.moxyPresenter

class IpCameraMotionActivity : ToolbarActivity2<ActivityIpCameraMotionBinding>(R.layout.activity_ip_camera_motion), IpCameraMotionView {

    private val presenter: IpCameraMotionPresenter by moxyPresenter {
        IpCameraMotionPresenter(
                (intent.getObject("model") as IpCameraSettings?) ?: IpCameraSettings()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The panel counts as video-only when it can list IP cameras but cannot confirm video
        // alarms; this picks which hint text is shown.
        val isVideoOnly = ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)
                && !ObjectManager.getActualPanel().support(OperationType.CONFIRM_VIDEO_ALARM)

        binding.btnDetectionHint.setOnClickListener {
            HintActivity.show(
                this,
                string(if (isVideoOnly) R.string.motion_detection_hint_ip_video else R.string.motion_detection_hint_ip_sos),
                R.drawable.icon_questionmark_on,
                it
            )
        }
        binding.btnMotionSensorSensitivity.setOnClickListener { onMotionSensorSensitivityClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 40 matches the one used when opening the sensitivity screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 40 && data != null) {
            val sensitivity = data.getIntExtra("sensitivity", -1)
            // Missing (-1) or non-positive values are ignored, and an unchanged value skips the
            // rebuild. For example, with a current value of 3, a result of 3 does nothing, while 5
            // stores 5 and rebuilds the view model.
            if (sensitivity > 0 && (presenter.settings.motionDetectionSensitivity == null || sensitivity != presenter.settings.motionDetectionSensitivity)) {
                presenter.settings.motionDetectionSensitivity = sensitivity
                presenter.initViewModel()
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super so it is in place when the activity finishes; it is OK
        // whether or not anything changed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun init(model: IpCameraMotionViewModel) {
        // The listener is detached while the model is bound and applied immediately, so setting
        // the switch from data does not call changeDetectionEnabled; it is reattached afterwards.
        binding.swDetection.setOnCheckedChangeListener(null)
        binding.model = model
        binding.executePendingBindings()
        binding.swDetection.setOnCheckedChangeListener { _, isChecked -> presenter.changeDetectionEnabled(isChecked) }
    }

    private fun onMotionSensorSensitivityClick() {
        // The presenter's own settings object is passed to the sensitivity screen.
        val bundle = bundle("model" to presenter.settings)
        showActivity(SensitivityMotionSensorActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, 40)
    }
}
