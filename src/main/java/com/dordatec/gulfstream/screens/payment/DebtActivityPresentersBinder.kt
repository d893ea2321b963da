package com.dordatec.gulfstream.screens.payment

import com.dordatec.gulfstream.presenters.DebtPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Gives Moxy the presenter field of DebtActivity; the activity's @ProvidePresenter makes it.
 */
class `DebtActivity$$PresentersBinder` : moxy.PresenterBinder<DebtActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DebtActivity>> =
        mutableListOf<PresenterField<in DebtActivity>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<DebtActivity>("presenter", null, DebtPresenter::class.java) {
        override fun bind(target: DebtActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DebtPresenter
        }

        override fun providePresenter(target: DebtActivity): MvpPresenter<*> = target.providePresenter()
    }
}
