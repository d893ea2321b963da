/*
 * Lets Moxy create and attach AutoPaymentFragment's presenter. getPresenterFields lists one field
 * named "presenter"; its providePresenter delegates to the fragment's factory, and bind assigns
 * the result to the fragment's lateinit property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.AutoPaymentPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy looks this class up by name, so it keeps the "$$PresentersBinder" suffix.
class `AutoPaymentFragment$$PresentersBinder` : moxy.PresenterBinder<AutoPaymentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AutoPaymentFragment>> {
        val presenters = ArrayList<PresenterField<in AutoPaymentFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<AutoPaymentFragment>("presenter", null, AutoPaymentPresenter::class.java) {
        override fun bind(fragment: AutoPaymentFragment, presenter: MvpPresenter<*>) {
            // Until this runs, reading the fragment's lateinit presenter throws.
            fragment.presenter = presenter as AutoPaymentPresenter
        }

        override fun providePresenter(fragment: AutoPaymentFragment): MvpPresenter<*> = fragment.providePresenter()
    }

}
