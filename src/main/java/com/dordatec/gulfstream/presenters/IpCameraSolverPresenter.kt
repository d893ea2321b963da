/*
 * Presenter for the IP camera solver screen that hands its view a freshly built
 * IpCameraSolverModel once, when the first view attaches, after the base class has run its own
 * first-attach step.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraSolverView

import moxy.InjectViewState

@InjectViewState
class IpCameraSolverPresenter : AppPresenter<IpCameraSolverView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(IpCameraSolverModel())
    }
}
