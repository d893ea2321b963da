/*
 * Lets Moxy attach the presenter to ContractStopFragment. Its one presenter field builds a new
 * ContractStopPresenter when Moxy asks for one and writes it into the fragment's presenter
 * property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ContractStopPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ContractStopFragment$$PresentersBinder` : moxy.PresenterBinder<ContractStopFragment>() {

    inner class PresenterBinder : PresenterField<ContractStopFragment>(
            "presenter",
            null,
            ContractStopPresenter::class.java
    ) {

        override fun bind(target: ContractStopFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of another type.
            target.presenter = presenter as ContractStopPresenter
        }

        override fun providePresenter(target: ContractStopFragment): MvpPresenter<*> {
            return ContractStopPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ContractStopFragment>> {
        // The capacity is one because only the single presenter field is registered.
        val presenters = ArrayList<PresenterField<in ContractStopFragment>>(1)

        presenters.add(PresenterBinder()) // presenter

        return presenters
    }
}
