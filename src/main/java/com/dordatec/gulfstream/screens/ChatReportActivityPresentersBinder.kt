/*
 * Connects ChatReportActivity to Moxy by declaring a single presenter field. Its provider calls
 * the activity's providePresenter, and its bind step stores the presenter in the activity's
 * presenter property.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.ChatReportPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatReportActivity$$PresentersBinder`: PresenterBinder<ChatReportActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatReportActivity>> {
        val fields : MutableList<PresenterField<in ChatReportActivity>> = mutableListOf()
        var fPresenter : PresenterField<in ChatReportActivity>
        fPresenter = object :
            PresenterField<ChatReportActivity>("presenter", null, ChatReportPresenter::class.java) {
            override fun bind(activity: ChatReportActivity, presenter: MvpPresenter<*>) {
                // This cast holds because the field's only provider, providePresenter, returns a
                // ChatReportPresenter.
                activity.presenter = presenter as ChatReportPresenter
            }

            override fun providePresenter(activity: ChatReportActivity): MvpPresenter<*> {
                return activity.providePresenter()
            }
        }
        fields.add(fPresenter)
        return fields
    }
}
