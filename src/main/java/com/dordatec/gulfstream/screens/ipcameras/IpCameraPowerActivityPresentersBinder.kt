/*
 * Tells Moxy how to fill IpCameraPowerActivity's presenter field. getPresenterFields returns one
 * field description, named "presenter" with a null tag, which creates an IpCameraPowerPresenter
 * with no arguments and assigns it in bind.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraPowerPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `IpCameraPowerActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraPowerActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraPowerActivity>("presenter", null, IpCameraPowerPresenter::class.java) {
        /**
         * The cast assumes Moxy passes back the presenter made by providePresenter.
         */
        override fun bind(target: IpCameraPowerActivity, presenter: MvpPresenter<*>) { target.presenter = presenter as IpCameraPowerPresenter }
        override fun providePresenter(target: IpCameraPowerActivity): MvpPresenter<*> = IpCameraPowerPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in IpCameraPowerActivity>> =
        ArrayList<PresenterField<in IpCameraPowerActivity>>(1).apply { add(PresenterBinder()) }
}
