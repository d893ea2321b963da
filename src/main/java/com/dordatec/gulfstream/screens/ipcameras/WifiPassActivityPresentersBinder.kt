/*
 * Binds WifiPassActivity's @InjectPresenter field for Moxy. getPresenterFields returns a list with
 * one PresenterField, named presenter. That field creates a WifiPassPresenter with no arguments
 * and, in bind, casts whatever instance Moxy supplies to WifiPassPresenter and assigns it to the
 * activity's lateinit presenter.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.WifiPassPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `WifiPassActivity$$PresentersBinder` : moxy.PresenterBinder<WifiPassActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in WifiPassActivity>> {
        // The capacity of one matches the single presenter field the activity declares.
        val result = ArrayList<PresenterField<in WifiPassActivity>>(1)
        result += PresenterBinder()
        return result
    }

    inner class PresenterBinder : PresenterField<WifiPassActivity>("presenter", null, WifiPassPresenter::class.java) {
        override fun bind(target: WifiPassActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WifiPassPresenter
        }

        override fun providePresenter(delegated: WifiPassActivity): MvpPresenter<*> = WifiPassPresenter()
    }
}
