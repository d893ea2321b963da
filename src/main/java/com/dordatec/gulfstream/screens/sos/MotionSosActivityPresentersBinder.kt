/*
 * Tells Moxy how to fill the activity's presenter property. getPresenterFields returns a single
 * PresenterField named "presenter". Its providePresenter creates a new MotionSosPresenter, and
 * bind casts the presenter it is given back to that type and assigns it to the activity's lateinit
 * field.
 */
package com.dordatec.gulfstream.screens.sos

import com.dordatec.gulfstream.presenters.MotionSosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

@Suppress("UNCHECKED_CAST")
class `MotionSosActivity$$PresentersBinder` : moxy.PresenterBinder<MotionSosActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MotionSosActivity>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MotionSosActivity>("presenter", null, MotionSosPresenter::class.java) {
        override fun bind(target: MotionSosActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MotionSosPresenter
        }

        override fun providePresenter(delegateTag: MotionSosActivity) = MotionSosPresenter()
    }
}
