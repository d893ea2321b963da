/*
 * Lets Moxy set the fragment's presenter. getPresenterFields returns one binder for the
 * "presenter" field, which creates a fresh CamerasPresenter when asked and stores the presenter it
 * is handed into the fragment's lateinit field.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.CamerasPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CamerasFragment$$PresentersBinder` : moxy.PresenterBinder<CamerasFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CamerasFragment>> {
        val presenterBinder = PresenterBinder()
        return mutableListOf(presenterBinder)
    }

    inner class PresenterBinder : PresenterField<CamerasFragment>("presenter", null, CamerasPresenter::class.java) {
        override fun bind(fragment: CamerasFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of another type is passed in.
            fragment.presenter = presenter as CamerasPresenter
        }

        override fun providePresenter(fragment: CamerasFragment): MvpPresenter<*> {
            return CamerasPresenter()
        }
    }
}
