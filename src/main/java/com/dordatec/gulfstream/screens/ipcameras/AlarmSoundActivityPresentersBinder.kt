/*
 * Links AlarmSoundActivity's presenter field to Moxy. Unlike a no-argument binder, creation is
 * delegated to the activity's @ProvidePresenter method, so the presenter receives the settings
 * read from that activity's intent.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AlarmSoundPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AlarmSoundActivity$$PresentersBinder` : moxy.PresenterBinder<AlarmSoundActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AlarmSoundActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<AlarmSoundActivity>(
        "presenter", null, AlarmSoundPresenter::class.java
    ) {
        override fun bind(target: AlarmSoundActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as AlarmSoundPresenter
        }

        override fun providePresenter(delegateTarget: AlarmSoundActivity): MvpPresenter<*> {
            // Runs on the target activity, so its intent must already be set when Moxy asks for a
            // presenter.
            return delegateTarget.providePresenter()
        }
    }
}
