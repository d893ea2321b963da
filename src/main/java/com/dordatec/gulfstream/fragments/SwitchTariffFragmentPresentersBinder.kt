/*
 * Wires SwitchTariffFragment's presenter field into Moxy. A single PresenterField named
 * "presenter" with a null tag creates the presenter through the fragment's providePresenter and
 * assigns it back through bind.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.SwitchTariffPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SwitchTariffFragment$$PresentersBinder` : moxy.PresenterBinder<SwitchTariffFragment>() {

    inner class PresenterBinder : PresenterField<SwitchTariffFragment>(
            "presenter",
            null,
            SwitchTariffPresenter::class.java
    ) {

        override fun bind(target: SwitchTariffFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = presenter as SwitchTariffPresenter
        }

        override fun providePresenter(target: SwitchTariffFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SwitchTariffFragment>> {
        return listOf(PresenterBinder())
    }
}
