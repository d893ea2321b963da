/*
 * Links the fragment's presenter field to Moxy. getPresenterFields lists one field. Its
 * providePresenter asks the fragment for a new presenter, and its bind assigns the created or
 * retained presenter to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.BuyInsuranceByDayPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BuyInsuranceByDayFragment$$PresentersBinder` : moxy.PresenterBinder<BuyInsuranceByDayFragment>() {

    /**
     * Describes the field named "presenter" with a null tag and its presenter class.
     */
    inner class PresenterBinder : PresenterField<BuyInsuranceByDayFragment>("presenter", null, BuyInsuranceByDayPresenter::class.java) {

        override fun bind(target: BuyInsuranceByDayFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BuyInsuranceByDayPresenter
        }

        override fun providePresenter(delegateTarget: BuyInsuranceByDayFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in BuyInsuranceByDayFragment>> {
        val presenters = ArrayList<PresenterField<in BuyInsuranceByDayFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

}
