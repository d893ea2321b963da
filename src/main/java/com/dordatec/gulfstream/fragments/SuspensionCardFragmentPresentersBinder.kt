/*
 * Connects moxy to SuspensionCardFragment. It lists the fragment's single presenter field under
 * the name "presenter" and has the fragment build that presenter through providePresenter. It then
 * stores the result in the fragment's lateinit field, casting it to SuspensionCardPresenter.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.SuspensionCardPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SuspensionCardFragment$$PresentersBinder` : moxy.PresenterBinder<SuspensionCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SuspensionCardFragment>> {
        return ArrayList<PresenterField<in SuspensionCardFragment>>(1)
            .apply { this.add(PresenterBinder()) }
    }

    inner class PresenterBinder : PresenterField<SuspensionCardFragment>("presenter", null, SuspensionCardPresenter::class.java) {

        override fun bind(fragment: SuspensionCardFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as SuspensionCardPresenter
        }

        override fun providePresenter(fragment: SuspensionCardFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
