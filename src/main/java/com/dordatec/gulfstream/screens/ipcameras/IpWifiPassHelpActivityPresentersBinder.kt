/*
 * Supplies Moxy with the presenter field of IpWifiPassHelpActivity. It lists one field named
 * "presenter" of type IpWifiPassHelpPresenter, and providePresenter creates that presenter. bind
 * casts the presenter and stores it in the activity's lateinit property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpWifiPassHelpPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `IpWifiPassHelpActivity$$PresentersBinder` : moxy.PresenterBinder<IpWifiPassHelpActivity>() {
    override fun getPresenterFields(): List<PresenterField<in IpWifiPassHelpActivity>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<IpWifiPassHelpActivity>(
        "presenter",
        null,
        IpWifiPassHelpPresenter::class.java
    ) {
        override fun bind(target: IpWifiPassHelpActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns only IpWifiPassHelpPresenter.
            target.presenter = presenter as IpWifiPassHelpPresenter
        }

        override fun providePresenter(delegated: IpWifiPassHelpActivity): MvpPresenter<*> =
            IpWifiPassHelpPresenter()
    }
}
