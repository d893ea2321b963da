/*
 * Lets Moxy create and assign MyPoliseFragment's presenter: getPresenterFields lists the one
 * field, its providePresenter builds the instance, and bind stores it.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.MyPolisePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder (looked up by name) that injects MyPolisePresenter into the fragment's presenter field.
 */
class `MyPoliseFragment$$PresentersBinder` : moxy.PresenterBinder<MyPoliseFragment>() {

  inner class PresenterBinder : PresenterField<MyPoliseFragment>("presenter", null, MyPolisePresenter::class.java) {

    override fun bind(target: MyPoliseFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if the presenter is of another type.
      target.presenter = presenter as MyPolisePresenter
    }

    /**
     * Delegates creation to the fragment so the presenter gets the policy the screen shows.
     */
    override fun providePresenter(target: MyPoliseFragment) = target.providePresenter()
  }

  /**
   * Each call returns a new list holding a new field object.
   */
  override fun getPresenterFields(): List<PresenterField<in MyPoliseFragment>> = arrayListOf(PresenterBinder())
}
