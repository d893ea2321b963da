/*
 * Tells Moxy how to create and attach the presenter of DownloadDanalockActivity: Moxy gets the
 * fields from getPresenterFields, uses providePresenter when it needs a new instance, and passes
 * the presenter to bind.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.DownloadDanalockPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy presenter binder for [DownloadDanalockActivity].
 */
class `DownloadDanalockActivity$$PresentersBinder` : moxy.PresenterBinder<DownloadDanalockActivity>() {

    inner class PresenterBinder :
        PresenterField<DownloadDanalockActivity>("presenter", null, DownloadDanalockPresenter::class.java) {

        override fun bind(target: DownloadDanalockActivity, presenter: MvpPresenter<*>) {
            // Fills the activity's lateinit field; the cast throws ClassCastException if Moxy
            // hands over a presenter of another type.
            target.presenter = presenter as DownloadDanalockPresenter
        }

        override fun providePresenter(target: DownloadDanalockActivity): MvpPresenter<*> = DownloadDanalockPresenter()
    }

    override fun getPresenterFields() = mutableListOf<PresenterField<in DownloadDanalockActivity>>(PresenterBinder())
}
