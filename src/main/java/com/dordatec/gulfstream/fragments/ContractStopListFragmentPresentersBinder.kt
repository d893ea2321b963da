/*
 * Registers the fragment's presenter field with Moxy through a single PresenterField named
 * "presenter". That field creates the presenter through the fragment's providePresenter and
 * assigns it back to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ContractStopListPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ContractStopListFragment$$PresentersBinder` : moxy.PresenterBinder<ContractStopListFragment>() {
    class PresenterBinder : PresenterField<ContractStopListFragment>("presenter", null, ContractStopListPresenter::class.java) {
        override fun bind(target: ContractStopListFragment, presenter: MvpPresenter<*>?) {
            // The cast fails if the supplied presenter is not a ContractStopListPresenter.
            target.presenter = presenter as ContractStopListPresenter
        }

        override fun providePresenter(target: ContractStopListFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ContractStopListFragment>> = arrayListOf(PresenterBinder())
}
