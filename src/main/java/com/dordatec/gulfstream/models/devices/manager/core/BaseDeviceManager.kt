/*
 * Keeps one device type's list for a panel in LiveData, filled first from a cache and then from a
 * server call, and tracks load progress for the whole list and for single devices by serial.
 * activate must run before any data appears: it checks access, reads the cache on the IO
 * dispatcher, sets cacheChecked (which wakes awaitCacheChecked), and reloads when the cache gives
 * null. reload and startDeviceTask both go through startBaseTask, which reuses a still-active
 * saved job or else launches a UI coroutine. That coroutine may wait in the shared queue, runs the
 * call on IO, writes results to cache and LiveData, and clears progress on completion. deactivate
 * cancels every tracked job and resets all LiveData.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import androidx.lifecycle.MutableLiveData
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Subclasses supply cache access and the list request; panel is a function, so each access check
 * reads the panel as it is at that moment.
 */
abstract class BaseDeviceManager<DEVICE : BaseDevice>(
    val panel: () -> Panel,
    val deviceType: DeviceType,
    val queue: QueueProvider? = null
) {

    private var activateJob: Job? = null
    /**
     * Set by awaitCacheChecked and resumed by the cacheChecked setter once checking is done.
     */
    private var cacheCheckedCont: CancellableContinuation<Unit>? = null
    var isActive: Boolean = false
        private set
    var reloadJob: Job? = null

    val state: MutableLiveData<LoadState> = MutableLiveData(LoadState.NONE)
    val data: MutableLiveData<List<DEVICE>?> = MutableLiveData()
    val lastError: MutableLiveData<ApiResult<*>?> = MutableLiveData()
    /**
     * Holds every job started through startBaseTask; cleanupJobs drops finished ones, and
     * deactivate cancels the rest.
     */
    val jobs = mutableListOf<Job>()

    var cacheChecked: Boolean = false
        set(value) {
            field = value
            // Resuming a continuation that has already completed throws, so completed ones are
            // skipped.
            if (value) cacheCheckedCont?.takeIf { !it.isCompleted }?.resume(Unit)
        }

    val isQueueMode: Boolean
        get() = queue != null

    val inProgress: Boolean
        get() = state.value == LoadState.IN_PROGRESS

    /**
     * False while data is null, since there are no items to inspect.
     */
    open val anyInProgress: Boolean
        get() = data.value?.any { item -> item.loadState == LoadState.IN_PROGRESS } ?: false

    val totalInProgress: Boolean
        get() = inProgress || anyInProgress

    open val hasAccess: Boolean
        get() = panel().support(deviceType.loadOperation)

    /**
     * Without access there is nothing to load, so this counts as ready.
     */
    val hasCacheOrNotSupported: Boolean
        get() = !hasAccess || hasCache()


    fun inProgress(serial: String): Boolean {
        return inProgress || data.value?.find { it.serial == serial }?.loadState == LoadState.IN_PROGRESS
    }

    fun notifyDataChanged() {
        // Reassigning the same value re-notifies observers; changing an item's loadState alone
        // does not trigger LiveData.
        data.value = data.value
    }

    fun notifyStateChanged() {
        state.value = state.value
    }

    open fun onContinueLoad() {}

    fun continueLoad() {
        // Loading continues only when nothing is loading, the current panel has all its abilities,
        // and this type is accessible.
        if (!totalInProgress && ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel() && hasAccess) {
            onContinueLoad()
        }
    }

    suspend fun awaitCacheChecked() {
        if (cacheChecked) return
        // Stays suspended until the cacheChecked setter is given true.
        suspendCancellableCoroutine<Unit> {
            cacheCheckedCont = it
        }
    }

    fun activate() {
        if (!isActive) {
            activateJob = activateInternal()
        }
    }

    private fun activateInternal() = GlobalScope.launchHere {
        // The check is repeated inside the coroutine because it may run after another activation
        // already started.
        if (isActive) {
            return@launchHere
        }
        isActive = true
        if (!hasAccess) {
            // An empty list plus cacheChecked keeps observers and waiters from hanging when there
            // is no access.
            data.value = mutableListOf()
            cacheChecked = true
            return@launchHere
        }
        data.value = withContext(Dispatchers.IO) { fromCache() }
        cacheChecked = true
        // Null from the cache means nothing is cached, so a full reload starts; a non-null list,
        // even an empty one, counts as loaded.
        if (data.value == null) {
            reload()
        } else {
            state.value = LoadState.COMPLETE
        }
    }

    fun deactivate() {
        if (!isActive) return
        isActive = false
        activateJob?.cancel()
        // Reset so that a later awaitCacheChecked suspends until the next activation reads the
        // cache again.
        cacheChecked = false
        jobs.forEach { it.cancel() }
        cleanupJobs()
        state.value = LoadState.NONE
        data.value = null
        lastError.value = null
    }


    fun reloadByPeriod(period: Long = DEFAULT_PERIOD) {
        // Example: with the 30000 ms default and a last update 40000 ms ago, 40000 > 30000, so a
        // silent reload starts.
        if (System.currentTimeMillis() - panel().deviceStore[deviceType].lastUpdateMillis > period) {
            reload(silent = true)
        }
    }

    private fun cleanupJobs() {
        jobs.removeAll { it.isCompleted || it.isCancelled }
    }

    fun reload(
        silent: Boolean = false,
        progressForSerial: String? = null
    ): Job? {
        // A silent reload sets no progress, but stopProgress still marks COMPLETE;
        // progressForSerial limits the progress mark to one device.
        return startBaseTask(
            skip = { !hasAccess || inProgress },
            startProgress = {
                if (!silent) {
                    if (progressForSerial == null) {
                        state.value = LoadState.IN_PROGRESS
                    } else {
                        data.value?.find { it.serial == progressForSerial }?.apply {
                            loadState = LoadState.IN_PROGRESS
                        }
                        state.value = state.value
                    }
                }
            },
            stopProgress = {
                if (progressForSerial == null) {
                    state.value = LoadState.COMPLETE
                } else {
                    data.value?.find { it.serial == progressForSerial }?.apply {
                        loadState = LoadState.COMPLETE
                    }
                    state.value = state.value
                }
            },
            success = {
                val items: List<DEVICE> = it.data ?: mutableListOf()
                withContext(Dispatchers.IO) {
                    // The cache is written before LiveData, so observers never see data that is
                    // not yet cached.
                    toCache(items)
                }
                data.value = items
            },
            error = {
                if (data.value == null) {
                    // On failure existing data is kept; only a null list becomes empty so the UI
                    // leaves its loading state.
                    data.value = emptyList()
                }
            },
            saveJob = { job: Job -> reloadJob = job },
            restoreJob = { reloadJob },
            block = { loadList() }
        )
    }


    fun startDeviceTask(
        type: OperationType,
        serial: String,
        saveJob: ((Job) -> Unit)? = null,
        restoreJob: (() -> Job?)? = null,
        block: suspend () -> ApiResult<DEVICE>?
    ): Job? {
        return startBaseTask(
            skip = { panel().notSupport(type) },
            startProgress = {
                data.value?.find { it.serial == serial }?.apply {
                    loadState = LoadState.IN_PROGRESS
                }
                state.value = state.value
            },
            stopProgress = {
                data.value?.find { it.serial == serial }?.apply {
                    loadState = LoadState.COMPLETE
                }
                state.value = state.value
            },
            success = {
                val item: DEVICE? = it.data
                if (item != null) {
                    val newList = data.value?.toMutableList()
                    // The returned device replaces the entry with the same serial; if none
                    // matches, the result is neither cached nor shown.
                    val oldItemIndex = newList?.indexOfFirst { it.serial == item.serial } ?: -1
                    if (oldItemIndex != -1 && newList != null) {
                        newList.set(oldItemIndex, item)
                        withContext(Dispatchers.IO) {
                            toCache(newList)
                        }
                        data.value = newList
                    }
                }
            },
            saveJob = saveJob,
            restoreJob = restoreJob,
            block = block
        )
    }

    // Returns the job from restoreJob while it is still active instead of starting a new one
    protected fun <T> startBaseTask(
        skip: () -> Boolean,
        startProgress: () -> Unit,
        stopProgress: () -> Unit,
        success: suspend (ApiResult<T>) -> Unit,
        error: (suspend (ApiResult<T>) -> Unit)? = null,
        saveJob: ((Job) -> Unit)? = null,
        restoreJob: (() -> Job?)? = null,
        block: suspend () -> ApiResult<T>?
    ): Job? {
        return restoreJob?.invoke()?.takeIf { it.isActive } ?: run {
            // A new job is added to jobs and passed to saveJob; null means skip() held and nothing
            // started.
            return startBaseTaskInternal(skip, startProgress, stopProgress, success, error, block)?.let {
                jobs.add(it)
                saveJob?.invoke(it)
                it
            }
        }
    }

    private fun <T> startBaseTaskInternal(
        skip: () -> Boolean,
        startProgress: () -> Unit,
        stopProgress: () -> Unit,
        success: suspend (ApiResult<T>) -> Unit,
        error: (suspend (ApiResult<T>) -> Unit)? = null,
        block: suspend () -> ApiResult<T>?
    ): Job? {
        // startProgress is not called on this path, so no item is left marked in progress.
        if (skip()) {
            state.value = LoadState.COMPLETE
            return null
        }
        startProgress()
        val job = GlobalScope.launchUI {
            enqueueOrStart {
                // Any exception from block becomes null through safeCall and is then handled as a
                // failure.
                val result = withContext(Dispatchers.IO) { safeCall { block() } }
                when {
                    result?.isSuccess == true -> {
                        success(result)
                    }
                    else -> {
                        // lastError may get null when block threw, while error is given a fallback
                        // ApiResult built with 100.
                        lastError.value = result
                        error?.invoke(result ?: ApiResult(100))
                    }
                }
            }
        }
        // Runs on success, failure or cancellation alike, so progress is cleared even after
        // deactivate cancels the job.
        job.invokeOnCompletion {
            cleanupJobs()
            stopProgress()
        }
        return job
    }

    // Runs the block through the queue when one is set, otherwise directly
    internal suspend fun enqueueOrStart(block: suspend () -> Unit) {
        val queue = queue
        if (queue != null) {
            // join keeps the launched job active until the queued block finishes, so a reused job
            // and its progress state match the real work.
            queue.enqueue(deviceType.provider, block).join()
        } else {
            block()
        }
    }

    // Returns null when the block throws
    suspend fun <T> safeCall(block: suspend () -> T): T? {
        // Catches every Throwable, so callers see null instead of an exception.
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Null must mean no cache; activateInternal reloads only in that case.
     */
    abstract suspend fun fromCache(): List<DEVICE>?

    abstract suspend fun toCache(items: List<DEVICE>)

    abstract suspend fun removeCache()

    abstract fun hasCache(): Boolean
    abstract suspend fun loadList(): ApiResult<List<DEVICE>?>?

    companion object {
        // Default minimum age of the stored list, in milliseconds, before reloadByPeriod reloads.
        const val DEFAULT_PERIOD = 30_000L //30 sec
    }
}
