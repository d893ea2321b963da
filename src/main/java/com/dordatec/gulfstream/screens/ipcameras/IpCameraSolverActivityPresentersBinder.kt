/*
 * Supplies moxy with the single presenter field of IpCameraSolverActivity. providePresenter builds
 * an IpCameraSolverPresenter, and bind stores it in the activity's lateinit presenter field.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraSolverPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `IpCameraSolverActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraSolverActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraSolverActivity>> {
        return mutableListOf(PresenterBinder())
    }

    open inner class PresenterBinder : PresenterField<IpCameraSolverActivity>("presenter", null, IpCameraSolverPresenter::class.java) {

        override fun bind(activity: IpCameraSolverActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as IpCameraSolverPresenter
        }

        override fun providePresenter(activity: IpCameraSolverActivity): MvpPresenter<*> {
            // The presenter is created with no arguments and takes nothing from the activity.
            return IpCameraSolverPresenter()
        }
    }
}
