/*
 * Walks the user through diagnosing an IP camera by the state of its indicator light. The
 * presenter pushes an IpCameraSolverModel through init into the layout binding. Each radio button
 * change re-evaluates that binding. On Next, the checked button decides between returning to the
 * Wi-Fi password screen and opening the power screen with the camera info.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.view.forEach
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraSolverBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraSolverPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraSolverView
import moxy.presenter.InjectPresenter

class IpCameraSolverActivity : ProtectedActivity2<ActivityIpCameraSolverBinding>(R.layout.activity_ip_camera_solver), IpCameraSolverView {

    @InjectPresenter
    lateinit var presenter: IpCameraSolverPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Rebind the layout whenever the selected indicator changes
        binding.rgIndicator.forEach {
            if (it is RadioButton) {
                // invalidateAll makes every binding expression re-evaluate, so the views bound to
                // model pick up the new check state. Only direct RadioButton children of the group
                // get this listener.
                it.setOnCheckedChangeListener { _, _ -> binding.invalidateAll() }
            }
        }
        binding.btnHelp.setOnClickListener {
            showActivity(BaseHelpActivity::class, bundle("model" to R.array.ip_cameras_help), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
        binding.btnNext.setOnClickListener {
            onNextClick()
        }
        // This screen shows errorImage, unlike the reset help screen, which shows infoImage. A
        // null info leaves the view empty.
        binding.ivImage.setImageDrawable(getInfo()?.errorImage)
    }

    // Goes back to the Wi-Fi password screen instead of finishing
    override fun onBackPressed() {
        // With CLEAR_TOP and SINGLE_TOP, an existing WifiPassActivity below this one is reused
        // through onNewIntent, and this activity is cleared from the task. super is not called, so
        // the default finish does not happen.
        showActivity(WifiPassActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
    }

    override fun init(model: IpCameraSolverModel) {
        binding.model = model
    }

    private fun onNextClick() {
        // checkedRadioButtonId is -1 when nothing is checked. No branch matches that value, so
        // Next then does nothing.
        when (binding.rgIndicator.checkedRadioButtonId) {
            // A flashing light, red or green, takes the same route as the back button.
            R.id.rb_flash_red,
            R.id.rb_flash_green -> {
                onBackPressed()
            }
            // The info is passed under "info", not "model", and may be null.
            R.id.rb_glow_red -> showActivity(IpCameraPowerActivity::class, bundle("info" to getInfo()), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    private fun getInfo(): IpCameraInfo? {
        return intent.getObject("model") as IpCameraInfo?
    }
}
