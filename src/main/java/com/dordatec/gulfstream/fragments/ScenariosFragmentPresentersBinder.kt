/*
 * Describes the scenarios fragment's single presenter field to Moxy. Creation is left to the
 * fragment's providePresenter, and bind puts the presenter Moxy returns into the fragment's
 * presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ScenariosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder (resolved by its class name) that fills the scenarios fragment's presenter field
 * from the fragment's own provider, which knows the plug.
 */
class `ScenariosFragment$$PresentersBinder` : moxy.PresenterBinder<ScenariosFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ScenariosFragment>> = mutableListOf(
        object : PresenterField<ScenariosFragment>("presenter", null, ScenariosPresenter::class.java) {
            override fun bind(target: ScenariosFragment, presenter: MvpPresenter<*>) {
                // The cast expects the ScenariosPresenter named in the field above; any other
                // presenter type throws a ClassCastException.
                target.presenter = presenter as ScenariosPresenter
            }

            override fun providePresenter(target: ScenariosFragment): MvpPresenter<*> = target.providePresenter()
        }
    )
}
