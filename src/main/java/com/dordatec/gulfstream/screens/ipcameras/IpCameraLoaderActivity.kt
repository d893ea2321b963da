/*
 * Does no work of its own. The presenter looks up the camera by the "id" extra within the selected
 * panel, then either opens its live view through showIpLive or closes this screen through exit.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraLoaderBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraLoaderPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpCameraLoaderView
import moxy.ktx.moxyPresenter

/**
 * Opened from a camera notification with the camera "id": loads the selected panel's cameras and
 * hands the camera on to its live view.
 */
class IpCameraLoaderActivity : ProtectedActivity2<ActivityIpCameraLoaderBinding>(R.layout.activity_ip_camera_loader), IpCameraLoaderView {

    /**
     * A missing id reaches the presenter as -1. The selected panel is read once, when the
     * presenter is created.
     */
    private val presenter by moxyPresenter { IpCameraLoaderPresenter(intent.getIntExtra("id", -1), Settings.selectedPanelId) }

    override fun showIpLive(camera: IpCamera) {
        // CLEAR_TOP clears anything above a live view already in the stack. Finishing keeps this
        // loader out of back navigation.
        showActivity(LiveActivity::class, bundle("model" to camera), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        finish()
    }

    override fun exit() {
        finish()
    }
}
