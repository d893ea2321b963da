/*
 * Links BuyInsuranceFragment to its presenter for moxy. Its single field entry, named "presenter",
 * builds the instance through the fragment's providePresenter and assigns it back in bind with a
 * cast.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.BuyInsurancePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BuyInsuranceFragment$$PresentersBinder` : moxy.PresenterBinder<BuyInsuranceFragment>() {

  inner class PresenterBinder : PresenterField<BuyInsuranceFragment>("presenter", null, BuyInsurancePresenter::class.java) {

    override fun bind(target: BuyInsuranceFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as BuyInsurancePresenter
    }

    override fun providePresenter(target: BuyInsuranceFragment) = target.providePresenter()
  }

  override fun getPresenterFields(): List<PresenterField<in BuyInsuranceFragment>> = arrayListOf(PresenterBinder())
}
