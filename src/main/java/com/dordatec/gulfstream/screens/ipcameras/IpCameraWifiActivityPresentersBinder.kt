/*
 * Supplies Moxy with the presenter field of IpCameraWifiActivity. getPresenterFields lists one
 * field descriptor named "presenter" of type IpCameraWifiPresenter. providePresenter builds a new
 * presenter, and bind casts it and assigns it to the activity's lateinit property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraWifiPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `IpCameraWifiActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraWifiActivity>() {
    override fun getPresenterFields(): List<PresenterField<in IpCameraWifiActivity>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<IpCameraWifiActivity>(
        "presenter",
        null,
        IpCameraWifiPresenter::class.java
    ) {
        override fun bind(target: IpCameraWifiActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter creates only IpCameraWifiPresenter.
            target.presenter = presenter as IpCameraWifiPresenter
        }

        override fun providePresenter(delegated: IpCameraWifiActivity): MvpPresenter<*> =
            IpCameraWifiPresenter()
    }
}
