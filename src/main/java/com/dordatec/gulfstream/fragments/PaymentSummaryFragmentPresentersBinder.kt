/*
 * Lists the injectable presenter fields of the payment summary fragment for Moxy.
 * getPresenterFields returns a single PresenterField: its providePresenter creates the presenter
 * and its bind writes the presenter Moxy hands back into the fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PaymentSummaryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Gives Moxy the presenter field of PaymentSummaryFragment so it can create and inject it.
 */
class `PaymentSummaryFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentSummaryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentSummaryFragment>> {
        // Sized for the one field added below, so the list never grows.
        val result: MutableList<PresenterField<in PaymentSummaryFragment>> = ArrayList(1)
        // One entry per @InjectPresenter field; the fragment has exactly one.
        result.add(PresenterBinder())
        return result
    }

    /**
     * The name "presenter" and the presenter class describe this field to Moxy; no presenter id is
     * given.
     */
    inner class PresenterBinder : PresenterField<PaymentSummaryFragment>(
        "presenter",
        null,
        PaymentSummaryPresenter::class.java
    ) {
        override fun bind(fragment: PaymentSummaryFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever returns a
            // PaymentSummaryPresenter.
            fragment.presenter = presenter as PaymentSummaryPresenter
        }

        override fun providePresenter(fragment: PaymentSummaryFragment): MvpPresenter<*> {
            // A new presenter with no constructor arguments; Moxy decides when it is created.
            return PaymentSummaryPresenter()
        }
    }
}
