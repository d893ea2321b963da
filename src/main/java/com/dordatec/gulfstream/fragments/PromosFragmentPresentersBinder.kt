/*
 * Binds PromosFragment's single @InjectPresenter field for Moxy: it creates a PromosPresenter when
 * one is needed and assigns the instance to target.presenter after a cast.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PromosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PromosFragment$$PresentersBinder` : moxy.PresenterBinder<PromosFragment>() {
    inner class PresenterBinder : PresenterField<PromosFragment>("presenter", null, PromosPresenter::class.java) {
        override fun bind(target: PromosFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromosPresenter
        }

        /**
         * Moxy calls this only when it holds no presenter for the field, so a recreated fragment
         * receives the existing instance through bind.
         */
        override fun providePresenter(delegated: PromosFragment): MvpPresenter<*> = PromosPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PromosFragment>> = arrayListOf<PresenterField<in PromosFragment>>(PresenterBinder())
}
