/*
 * Declares the one presenter field of ConfigPinDevicesFragment to Moxy: getPresenterFields returns
 * it, providePresenter creates the presenter, and bind assigns it to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ConfigPinDevicesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name; the presenter comes from the fragment's
// providePresenter, which reads the devices from the navigation arguments.
class `ConfigPinDevicesFragment$$PresentersBinder` : moxy.PresenterBinder<ConfigPinDevicesFragment>() {

    /**
     * An anonymous field object is built anew on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ConfigPinDevicesFragment>> =
        mutableListOf(object : PresenterField<ConfigPinDevicesFragment>("presenter", null, ConfigPinDevicesPresenter::class.java) {
            override fun bind(target: ConfigPinDevicesFragment, presenter: MvpPresenter<*>) {
                // An unchecked cast; a presenter of any other type throws ClassCastException.
                target.presenter = presenter as ConfigPinDevicesPresenter
            }

            override fun providePresenter(target: ConfigPinDevicesFragment): MvpPresenter<*> = target.providePresenter()
        })
}
