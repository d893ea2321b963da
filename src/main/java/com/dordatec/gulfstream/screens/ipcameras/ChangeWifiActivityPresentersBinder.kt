/*
 * Links ChangeWifiActivity's presenter field to Moxy. A single PresenterField named "presenter",
 * with no tag, creates the presenter by delegating to the activity's providePresenter. Its bind
 * method then stores the instance in the activity's field.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.ChangeWifiPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChangeWifiActivity$$PresentersBinder` : moxy.PresenterBinder<ChangeWifiActivity>() {
    inner class PresenterBinder :
        PresenterField<ChangeWifiActivity>("presenter", null, ChangeWifiPresenter::class.java) {
        override fun bind(target: ChangeWifiActivity?, presenter: MvpPresenter<*>?) {
            // The cast throws if the presenter passed in is not a ChangeWifiPresenter.
            target!!.presenter = presenter as ChangeWifiPresenter
        }

        override fun providePresenter(target: ChangeWifiActivity?): MvpPresenter<*> {
            return target!!.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ChangeWifiActivity>> =
        mutableListOf<PresenterField<in ChangeWifiActivity>>(PresenterBinder())
}
