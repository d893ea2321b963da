/*
 * Wires the fragment's presenter field into Moxy: it declares one field named presenter, creates a
 * new PaymentHistoryPresenter when Moxy asks for one, and stores the instance Moxy supplies back
 * into the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PaymentHistoryPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PaymentHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentHistoryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PaymentHistoryFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<PaymentHistoryFragment>("presenter", null, PaymentHistoryPresenter::class.java) {

        override fun bind(fragment: PaymentHistoryFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes null or a presenter of another type.
            fragment.presenter = presenter as PaymentHistoryPresenter
        }

        override fun providePresenter(fragment: PaymentHistoryFragment): MvpPresenter<*> {
            return PaymentHistoryPresenter()
        }
    }
}
