/*
 * Drives the IP camera password change screen. One model is created with the presenter, handed to
 * the view on first attach, and checked when changePass is called. A passing check closes the
 * screen, and a failing one hands the same model back to the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraChangePassView
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`IpCameraChangePassView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class IpCameraChangePassPresenter(val ipCamera: IpCamera) :
    AppPresenter<IpCameraChangePassView>() {

    /**
     * Created once with the presenter, so every init call passes this same instance.
     */
    val model = IpCameraChangePassModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    fun changePass(): Job = launchHere(presenterScope) {
        // On failure the view is re-initialised with the model in whatever state validate left it.
        if (model.validate()) {
            viewState.exit()
        } else
            viewState.init(model)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `IpCameraChangePassPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraChangePassView$$State`()
}
