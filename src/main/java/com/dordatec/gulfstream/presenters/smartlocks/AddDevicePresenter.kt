/*
 * Offers a fixed list of two device choices, a smart lock and an IP camera, each pairing a string
 * with a drawable resource, and sends it to the view once on first attach.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.views.AddDeviceView
import moxy.InjectViewState

@InjectViewState
class AddDevicePresenter : BasePresenter<AddDeviceView>() {

    private val devices: List<Device> = mutableListOf(
        Device(R.string.smart_lock, R.drawable.img_lock),
        Device(R.string.ip_camera, R.drawable.icon_ip_camera)
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(devices)
    }


}
