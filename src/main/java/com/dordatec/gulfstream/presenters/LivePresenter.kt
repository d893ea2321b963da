/*
 * Drives a live camera screen: it resolves the panel, loads agreements, paired smart locks and the
 * lamp state, and starts, keeps alive and stops the video session. Lock pairs are shown from the
 * cache first, then replaced by the server's answer, and the first two matching locks become the
 * right and left lock. Stopping is delayed by a second on a global scope and tracked in shared
 * companion jobs, so a quick play can cancel it and one session stop runs at a time across
 * instances.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.smart
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.presenters.callArmedForces as callArmedForcesRequest
import com.dordatec.gulfstream.presenters.changeLockState as changeLockStateRequest
import com.dordatec.gulfstream.presenters.initLampState as initLampStateRequest
import com.dordatec.gulfstream.presenters.loadAgreements as loadAgreementsRequest
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.PairsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.LiveView
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

/**
 * An ipCameraId of -1 makes the screen exit on first attach.
 */
@InjectViewState
class LivePresenter(val ipCameraId: Int) : AppPresenter<LiveView>() {
    /**
     * Shared by every instance, so a new presenter can cancel a stop left pending by a destroyed
     * one.
     */
    companion object {
        var stopJob: Job? = null
        var stopSessionJob: Job? = null
    }

    var isMainUser = false

    /**
     * Cancelled before each new keep-alive run, so at most one runs per presenter.
     */
    internal var keepJob: Job? = null
    var session: LiveSession? = null
        internal set
    /**
     * Stays -1 until the first view attach reads the actual panel.
     */
    internal var transmitterId = -1
    internal val bundles = mutableListOf<BundleCameraLock>()
    /**
     * Kept in the bundles' order; index 0 is the right lock and index 1 the left.
     */
    private val smartLocks = mutableListOf<SmartLock>()
    var address = string(R.string.loading)

    /**
     * True for zero or one matched lock.
     */
    val qualityLandVisible: Boolean
        get() = smartLocks.size < 2

    val rightLock: SmartLock?
        get() = smartLocks.getOrNull(0)
    val leftLock: SmartLock?
        get() = smartLocks.getOrNull(1)
    /**
     * Set to whether any lock matched on each lock update.
     */
    var enableSosForcibly = false

    /**
     * Loading starts only for a real camera id; with -1 nothing is requested.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (ipCameraId == -1) {
            viewState.exit()
        } else {
            transmitterId = ObjectManager.getActualPanel().id
            loadAgreements()
            loadSmartLocks()
            initLampState()
        }
    }

    /**
     * The session is stopped through the shared guard even when a delayed stop is already pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSession()
    }

    private fun loadAgreements() = presenterScope.launchHere {
        loadAgreementsRequest()
    }

    /**
     * The SOS progress is dismissed on completion, so also after failure or cancellation.
     */
    fun callArmedForces(clipId: Int?) = presenterScope.launchHere {
        callArmedForcesRequest(clipId)
    }.invokeOnCompletion {
        viewState.dismissSosProgress()
    }

    /**
     * The lock's progress is matched against the locks current at completion; an id matching
     * neither lock clears nothing.
     */
    fun changeLockState(lockId: Int, toLocked: Boolean) = presenterScope.launchHere {
        changeLockStateRequest(lockId, toLocked)
    }.invokeOnCompletion {
        if (lockId == rightLock?.id) {
            viewState.updateRightLockProgress(false)
        } else if (lockId == leftLock?.id) {
            viewState.updateLeftLockProgress(false)
        }
    }

