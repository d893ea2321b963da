/*
 * Moxy binder that declares the activity's one presenter field, "presenter", and says how to
 * create that presenter and assign it to the activity.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.SelectWifiHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Generated code from Moxy. Do not modify!
class `SelectWifiHelpActivity$$PresentersBinder` : moxy.PresenterBinder<SelectWifiHelpActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SelectWifiHelpActivity>> {
        val presenters = ArrayList<PresenterField<in SelectWifiHelpActivity>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<SelectWifiHelpActivity>("presenter", null, SelectWifiHelpPresenter::class.java) {
        /**
         * The cast throws ClassCastException if Moxy hands over any other presenter type.
         */
        override fun bind(target: SelectWifiHelpActivity, presenter: MvpPresenter<*>?) { target.presenter = presenter as SelectWifiHelpPresenter }
        /**
         * Builds a fresh presenter with no arguments whenever Moxy asks this field for one.
         */
        override fun providePresenter(target: SelectWifiHelpActivity): MvpPresenter<*> = SelectWifiHelpPresenter()
    }
}
