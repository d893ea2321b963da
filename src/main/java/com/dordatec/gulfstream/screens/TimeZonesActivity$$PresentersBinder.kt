/*
 * Binds a TimeZonesPresenter into TimeZonesActivity for moxy. It declares one field named
 * "presenter", creates a new presenter in providePresenter and assigns it in bind.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.TimeZonesPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TimeZonesActivity$$PresentersBinder` : moxy.PresenterBinder<TimeZonesActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TimeZonesActivity>> {
        return arrayListOf<PresenterField<in TimeZonesActivity>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<TimeZonesActivity>(
            "presenter",
            null,
            TimeZonesPresenter::class.java
        ) {
        override fun bind(target: TimeZonesActivity, presenter: MvpPresenter<*>) {
            // The cast assumes moxy hands back the presenter that providePresenter created for
            // this field.
            target.presenter = presenter as TimeZonesPresenter
        }

        override fun providePresenter(delegated: TimeZonesActivity): MvpPresenter<*> {
            return TimeZonesPresenter()
        }
    }
}
