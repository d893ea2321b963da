/*
 * Describes the reports fragment's one presenter field to Moxy. The field asks the fragment itself
 * for the presenter, then stores whatever presenter Moxy passes back into the fragment's presenter
 * property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ReportsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name; the presenter comes from the fragment's
// providePresenter, which reads the archive flag from the navigation arguments.
class `ReportsFragment$$PresentersBinder` : moxy.PresenterBinder<ReportsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ReportsFragment>> =
        mutableListOf(object : PresenterField<ReportsFragment>("presenter", null, ReportsPresenter::class.java) {
            override fun bind(target: ReportsFragment, presenter: MvpPresenter<*>) {
                // The cast expects the ReportsPresenter that the fragment provided; a presenter of
                // any other type fails here with a ClassCastException.
                target.presenter = presenter as ReportsPresenter
            }

            override fun providePresenter(target: ReportsFragment): MvpPresenter<*> = target.providePresenter()
        })
}