    /**
     * Both lock slots are cleared and set to in-progress before the cached and fresh pair lists
     * are read.
     */
    fun loadSmartLocks() = presenterScope.launchHere {
        viewState.updateRightLock(null)
        viewState.updateLeftLock(null)
        viewState.updateLeftLockProgress(true)
        viewState.updateRightLockProgress(true)
        // Show the cached bundles first, then refresh them from the server
        val requestLocks = smart<ApiResult<BundleCamerasLocks>>(PairsService.pairedDevices(ObjectManager.getActualPanel().id))
        val cacheResponse = requestLocks.cached?.await()?.data
        // Only pairs whose primary device is this camera are kept.
        val cacheLocks = cacheResponse?.data?.filter {
            it.primary?.id == ipCameraId
        }

        val cacheLocksCount = cacheLocks?.size ?: 0
        // The slave's panel of the first pair decides which lock list to read; -1 means no usable
        // pair.
        val cacheTransmitterId = cacheLocks?.firstOrNull()?.slave?.panelId ?: -1
        var locks: Array<SmartLock>? = null
        if (cacheTransmitterId != -1) {
            viewState.showLocksProgress(cacheLocksCount)
            // Locks are read only when the list for that panel is already cached, so this pass
            // does not wait on the network for them.
            if (CacheManager.containsKey(DoorLocksService.list(cacheTransmitterId).cacheKey)) {
                locks = loadSmartLocks(Ref.IntRef().apply { element = cacheTransmitterId })
            }
            if (locks?.isNotEmpty() == true) {
                viewState.dismissLocksProgress()
            }
        }
        updateLocksViews(cacheLocks, locks)

        // The progress stays up for cached pairs whose locks could not be shown yet.
        if (cacheLocksCount > 0 && (locks == null || locks.isEmpty())) {
            viewState.showLocksProgress(cacheLocksCount)
        }
        val response = requestLocks.requested.await().data

        val realLocks = response?.data?.filter {
            it.primary?.id == ipCameraId
        }
        val realTransmitterId = realLocks?.firstOrNull()?.slave?.panelId ?: -1

        if (realTransmitterId != -1) {
            // Runs on the IO dispatcher; a code of 1000 asks the view for a login for that panel.
            val locksResponse = withContext(Dispatchers.IO) { LoadSmartLocksResult(Ref.IntRef().apply { element = realTransmitterId }).run() }
            locks = locksResponse?.data
            if (locksResponse?.code == 1000) {
                viewState.showDanalockLogin(realTransmitterId)
            }
        }

        // The views are replaced only when both the pairs and the locks are known; otherwise the
        // cached state stays.
        realLocks?.let {
            locks?.let {
                updateLocksViews(realLocks, locks)
            }
        }
        viewState.updateLeftLockProgress(false)
        viewState.updateRightLockProgress(false)
    }.apply {
        invokeOnCompletion {
            viewState.dismissLocksProgress()
        }
    }

    /**
     * E.g. bundles with slaves 5, 7 and 9 and locks 7 and 5 give smartLocks [5, 7]: right is 5 and
     * left is 7, and 9 is dropped.
     */
    private fun updateLocksViews(bundles: List<BundleCameraLock>?, locks: Array<SmartLock>?) {
        this.bundles.clear()
        if (bundles != null) {
            this.bundles.addAll(bundles)
        }
        this.smartLocks.clear()
        if (bundles != null && locks != null) {
            val realLocks = bundles.filter { cachedLock -> locks.any { it.id == cachedLock.slave?.id } }
            this.smartLocks.addAll(realLocks.mapNotNull { cachedLock -> locks.find { it.id == cachedLock.slave?.id } })
        }
        enableSosForcibly = smartLocks.isNotEmpty()
        viewState.updateEventState()
        viewState.updateRightLock(rightLock)
        viewState.updateLeftLock(leftLock)
    }

    /**
     * Cancels a pending delayed stop; an existing session is reused instead of starting a new one.
     */
    fun play() {
        stopJob?.cancel()

        session?.let {
            viewState.startStream(it)
            return
        }
        startSession()
    }

    fun stop() {
        if (session != null) {
            viewState.stopStream()
        }
        // The one-second delay on a global scope lets a play within that time keep the session,
        // and lets the stop finish after the presenter is gone.
        stopJob = GlobalScope.launchUI {
            delay(1000)
            stopSession()
        }
    }

    private fun startSession() = withProgress(
        presenterScope.launchHere {
            StartSession(this@LivePresenter).run()
        }
    )

    /**
     * Starts a new stop only when no stop job is active.
     */
    private fun stopSession() {
        if (stopSessionJob?.isActive != true) {
            stopSessionJob = stopSessionInternal()
        }
    }

    private fun stopSessionInternal() = GlobalScope.launchUI {
        stopSessionInternalCoroutine()
    }

    /**
     * Does nothing when there is no session or it does not support keep-alive.
     */
    internal fun keepSession() {
        val currentSession = session
        val keepAliveSession = if (currentSession?.isSupportsKeepAlive == true) currentSession else null
        keepAliveSession?.let { session ->
            val transmitterId = ObjectManager.getActualPanel().id
            keepJob?.cancel()
            keepJob = presenterScope.launchUI {
                keepSessionAlive(Ref.IntRef().apply { element = transmitterId }, Ref.ObjectRef<LiveSession>().apply { element = session })
            }
        }
    }

    /**
     * Progress is shown while the job runs.
     */
    fun setLampState(isEnabled: Boolean) = withProgress(
        presenterScope.launchHere {
            SetLampState(this@LivePresenter, isEnabled).run()
        }
    )

    fun initLampState() = withProgress(
        presenterScope.launchHere {
            initLampStateRequest()
        }
    )
}
