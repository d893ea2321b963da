/*
 * Moxy calls getPresenterFields to learn the one field, has providePresenter build the instance,
 * and then calls bind to assign it.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.BuyInsuranceDetailsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder (looked up by name) that injects BuyInsuranceDetailsPresenter into the fragment's presenter field.
 */
class `BuyInsuranceDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<BuyInsuranceDetailsFragment>() {

  inner class PresenterBinder : PresenterField<BuyInsuranceDetailsFragment>("presenter", null, BuyInsuranceDetailsPresenter::class.java) {

    override fun bind(target: BuyInsuranceDetailsFragment, presenter: MvpPresenter<*>) {
      // The cast fails with ClassCastException if Moxy hands over a presenter of another type.
      target.presenter = presenter as BuyInsuranceDetailsPresenter
    }

    /**
     * Delegates creation to the fragment so the presenter gets the chosen policy, its cost and amount and any model handed on from the by-day screen.
     */
    override fun providePresenter(target: BuyInsuranceDetailsFragment) = target.providePresenter()
  }

  /**
   * A new list with a fresh field object is built on every call.
   */
  override fun getPresenterFields(): List<PresenterField<in BuyInsuranceDetailsFragment>> = arrayListOf(PresenterBinder())
}
