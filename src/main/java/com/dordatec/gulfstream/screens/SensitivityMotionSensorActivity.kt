/*
 * Lets the user pick a motion sensitivity level from 1 to 6 for the IP camera settings passed in
 * the "model" intent extra. On create, the stored level checks its radio button, and that first
 * callback is not sent. Later taps go to the presenter. On back, the presenter's current level is
 * returned as the "sensitivity" result.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup

import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySensitivityMotionSensorBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.SensitivityMotionSensorPresenter
import com.dordatec.gulfstream.views.SensitivityMotionSensorView

import moxy.ktx.moxyPresenter

class SensitivityMotionSensorActivity : ToolbarActivity2<ActivitySensitivityMotionSensorBinding>(R.layout.activity_sensitivity_motion_sensor),
    SensitivityMotionSensorView, RadioGroup.OnCheckedChangeListener {

    /**
     * The getter reads the extra again on each access; a missing intent or extra gives a default
     * IpCameraSettings.
     */
    private val model: IpCameraSettings
        get() = intent?.getObject<IpCameraSettings>("model") ?: IpCameraSettings()

    private val presenter by moxyPresenter {
        SensitivityMotionSensorPresenter(
            model
        )
    }

    // The first check comes from applying the stored level and must not be sent back
    private var isFirstChecked = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rgLevel.setOnCheckedChangeListener(this)
        // Checking a button here fires onCheckedChanged at once, while isFirstChecked is still
        // true.
        setNewState(model.motionDetectionSensitivity)
        isFirstChecked = false
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // A tap on rbLevel3 gives 3; any id outside the six buttons gives -1, which is never sent.
        val sensitivity = when (checkedId) {
            binding.rbLevel1.id -> 1
            binding.rbLevel2.id -> 2
            binding.rbLevel3.id -> 3
            binding.rbLevel4.id -> 4
            binding.rbLevel5.id -> 5
            binding.rbLevel6.id -> 6
            else -> -1
        }

        // A null or out-of-range stored level checks nothing; onCreate clears the flag afterwards
        // so the user's first real tap is still sent.
        if (sensitivity != -1 && !isFirstChecked) {
            presenter.setSensitivityLevel(sensitivity)
        }
        // Cleared after every callback, so only the one triggered from setNewState is held back.
        isFirstChecked = false
    }

    override fun onBackPressed() {
        // While the presenter counts running work, back is ignored entirely.
        if (presenter.progressCount > 0) return
        // The value is read from the presenter's settings rather than the intent model, so a level
        // it applied reaches the caller.
        setResult(RESULT_OK, Intent().putExtra("sensitivity", presenter.settings.motionDetectionSensitivity))
        super.onBackPressed()
    }

    /**
     * Values outside 1..6 match no branch and leave the group unchecked.
     */
    private fun setNewState(sensitivity: Int?) {
        sensitivity ?: return
        when (sensitivity) {
            1 -> binding.rbLevel1.isChecked = true
            2 -> binding.rbLevel2.isChecked = true
            3 -> binding.rbLevel3.isChecked = true
            4 -> binding.rbLevel4.isChecked = true
            5 -> binding.rbLevel5.isChecked = true
            6 -> binding.rbLevel6.isChecked = true
        }
    }
}
