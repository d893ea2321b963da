/*
 * Declares the contract a presenter drives for the main screen through Moxy. Each method is one UI
 * update, and its annotation picks how the view state queues that update for views that attach or
 * reattach later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.events.Events
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Methods without their own annotation inherit this one-shot strategy: showRateDialogIfNeeded,
 * updateBottomNavigation, updateItems and showAlert. The view state's commands for those four use
 * OneExecutionStateStrategy to match.
 */
@OneExecution
interface MainView : AppView {

    @AddToEndSingle
    fun initEvents(events: Events?)

    @AddToEndSingle
    fun updateArmStatusEnabled(enabled: Boolean)

    @AddToEndSingle
    fun updateRefreshEnabled(enabled: Boolean)

    @AddToEndSingle
    fun updateArmStatus(status: QuickStatus?)

    @AddToEndSingle
    fun updateReportsBadge()

    @AddToEndSingle
    fun updateOperationStatus()

    @AddToEndSingle
    fun updateDevices(items: List<BaseDevice>?)

    @AddToEndSingle
    fun updateArmExists(exist: Boolean)

    /**
     * playProgress and stopProgress carry the same tag. If the tag value changes, the matching
     * view-state commands must change with it.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = TAG_STATUS_PROGRESS)
    fun playProgress()

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = TAG_STATUS_PROGRESS)
    fun stopProgress()

    fun showRateDialogIfNeeded()

    fun updateBottomNavigation()

    fun updateItems()

    fun showAlert(title: String?, msg: String?)

    companion object {
        // The view state writes this same string as a literal in PlayProgressCommand and
        // StopProgressCommand instead of referencing the constant.
        const val TAG_STATUS_PROGRESS = "TAG_STATUS_PROGRESS"
    }
}
