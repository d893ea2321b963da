/*
 * Gives moxy one presenter field for InstructionsFragment, named "presenter". Its providePresenter
 * creates a new InstructionsPresenter, and bind assigns that presenter to the fragment's presenter
 * property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InstructionsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InstructionsFragment$$PresentersBinder` : moxy.PresenterBinder<InstructionsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in InstructionsFragment>> =
        mutableListOf(
            PresenterBinder()
        )

    inner class PresenterBinder : PresenterField<InstructionsFragment>("presenter", null, InstructionsPresenter::class.java) {

        override fun providePresenter(target: InstructionsFragment): MvpPresenter<*> = InstructionsPresenter()

        override fun bind(target: InstructionsFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters that providePresenter created.
            target.presenter = presenter as InstructionsPresenter
        }
    }
}
