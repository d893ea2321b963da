/*
 * Binds a presenter for NotifInstructionFragment under Moxy. It returns exactly one PresenterField
 * for the "presenter" property. That field builds a new NotifInstructionPresenter when asked and
 * then assigns it into the fragment's lateinit field.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.NotifInstructionPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Generated binder.
 */
class `NotifInstructionFragment$$PresentersBinder` : moxy.PresenterBinder<NotifInstructionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NotifInstructionFragment>> {
        // The capacity is 1 because exactly one presenter field is registered.
        val presenters =
                ArrayList<PresenterField<in NotifInstructionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<NotifInstructionFragment>(
            "presenter",
            null,
            NotifInstructionPresenter::class.java) {

        override fun bind(view: NotifInstructionFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast relies on Moxy passing the presenter that providePresenter
            // created for this field.
            view.presenter = presenter as NotifInstructionPresenter
        }

        override fun providePresenter(delegateView: NotifInstructionFragment): MvpPresenter<*> {
            return NotifInstructionPresenter()
        }
    }

}
