/*
 * Tells the presenter framework that AddSmartLockContractActivity has one presenter field, how to
 * create that presenter, and how to put it into the activity's lateinit property.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockContractPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddSmartLockContractActivity$$PresentersBinder` : moxy.PresenterBinder<AddSmartLockContractActivity>() {
	override fun getPresenterFields(): MutableList<PresenterField<in AddSmartLockContractActivity>> = mutableListOf<PresenterField<in AddSmartLockContractActivity>>().also {
		it += PresenterBinder()
	}

	inner class PresenterBinder : PresenterField<AddSmartLockContractActivity>(
	    "presenter",
	    null,
	    AddSmartLockContractPresenter::class.java
	    ) {

		override fun bind(activity: AddSmartLockContractActivity, presenter: MvpPresenter<*>) {
			// Safe to cast only because providePresenter always returns this type.
			activity.presenter = presenter as AddSmartLockContractPresenter
		}

		/**
		 * Builds the presenter with no input from the activity.
		 */
		override fun providePresenter(activity: AddSmartLockContractActivity): MvpPresenter<*> = AddSmartLockContractPresenter()
	}
}
