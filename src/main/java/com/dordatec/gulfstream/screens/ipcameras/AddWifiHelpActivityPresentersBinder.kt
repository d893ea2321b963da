/*
 * Links AddWifiHelpActivity's presenter field to Moxy. The one field entry is tagged "presenter".
 * Moxy calls providePresenter to build an AddWifiHelpPresenter with no arguments, then bind to
 * assign it to the activity.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AddWifiHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddWifiHelpActivity$$PresentersBinder` : moxy.PresenterBinder<AddWifiHelpActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddWifiHelpActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<AddWifiHelpActivity>(
        "presenter", null, AddWifiHelpPresenter::class.java
    ) {
        override fun bind(target: AddWifiHelpActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes null or a presenter of another type.
            target.presenter = presenter as AddWifiHelpPresenter
        }

        override fun providePresenter(delegateTarget: AddWifiHelpActivity): MvpPresenter<*> {
            return AddWifiHelpPresenter()
        }
    }
}
