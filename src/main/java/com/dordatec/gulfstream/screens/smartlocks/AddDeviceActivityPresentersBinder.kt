/*
 * Gives Moxy the single presenter field of AddDeviceActivity. It names the field "presenter",
 * builds a new AddDevicePresenter when one is needed and writes it into the activity.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddDevicePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name
class `AddDeviceActivity$$PresentersBinder` : moxy.PresenterBinder<AddDeviceActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddDeviceActivity>> =
            mutableListOf<PresenterField<in AddDeviceActivity>>().apply {
                // There is one entry, matching the single @InjectPresenter property.
                add(PresenterBinder())
            }

    inner class PresenterBinder : PresenterField<AddDeviceActivity>(
            "presenter",
            null,
            AddDevicePresenter::class.java
    ) {

        override fun bind(target: AddDeviceActivity, presenter: MvpPresenter<*>) {
            // This cast matches the presenter class given to the constructor.
            target.presenter = presenter as AddDevicePresenter
        }

        /**
         * Each call builds a fresh presenter with no arguments.
         */
        override fun providePresenter(target: AddDeviceActivity): MvpPresenter<*> = AddDevicePresenter()

    }

}
