/*
 * Merges the device lists, load states and errors of several device managers into three LiveData
 * values. Adding a manager with += stores it in a concurrent deque and, on the UI thread, attaches
 * permanent observers to its data, state and lastError. Each data change rebuilds the merged list
 * from every manager and may pass it through devicesPrepare. Each state change recomputes one
 * overall state. deactivate resets only the group's own values and leaves those observers
 * attached.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Combines several device managers and exposes their merged devices, load state and last error.
 */
class DeviceGroup(val panel: () -> Panel, val devicesPrepare: ((List<BaseDevice>) -> List<BaseDevice>?)? = null) {

    /**
     * A concurrent deque lets the getters below iterate while += appends, without a
     * ConcurrentModificationException.
     */
    private val managers = ConcurrentLinkedDeque<BaseDeviceManager<out BaseDevice>>()
    val state = MutableLiveData(LoadState.NONE)
    val devices = MutableLiveData<List<BaseDevice>?>()
    val lastError = MutableLiveData<ApiResult<*>?>()

    /**
     * True once every manager has non-null data; an empty group also counts as true.
     */
    val hasAllDevices: Boolean
        get() = managers.all { it.data.value != null }

    val supportAtLeastOne: Boolean
        get() = managers.any { panel().support(it.deviceType.loadOperation) }

    val allDevicesHasCacheOrNotSupported: Boolean
        get() = managers.all { it.hasCacheOrNotSupported }

    /**
     * Managers with no queue; only these are touched by reloadLiveDevices and
     * reloadLiveDevicesByPeriod.
     */
    val liveDevices get() = managers.filter { it.queue == null }

    val hasAllDevicesLog: String
        get() = managers.map { it::class.simpleName to (it.data.value != null) }.joinToString()

    val totalInProgress get() = managers.any { it.totalInProgress }

    /**
     * Resumes on the first devices emission at which every manager has data, then removes its
     * observer; observeForever must be called on the main thread.
     */
    suspend fun awaitAllDevices() = suspendCancellableCoroutine<Unit> { continuation ->
        devices.observeForever(object : Observer<List<BaseDevice>?> {
            override fun onChanged(t: List<BaseDevice>?) {
                if (hasAllDevices) {
                    devices.removeObserver(this)
                    continuation.resume(Unit)
                }
            }
        })
    }

    /**
     * Managers whose reload returns null add nothing to the returned list.
     */
    fun reload(progressForSerial: String? = null): List<Job> = managers.mapNotNull { it.reload(progressForSerial = progressForSerial) }

    fun reloadLiveDevices(silent: Boolean = false) = liveDevices.forEach { it.reload(silent) }

    fun reloadLiveDevicesByPeriod(period: Long = 30000) = liveDevices.forEach { it.reloadByPeriod(period) }

    /**
     * The manager observers stay attached, so the next change from any manager fills these values
     * again.
     */
    fun deactivate() {
        state.value = LoadState.NONE
        devices.value = null
        lastError.value = null
    }

    operator fun plusAssign(manager: BaseDeviceManager<out BaseDevice>) {

        managers.add(manager as BaseDeviceManager<BaseDevice>)

        // observeForever needs the main thread, so the observers are registered inside launchUI.
        launchUI(GlobalScope) {

            manager.data.observeForever(object : Observer<List<BaseDevice>?> {
                override fun onChanged(data: List<BaseDevice>?) {
                    val allDevices = mutableListOf<BaseDevice>()
                    managers.forEach {
                        // Managers without data are skipped; for A = [a1, a2] and B = null the
                        // merged list is [a1, a2].
                        allDevices.addAll(it.data.value ?: return@forEach)
                    }
                    // If devicesPrepare is absent or returns null, the unprepared list is
                    // published.
                    devices.value = devicesPrepare?.invoke(allDevices) ?: allDevices
                }
            })

            manager.state.observeForever(object : Observer<LoadState?> {
                override fun onChanged(managerState: LoadState?) {
                    // A null state counts as NONE; for [COMPLETE, IN_PROGRESS] the result is
                    // IN_PROGRESS, and for [NONE, COMPLETE] it is COMPLETE.
                    state.value = if (managers.map { it.state.value ?: LoadState.NONE }.any { it == LoadState.IN_PROGRESS }) LoadState.IN_PROGRESS else LoadState.COMPLETE
                }
            })

            manager.lastError.observeForever(object : Observer<ApiResult<*>?> {
                override fun onChanged(managerError: ApiResult<*>?) {
                    // The value comes from whichever manager changed last, so a null from one
                    // manager clears an error reported by another.
                    lastError.value = managerError
                }
            })
        }
    }
}
