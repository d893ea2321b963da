/*
 * Tells Moxy how to fill AirInfoFragment's presenter: one PresenterField named "presenter" of type
 * AirInfoPresenter, created through the fragment's providePresenter() and assigned back by bind.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.AirInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

@Suppress("JAVA_CLASS_ON_COMPANION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `AirInfoFragment$$PresentersBinder` :
    moxy.PresenterBinder<AirInfoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AirInfoFragment>> {
        return mutableListOf(

            object : PresenterField<AirInfoFragment>("presenter", null, AirInfoPresenter::class.java) {

                override fun bind(target: AirInfoFragment, presenter: MvpPresenter<*>) {
                    // The cast holds because this field's presenter comes from providePresenter
                    // below.
                    target.presenter = presenter as AirInfoPresenter
                }

                override fun providePresenter(target: AirInfoFragment): MvpPresenter<*> {
                    return target.providePresenter()
                }

            }

        )
    }

}
