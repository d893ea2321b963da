/*
 * Tells Moxy how to create and attach the fragment's presenter. The field registered under the
 * name "presenter" gets a new instance from the fragment's providePresenter, and bind casts that
 * instance and stores it on the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InsuranceEventPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InsuranceEventFragment$$PresentersBinder` : moxy.PresenterBinder<InsuranceEventFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InsuranceEventFragment>> {
        return mutableListOf<PresenterField<in InsuranceEventFragment>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<InsuranceEventFragment>(
        "presenter",
        null,
        InsuranceEventPresenter::class.java
    ) {
        override fun bind(target: InsuranceEventFragment, presenter: MvpPresenter<*>) {
            // The cast holds only because providePresenter returns an InsuranceEventPresenter. Any
            // other presenter type would throw ClassCastException here.
            target.presenter = presenter as InsuranceEventPresenter
        }

        override fun providePresenter(target: InsuranceEventFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
