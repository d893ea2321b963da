/*
 * A screen with one switch controlling whether the siren sounds on motion detection. The presenter
 * is built from the IpCameraSettings in the "model" extra. It hands a view model to init, and
 * receives each switch change through updateSirenSound. On back, the result tells the caller
 * whether the switch now differs from the stored settings.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAlarmSoundBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.AlarmSoundPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import com.dordatec.gulfstream.views.AlarmSoundView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AlarmSoundActivity
    : ToolbarActivity2<ActivityAlarmSoundBinding>(R.layout.activity_alarm_sound), AlarmSoundView {

    @InjectPresenter
    lateinit var presenter: AlarmSoundPresenter

    @ProvidePresenter
    fun providePresenter() = AlarmSoundPresenter(
        intent?.let { it.getObject<IpCameraSettings>("model") }
    )

    override fun init(viewModel: AlarmSoundViewModel) {
        // Removing the listener before rebinding keeps the binding's own update of the checked
        // state from being sent back to the presenter as a user change.
        binding.swSoundEnabled.setOnCheckedChangeListener(null)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // Attach the listener only after the binding has applied the initial state
        binding.swSoundEnabled.post {
            binding.swSoundEnabled.setOnCheckedChangeListener { _, isChecked ->
                presenter.updateSirenSound(isChecked)
            }
        }
    }

    override fun showProgress(mode: ProgressMode) {
        // The switch stays disabled until dismissProgress, so it cannot be toggled while progress
        // is shown.
        binding.swSoundEnabled.isEnabled = false
        super.showProgress(mode)
    }

    override fun dismissProgress() {
        binding.swSoundEnabled.isEnabled = true
        super.dismissProgress()
    }

    override fun onBackPressed() {
        // If settings is null the left side is null and never equals the Boolean, so RESULT_OK is
        // set. For example, with stored true and switch false the result is also RESULT_OK.
        if (presenter.settings?.enableSirenOnMotionDetected != binding.swSoundEnabled.isChecked) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

}
