/*
 * Builds the selectable IP camera model list for a device serial. Every IpCameraType except DB11
 * is added unselected, and the list is handed to the view on first attach.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel
import com.dordatec.gulfstream.views.IpCameraModelSelectionView
import moxy.InjectViewState

@InjectViewState
class IpCameraModelSelectionPresenter constructor(serial: String) : BasePresenter<IpCameraModelSelectionView>() {

    val model = IpCameraModelSelectionViewModel(serial, mutableListOf())

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Items keep the enum's declaration order.
        IpCameraType.values().filter { it != IpCameraType.DB11 }.forEach {
            model.items.add(IpCameraModelViewModel(it, false))
        }

        viewState.init(model)
    }

}
