/*
 * Declares what the presenter can tell the live-stream screen to do. Its annotations choose how
 * Moxy's queue keeps each call for views that attach later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Methods with no annotation of their own inherit this one-execution strategy, which is why the
 * state class gives them that strategy.
 */
@OneExecution
interface LiveView : AppView {

    fun invalidateOptionMenu()

    /**
     * Both lock progress methods name the same strategy and tag, so the queue treats showing and
     * dismissing as one pair.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = LOCKS_PROGRESS_TAG)
    fun showLocksProgress(count: Int)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = LOCKS_PROGRESS_TAG)
    fun dismissLocksProgress()

    fun showDanalockLogin(panelId: Int)

    fun updateEventState()

    fun exit()

    fun showSosProgress()

    fun dismissSosProgress()

    @AddToEndSingle
    fun updateSpotlight(isOn: Boolean?)

    @AddToEndSingle
    fun updateLeftLockProgress(isInProgress: Boolean)

    @AddToEndSingle
    fun updateRightLockProgress(isInProgress: Boolean)

    @AddToEndSingle
    fun updateLeftLock(model: SmartLock?)

    @AddToEndSingle
    fun updateRightLock(model: SmartLock?)

    fun sosToDoneState()

    fun sosToAwaitState()

    @AddToEndSingle
    fun updateAddress(address: String)

    fun stopStream()

    fun startStream(session: LiveSession)

    companion object {
        private const val LOCKS_PROGRESS_TAG = "LOCKS_PROGRESS_TAG"
    }
}
