/*
 * Shows the details of an IP camera. The presenter gets the camera and the optional details and
 * passes a view model to init, which does nothing but bind it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraInfoBinding
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.presenters.IpCameraInfoPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpCameraInfoView
import moxy.ktx.moxyPresenter

/**
 * Model, serial number and firmware of the camera passed under "model" (details under "info").
 */
class IpCameraInfoActivity : ProtectedActivity2<ActivityIpCameraInfoBinding>(R.layout.activity_ip_camera_info), IpCameraInfoView {

    private val presenter by moxyPresenter {
        // The camera is required (otherwise IllegalArgumentException). The details extra may be
        // absent and reaches the presenter as null.
        IpCameraInfoPresenter(requireNotNull(intent.getObject<IpCamera>("model")) { "ipCamera must not be null" }, intent.getObject<CameraDetails>("info"))
    }

    override fun init(model: IpCameraInfoModel) {
        binding.model = model
    }
}
