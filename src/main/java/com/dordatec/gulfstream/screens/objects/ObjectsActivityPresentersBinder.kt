/*
 * Lets Moxy fill ObjectsActivity's presenter field: the single field entry, named "presenter" with
 * a null tag, creates a plain AgreementsPresenter and then assigns it to the activity.
 */
package com.dordatec.gulfstream.screens.objects

import com.dordatec.gulfstream.presenters.AgreementsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name
class `ObjectsActivity$$PresentersBinder` : moxy.PresenterBinder<ObjectsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ObjectsActivity>> =
            mutableListOf<PresenterField<in ObjectsActivity>>().apply {
                add(PresenterBinder())
            }

    inner class PresenterBinder : PresenterField<ObjectsActivity>(
            "presenter",
            null,
            AgreementsPresenter::class.java
    ) {

        override fun bind(target: ObjectsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only makes AgreementsPresenter
            // instances.
            target.presenter = presenter as AgreementsPresenter
        }

        /**
         * No arguments are passed, so the presenter gets nothing from the activity.
         */
        override fun providePresenter(target: ObjectsActivity): MvpPresenter<*> = AgreementsPresenter()
    }
}
