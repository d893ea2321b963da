/*
 * Shows reset help for an IP camera. onCreate reads the IpCameraInfo passed under the "model"
 * extra and shows its infoImage. The help button opens BaseHelpActivity with the ip_cameras_help
 * array. The presenter field is filled by moxy through the matching presenters binder before it is
 * used.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraResetHelpBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraResetHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraResetHelpView
import moxy.presenter.InjectPresenter

class IpCameraResetHelpActivity : ProtectedActivity2<ActivityIpCameraResetHelpBinding>(R.layout.activity_ip_camera_reset_help), IpCameraResetHelpView {

    @InjectPresenter
    lateinit var presenter: IpCameraResetHelpPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // When getInfo yields null, the safe call passes null to setImageDrawable, so the view
        // shows no drawable.
        binding.ivImage.setImageDrawable(getInfo()?.infoImage)
        binding.btnHelp.setOnClickListener {
            // The array resource id goes under "model". FLAG_ACTIVITY_CLEAR_TOP brings forward an
            // existing BaseHelpActivity in the task and clears the activities above it.
            showActivity(BaseHelpActivity::class, bundle("model" to R.array.ip_cameras_help), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    private fun getInfo(): IpCameraInfo? {
        // The cast is to a nullable type, so a null extra passes through, but a non-null object of
        // another type throws ClassCastException.
        return intent.getObject("model") as IpCameraInfo?
    }
}
