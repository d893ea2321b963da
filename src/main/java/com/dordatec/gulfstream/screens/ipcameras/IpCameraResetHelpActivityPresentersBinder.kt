/*
 * Tells moxy how to fill IpCameraResetHelpActivity's presenter field. getPresenterFields returns
 * one PresenterField naming the field "presenter", with a null tag and IpCameraResetHelpPresenter
 * as its type. moxy calls providePresenter to get an instance and then bind to write it into the
 * activity's lateinit field.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraResetHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `IpCameraResetHelpActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraResetHelpActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraResetHelpActivity>> {
        // A new binder object is built on every call, and the list holds exactly one entry.
        return mutableListOf(PresenterBinder())
    }

    open inner class PresenterBinder : PresenterField<IpCameraResetHelpActivity>("presenter", null, IpCameraResetHelpPresenter::class.java) {

        override fun bind(activity: IpCameraResetHelpActivity, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class given to the PresenterField constructor.
            activity.presenter = presenter as IpCameraResetHelpPresenter
        }

        override fun providePresenter(activity: IpCameraResetHelpActivity): MvpPresenter<*> {
            return IpCameraResetHelpPresenter()
        }
    }
}
