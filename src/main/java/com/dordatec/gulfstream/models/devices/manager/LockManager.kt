/*
 * Manages a panel's smart locks: it loads the lock list from the door locks service, keeps a JSON
 * copy in the cache, and sends lock or unlock commands. The cache read, write and delete each
 * rebuild the list request from the current panel id, so all three use the same cache key.
 * changeState runs through the base manager's device task and keeps a job for each serial in
 * changeStateJobs.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.removeAll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class LockManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<SmartLock>(panel, DeviceType.SMART_LOCK, parent) {

    /**
     * Holds state-change jobs by lock serial. startDeviceTask stores and reads them through the
     * two lambdas passed in changeState.
     */
    val changeStateJobs = mutableMapOf<String/*serial*/, Job>()

    /**
     * Returns null without making a call when the cache has no entry under the list request's key.
     */
    override suspend fun fromCache() = DoorLocksService.list(panel().id).apply { cacheMode = 1 }.run {
        if (CacheManager.containsKey(cacheKey)) safeCall {
            result(call<ApiResult<Array<SmartLock>>>())?.toList()
        } else null
    }

    override suspend fun removeCache() {
        CacheManager.removeData(DoorLocksService.list(panel().id).cacheKey)
    }

    override suspend fun toCache(items: List<SmartLock>) {
        // The items are wrapped in ApiResult so that fromCache can read them back as
        // ApiResult<Array<SmartLock>>.
        Serializer<JsonSerializer>()?.write(ApiResult(data = items))?.let {
            CacheManager.setString(DoorLocksService.list(panel().id).cacheKey, it, 315360000000L, ".json")
        }
    }

    override suspend fun loadList() = safeCall {
        DoorLocksService.list(panel().id).call<ApiResult<Array<SmartLock>>>().data?.transform { it?.toList() }
    }.apply {
        // The panel's device timestamp is updated and saved only on success. A failure leaves
        // lastUpdateMillis as it was.
        if (this?.isSuccess == true) {
            (panel().deviceStore[deviceType] as? DeviceData)?.lastUpdateMillis = System.currentTimeMillis()
            ObjectManager.save()
        }
    }

    override fun hasCache() = CacheManager.containsKey(DoorLocksService.list(panel().id).cacheKey)

    fun changeState(serial: String, isLock: Boolean) = startDeviceTask(
        OperationType.CHANGE_DOOR_LOCK_STATE, serial, { changeStateJobs[serial] = it },
        { changeStateJobs[serial] }
    ) {
        // If no loaded lock has this serial, the task yields null and no request is sent.
        data.value?.firstOrNull { it.serial == serial }
            ?.let { selected ->
                safeCall {
                    DoorLocksService.changeState(selected.id, isLock).call<ApiResult<Any>>().data
                }?.run {
                    // Code 1002 is treated as a success
                    if (isSuccess || code == 1002) selected.setLock(isLock)
                    // Removes finished jobs on the UI dispatcher, so the map keeps only jobs that
                    // are still active.
                    GlobalScope.launchUI { changeStateJobs.removeAll { !it.value.isActive } }
                    // A server code of 1002 is returned as 0, along with the lock whose state was
                    // just changed.
                    ApiResult(if (this.code == 1002) 0 else this.code, this.msg, selected)
                }
            }
    }
}
