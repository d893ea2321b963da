/*
 * Tells the presenter framework that AddSmartLockActivity has exactly one presenter field, how to
 * create its presenter, and how to assign that presenter to the activity.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddSmartLockActivity$$PresentersBinder` : moxy.PresenterBinder<AddSmartLockActivity>() {
	override fun getPresenterFields(): MutableList<PresenterField<in AddSmartLockActivity>> = mutableListOf<PresenterField<in AddSmartLockActivity>>().also {
		it += PresenterBinder()
	}

	inner class PresenterBinder : PresenterField<AddSmartLockActivity>(
	    "presenter",
	    null,
	    AddSmartLockPresenter::class.java
	    ) {

		override fun bind(activity: AddSmartLockActivity, presenter: MvpPresenter<*>) {
			// The cast holds because providePresenter below always creates this type.
			activity.presenter = presenter as AddSmartLockPresenter
		}

		/**
		 * Creates a new presenter with no arguments; the activity passes it nothing.
		 */
		override fun providePresenter(activity: AddSmartLockActivity): MvpPresenter<*> = AddSmartLockPresenter()
	}
}
