/*
 * Moxy calls providePresenter for the single "presenter" field, which has a null tag, then passes
 * the result to bind, which stores it on the activity.
 */
package com.dordatec.gulfstream.screens.payment

import com.dordatec.gulfstream.presenters.DebtPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder for the activity's presenter field; the presenter comes from the activity's own
 * @ProvidePresenter method, which hands it the debt model of the intent.
 */
class `DebtActivity$$PresentersBinder` : moxy.PresenterBinder<DebtActivity>() {
    override fun getPresenterFields(): List<PresenterField<in DebtActivity>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<DebtActivity>("presenter", null, DebtPresenter::class.java) {
        override fun bind(target: DebtActivity, presenter: MvpPresenter<*>) {
            // The cast matches the DebtPresenter class declared for this field.
            target.presenter = presenter as DebtPresenter
        }

        override fun providePresenter(delegated: DebtActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
