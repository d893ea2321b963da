/*
 * Tells Moxy how to fill the fragment's `presenter` field. It lists one field, builds a new
 * `MonthlyFeePresenter` when one is needed, and assigns it to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.MonthlyFeePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MonthlyFeeFragment$$PresentersBinder` : moxy.PresenterBinder<MonthlyFeeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MonthlyFeeFragment>> {
        // Capacity 1 matches the single `@InjectPresenter` field.
        val result: MutableList<PresenterField<in MonthlyFeeFragment>> = ArrayList(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder : PresenterField<MonthlyFeeFragment>(
        "presenter",
        null,
        MonthlyFeePresenter::class.java
    ) {
        override fun bind(fragment: MonthlyFeeFragment, presenter: MvpPresenter<*>) {
            // The fragment's field is `lateinit`, so it must not be read before this assignment.
            fragment.presenter = presenter as MonthlyFeePresenter
        }

        override fun providePresenter(fragment: MonthlyFeeFragment): MvpPresenter<*> {
            return MonthlyFeePresenter()
        }
    }
}
