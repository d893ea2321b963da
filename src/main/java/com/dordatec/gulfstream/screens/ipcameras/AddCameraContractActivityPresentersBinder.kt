/*
 * Moxy binder that creates an AddCameraContractPresenter for the activity and assigns it to the
 * activity's presenter field. The "presenter" tag and the class given to PresenterField must match
 * that field, and providePresenter builds a new instance with no arguments.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AddCameraContractPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder for the activity's presenter field; the name must match the field declared on the
 * activity.
 */
class `AddCameraContractActivity$$PresentersBinder` : moxy.PresenterBinder<AddCameraContractActivity>() {
    override fun getPresenterFields(): List<PresenterField<in AddCameraContractActivity>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<AddCameraContractActivity>("presenter", null, AddCameraContractPresenter::class.java) {
        override fun bind(target: AddCameraContractActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddCameraContractPresenter
        }

        override fun providePresenter(delegated: AddCameraContractActivity): MvpPresenter<*> = AddCameraContractPresenter()
    }
}
