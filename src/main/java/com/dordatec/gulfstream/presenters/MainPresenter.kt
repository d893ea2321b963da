/*
 * Drives the main screen: on first attach it loads the event history, subscribes the view state to
 * the LiveData of the current device managers (main group, honeywell group, the first ArmManager
 * and the first BundleIpLockManager), and then starts the finance, access-request, ticket, banner
 * and arming-status loads. Each load runs in presenterScope, so all of them end with the
 * presenter. reloadAll orders a full refresh: events, then info awaited, then arm status and
 * devices in parallel, then the available arming statuses. The top-level helpers at the end fetch
 * on the IO dispatcher, write the result into ObjectManager, save it and ask the view to redraw.
 */
package com.dordatec.gulfstream.presenters

import androidx.lifecycle.Observer
import com.briletec.requests.smart
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.devices.unpackPinnedDevicesWithSpanCount
import com.dordatec.gulfstream.models.events.Events
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.presenters.updateAvailableArmingStatuses as updateAvailableArmingStatusesBody
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.views.MainView
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`MainView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dordatec.gulfstream.models.payments.FinanceSummaryLegacy
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.models.banners.Banners
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@InjectViewState
class MainPresenter(val pinnedSpanCount: Int) : AppPresenter<MainView>() {

    /**
     * Null until a load delivers events; hasContent reads it, and loadEvents uses it to decide
     * whether a failed request still needs a default Events() shown.
     */
    private var events: Events? = null

    /**
     * Re-read from ObjectManager on every access, so each call sees whichever panel is current at
     * that moment.
     */
    val panel: Panel get() = ObjectManager.getActualPanel()

    /**
     * One-shot flag that needBreak reads and clears; reloadAll checks it once, after loadInfo has
     * finished, and stops the rest of the refresh if it is set.
     */
    internal var needBreakUpdateQueue: Boolean = false

    /**
     * loadInfo sets this back to false when its job completes, whether the job finishes normally
     * or is cancelled.
     */
    var infoInProgress = false
        internal set

    override val hasContent: Boolean get() = events != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadEvents()

        // Observers are registered with the presenter as lifecycle owner, so each callback reaches
        // viewState only while that owner is active.
        currentDevices().mainGroup.devices.observe(this, Observer { updatePinnedDevices() })
        currentDevices().mainGroup.lastError.observe(this, Observer { onMainDeviceError(it) })
        currentDevices().honeywellGroup.state.observe(this, Observer { updateArmingStatusEnabled() })
        // Only the first ArmManager in the device list is used; if there is none, the safe-call
        // chain registers no observer. Only the first QuickStatus of the list reaches
        // onArmStatusChanged.
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.data?.observe(this, Observer {
            it?.firstOrNull()?.let { onArmStatusChanged(it) }
        })
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.armStatuses?.observe(this, Observer {
            updateArmingStatusEnabled()
        })
        currentDevices().mainGroup.state.observe(this, Observer { viewState.updateItems() })
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.lastError?.observe(this, Observer { onArmStatusError(it) })
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.actualState?.observe(this, Observer { state -> onArmActualProgressStatusChanged(state) })
        DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()?.data?.observe(this, Observer { updateArmExists() })
        // The ArmManager load state both refreshes the operation status and toggles the progress
        // indicator: IN_PROGRESS plays it, and every other state stops it.
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.state?.observe(this, Observer { state ->
            viewState.updateOperationStatus()
            if (state == LoadState.IN_PROGRESS)
                viewState.playProgress() else
                viewState.stopProgress()
        })

        // These loads start only after the observers are in place, so results that land in the
        // managers' LiveData are seen here.
        loadFinanceSummary()
        loadCreatedForMeRequests()
        loadTickets()
        loadBanners()
        updateAvailableArmingStatuses()
        updateArmExists()
    }

    /**
     * True only when the panel supports total arming and the lock manager has no data. A missing
     * BundleIpLockManager also counts as empty, because the null chain makes isNullOrEmpty true.
     */
    private fun updateArmExists() {
        val deviceEnabled = ObjectManager.getActualPanel().supportArmingTotal()
        val armEmpty = DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()?.data?.value.isNullOrEmpty()
        viewState.updateArmExists(deviceEnabled && armEmpty)
    }

    fun loadBanners(): Job = presenterScope.launchHere { loadBannersBody(this@MainPresenter) }

    fun loadTickets() = presenterScope.launchHere { loadTicketsCoroutine() }

    fun loadCreatedForMeRequests() = presenterScope.launchHere { loadCreatedForMeRequestsBody(this@MainPresenter) }

    fun loadFinanceSummary() = presenterScope.launchHere { loadFinanceSummaryBody(this@MainPresenter) }

    /**
     * Does nothing until the main group has all its devices, so the pinned layout is never built
     * from a partial list; pinnedSpanCount comes from the constructor.
     */
    fun updatePinnedDevices() {
        if (currentDevices().mainGroup.hasAllDevices) {
            val stack = panel.pinnedDevices
            currentDevices().mainGroup.devices.value?.let { viewState.updateDevices(stack.unpackPinnedDevicesWithSpanCount(it, pinnedSpanCount)) }
        }
    }

    /**
     * With no view attached, the error is left in lastError untouched. Code 3104 shows the local
     * busy message; any other code shows the server text, and only when that text is non-empty.
     * Setting lastError to null afterwards fires this observer again with null, which the null
     * check ignores.
     */
    private fun onMainDeviceError(info: ApiResult<*>?) {
        if (attachedViews.isEmpty()) return

        if (info != null) {
            viewState.updateItems()
            when (info.code) {
                3104 -> viewState.showError(string(R.string.server_is_busy))
                else -> if (info.msgNonNull.isNotEmpty()) viewState.showError(info.msgNonNull)
            }
            currentDevices().mainGroup.lastError.value = null
        }
    }

    private fun onArmStatusChanged(status: QuickStatus) {
        viewState.updateArmStatus(status)
        updateArmingStatusEnabled()
    }

    /**
     * 5106 and 5105 show an alert instead of an error. For 5105 the title is the motion-detection
     * text only when the panel lists IP cameras but cannot confirm video alarms. An unknown code
     * with an empty message falls back to a text chosen by whether the panel's current operation
     * is a status change.
     */
    private fun onArmStatusError(info: ApiResult<*>?) {
        if (attachedViews.isEmpty()) return

        if (info != null) {
            val ipCameraSupportNotSupportConfirm = ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS) && ObjectManager.getActualPanel().notSupport(OperationType.CONFIRM_VIDEO_ALARM)
            when (info.code) {
                5106 -> viewState.showAlert(string(R.string.attention), info.msgNonNull)
                5105 -> viewState.showAlert(string(if (ipCameraSupportNotSupportConfirm) R.string.motion_detection_is_not_possible else R.string.arming_is_not_possible), info.msgNonNull)
                3104 -> viewState.showError(string(R.string.server_is_busy))
                else -> if (info.msgNonNull.isNotEmpty()) viewState.showError(info.msgNonNull)
                else viewState.showError(string(if (panel.operationType == OperationType.CHANGE_ARMING_STATUS) R.string.change_status_error else R.string.update_status_error))
            }
            // Re-reads the quick status so the view does not keep the state that failed to apply.
            updateQuickStatus()
            DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.lastError?.value = null
        }
    }

    private fun onArmActualProgressStatusChanged(state: LoadState) {
        if (state == LoadState.IN_PROGRESS)
            viewState.playProgress() else
            viewState.stopProgress()
    }

    /**
     * Reads and clears the flag in one step, so a single request to break stops only one reload.
     */
    private fun needBreak(): Boolean {
        if (needBreakUpdateQueue) {
            needBreakUpdateQueue = false
            return true
        }
        return false
    }

    /**
     * Runs only when the current panel has total abilities. loadEvents is started but not awaited,
     * and loadInfo is joined before the break check. The value returned is the completion handle,
     * not the Job.
     */
    fun reloadAll(): DisposableHandle = presenterScope.launchHere {
        if (!ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()) return@launchHere
        loadEvents()
        loadInfo().join()
        if (needBreak()) return@launchHere
        listOf(loadArmStatus(), loadDevices()).joinAll()
        updateAvailableArmingStatuses()
    }.invokeOnCompletion {
        // Runs on every completion, including the early returns and cancellation, so progress is
        // always stopped and ArmManager listeners are notified.
        viewState.stopProgress()
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.notifyDataChanged()
    }

    fun loadInfo(): Job {
        return presenterScope.launchHere {
            loadInfoCoroutine()
        }.also {
            it.invokeOnCompletion {
                infoInProgress = false
            }
        }
    }

    /**
     * If the panel supports total arming and GET_ARMING_STATUS, the full ArmManager reload runs.
     * With total arming alone, only the quick status is refreshed. Otherwise there is nothing to
     * wait for, so progress is just stopped.
     */
    fun loadArmStatus() = presenterScope.launchHere {
        if (panel.supportArmingTotal() && panel.support(OperationType.GET_ARMING_STATUS)) {
            DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.reload()?.join()
        } else if (panel.supportArmingTotal()) {
            DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.updateQuickStatus()?.join()
        } else
            viewState.stopProgress()
    }

    /**
     * The rate dialog is offered only after a DISARM change has finished. Available statuses are
     * then recomputed for the new state.
     */
    fun changeArmStatus(status: ArmStatus) = presenterScope.launchHere {
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.changeArmStatus(status)?.join()
        if (status == ArmStatus.DISARM) viewState.showRateDialogIfNeeded()
        updateAvailableArmingStatuses()
    }

    fun loadDevices() = presenterScope.launchHere { loadDevicesBody() }

    /**
     * Panels without VIEW_EVENT_HISTORY load nothing. A cached result, if any, is shown first and
     * then replaced by the requested one. When the request brings no data and nothing was loaded
     * before, a default Events() is shown instead. progressForcibly adds progress on the outer job
     * too.
     */
    fun loadEvents(progressForcibly: Boolean = false): Job {
        val job = presenterScope.launchHere {
            if (!panel.support(OperationType.VIEW_EVENT_HISTORY))
                return@launchHere

            // Requests only the configured short count of events for this panel's transmitter.
            val task = smart<ApiResult<Events>>(EventsService.eventsByTransmitter(panel.id, null, Settings.config.shortEventsCount), this@MainPresenter).withProgress()

            task.cached?.await()?.data?.data?.let { it as Events }?.let {
                events = it
                viewState.initEvents(it)
            }

            task.requested.await().data?.data?.let { it as Events }?.let {
                events = it
                // IP alert monitoring restarts only on fresh server data, never on the cached
                // copy.
                IpAlertController.restartMonitoring()
                viewState.initEvents(it)
            } ?: run {
                if (events == null) viewState.initEvents(Events())
            }
        }
        if (progressForcibly) job.withProgress()
        return job
    }

    /**
     * The quick status must finish updating before the available statuses are recomputed, because
     * they depend on it.
     */
    fun updateQuickStatus(withProgress: Boolean = false): Job {
        val job = presenterScope.launchHere {
            DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.updateQuickStatus()?.join()
            updateAvailableArmingStatuses()
        }
        if (withProgress) job.withProgress()
        return job
    }

    fun updateAvailableArmingStatuses() = presenterScope.launchHere { updateAvailableArmingStatusesBody() }

    /**
     * Enabled only when the current status is known, the panel supports the opposite operation
     * (DISARM from any armed state, ARM from DISARM), no honeywell total load is running, the
     * capabilities are non-empty and the loaded statuses allow a transition. Example: status
     * DISARM, ARM supported, hasTransition(DISARM) true and the other checks passing gives true.
     * Status UNKNOWN always gives false.
     */
    fun updateArmingStatusEnabled() {
        val armStatus = DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.data?.value?.firstOrNull()?.status
                ?: ArmStatus.UNKNOWN
        val armingStatuses = DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.armStatuses?.value
        val armingStatusEnabled = ((panel.support(OperationType.DISARM) && armStatus != ArmStatus.DISARM)
                || (panel.support(OperationType.ARM) && armStatus == ArmStatus.DISARM))
                && armStatus != ArmStatus.UNKNOWN
                && !currentDevices().honeywellGroup.totalInProgress
                && panel.panelParams.capabilities.isNotEmpty()
                && armingStatuses != null
                && armingStatuses.hasTransition(armStatus)

        viewState.updateArmStatusEnabled(armingStatusEnabled)
        // Refresh is offered only while the main group has no total load in progress.
        viewState.updateRefreshEnabled(!currentDevices().mainGroup.totalInProgress)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}

/**
 * Fetches the access requests made for the current user only to refresh the badge count, as the
 * sub-users screen does.
 */
private suspend fun loadCreatedForMeRequestsBody(presenter: MainPresenter) {
    // The request runs on the IO dispatcher; a null result from result() ends the function with
    // nothing stored or redrawn.
    val requests = withContext(Dispatchers.IO) {
        AccessRequestsService.createdForMeRequests(presenter.panel.agreementId)
            .apply { setSilentError(true) }
            .call<ApiResult<AccessRequests>>(presenter)
            .result()
    } ?: return

    // The count is saved before the bottom navigation redraws, so the badge reads the new value.
    ObjectManager.getInstance().setAccessRequestsForMeCount(requests.size)
    ObjectManager.save()
    presenter.viewState.updateBottomNavigation()
}

/**
 * Keeps the object's offers (the Home header's insurance banner) as the server lists them, then
 * redraws the list so the header shows them.
 */
private suspend fun loadBannersBody(presenter: MainPresenter) {
    val banners = withContext(Dispatchers.IO) {
        InsuranceService.banners(presenter.panel.agreementId)
            .apply { setSilentError(true) }
            .call<ApiResult<Banners>>(presenter)
            .result()
    } ?: return

    // Clearing and then adding replaces the stored banners with exactly the server's list. An
    // empty response therefore leaves the list empty.
    ObjectManager.getInstance().banners.clear()
    ObjectManager.getInstance().banners.addAll(banners)
    ObjectManager.save()
    presenter.viewState.updateItems()
}

/**
 * Refreshes the stored balance, which drives the debt badge; panels without financial info skip
 * the request.
 */
private suspend fun loadFinanceSummaryBody(presenter: MainPresenter) {
    if (!presenter.panel.support(OperationType.VIEW_FINANCIAL_INFO)) return

    val summary = withContext(Dispatchers.IO) {
        AgreementsService.financeSummary(presenter.panel.agreementId)
            .apply { setSilentError(true) }
            .call<ApiResult<FinanceSummaryLegacy>>(presenter)
            .result()
    } ?: return

    // Only the balance is copied from the summary, then saved before the bottom navigation
    // redraws.
    ObjectManager.getInstance().balance = summary.balance
    ObjectManager.save()
    presenter.viewState.updateBottomNavigation()
}

/**
 * Reloads every manager of the main device group and waits for all of them.
 */
private suspend fun MainPresenter.loadDevicesBody() = currentDevices().mainGroup.reload().joinAll()
