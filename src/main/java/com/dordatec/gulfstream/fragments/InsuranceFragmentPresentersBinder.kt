/*
 * Lets Moxy create and inject InsuranceFragment's presenter. Its single PresenterField, named
 * "presenter", builds a new InsurancePresenter, and bind casts the instance and stores it in the
 * fragment's lateinit field.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InsurancePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InsuranceFragment$$PresentersBinder` : moxy.PresenterBinder<InsuranceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InsuranceFragment>> {
        // Capacity 1 matches the fragment's single injected presenter.
        val presenterFields = ArrayList<PresenterField<in InsuranceFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<InsuranceFragment>("presenter", null, InsurancePresenter::class.java) {

        override fun bind(target: InsuranceFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as InsurancePresenter
        }

        /**
         * Returns a new instance on each call; Moxy decides when to call it.
         */
        override fun providePresenter(delegateTarget: InsuranceFragment): MvpPresenter<*> =
            InsurancePresenter()
    }

}
