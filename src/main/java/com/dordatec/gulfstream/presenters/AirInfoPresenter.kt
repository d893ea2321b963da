/*
 * Shows an air quality sensor by storing it in one reused view model and passing that model to the
 * view's init. A device given at construction is shown on first attach.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import com.dordatec.gulfstream.views.AirInfoView
import moxy.InjectViewState

@InjectViewState
class AirInfoPresenter(
    var device: AirQualitySensor? = null
) : BasePresenter<AirInfoView>() {

    var viewModel = AirQualitySensorViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        device?.let { updateModel(it) }
    }

    /**
     * Overwrites the sensor in the shared view model and sends it to the view again.
     */
    fun updateModel(sensor: AirQualitySensor) {

        viewModel.sensor = sensor
        viewState.init(viewModel)
    }
}
