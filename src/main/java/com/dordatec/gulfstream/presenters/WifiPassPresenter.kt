/*
 * Keeps one WifiPassModel for the wifi step and sends it back to the view after every change. A
 * name edit strips double quotes before storing the name and its validity flag. Advancing
 * validates the model and passes the name and password on as a WifiModel, then re-renders and
 * shows any non-empty name error.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.WifiPassView
import moxy.InjectViewState

@InjectViewState
class WifiPassPresenter : AppPresenter<WifiPassView>() {

    private val model: WifiPassModel = WifiPassModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    fun changeWifiName(name: String, isValidName: Boolean) {
        model.name = name.replace("\"", "")
        model.isValidName = isValidName

        viewState.init(model)
    }

    fun goToNextStep() {
        if (model.validate()) {
            // orEmpty turns a null name or password into an empty string, so the WifiModel always
            // gets non-null values.
            viewState.nextStep(WifiModel(model.name.orEmpty(), model.pass.orEmpty()))
        }
        viewState.init(model)
        model.nameError?.takeIf { it.isNotEmpty() }?.let {
            viewState.showError(it)
        }
    }
}
