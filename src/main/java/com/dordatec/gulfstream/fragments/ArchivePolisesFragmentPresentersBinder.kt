/*
 * Links ArchivePolisesFragment to Moxy through a single presenter field named presenter.
 * providePresenter creates a fresh ArchivePolisesPresenter, and bind stores the presenter Moxy
 * hands back into the fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ArchivePolisesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ArchivePolisesFragment$$PresentersBinder`: moxy.PresenterBinder<ArchivePolisesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ArchivePolisesFragment>> =
            mutableListOf(PresenterBinder())

    inner class PresenterBinder: PresenterField<ArchivePolisesFragment>(
        "presenter",
        null,
        ArchivePolisesPresenter::class.java
    ) {
        override fun bind(fragment: ArchivePolisesFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter being the ArchivePolisesPresenter that
            // providePresenter creates.
            fragment.presenter = presenter as ArchivePolisesPresenter
        }

        override fun providePresenter(fragment: ArchivePolisesFragment) = ArchivePolisesPresenter()

    }

}
