/*
 * Keeps a panel's camera list, fetching it with a cameras request and mirroring it in one JSON
 * cache entry. Every cache method builds the request with false as its second argument and uses
 * that request's cacheKey, so fromCache, toCache, removeCache and hasCache all work on the same
 * entry. loadList marks the panel's operation as in progress and saves before the call, then
 * records the outcome on the panel and saves again.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.CamerasData
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

class PhotoSensorManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<Camera>(panel, DeviceType.CAMERA, parent) {

    /**
     * Starts true, so the first load passes false as the request's second argument; a successful
     * load clears it, and later loads pass true.
     */
    var needCallActualCameras: Boolean = true

    override suspend fun fromCache(): List<Camera>? {
        val request = TransmitterService.cameras(panel().id, false)
        request.cacheMode = 1
        // When no entry exists under the key, the request is never made and null is returned.
        return if (CacheManager.containsKey(request.cacheKey))
            safeCall {
                val data = request.call<ApiResult<CamerasData>>().result()
                data?.cameras
            }
        else
            null
    }

    override suspend fun removeCache() {
        val request = TransmitterService.cameras(panel().id, false)
        CacheManager.removeData(request.cacheKey)
    }

    /**
     * Wraps the items in the same ApiResult and CamerasData shape that fromCache reads back;
     * nothing is written if Serializer.get returns null.
     */
    override suspend fun toCache(items: List<Camera>) {
        Serializer
            .get(JsonSerializer::class)
            ?.write(ApiResult(data = CamerasData(items)))
            ?.let {
                val request = TransmitterService.cameras(panel().id, false)
                // kept for ten years
                CacheManager.setString(request.cacheKey, it, 315360000000L, ".json")
            }
    }

    override suspend fun loadList(): ApiResult<List<Camera>?>? {
        panel().statusStartTime = System.currentTimeMillis()
        panel().operationType = OperationType.GET_CAMERAS
        panel().opStatus = Status.IN_PROGRESS
        ObjectManager.save()
        val response = safeCall {
            val request = TransmitterService.cameras(
                panel().id,
                !needCallActualCameras
            )
            request.call<ApiResult<CamerasData>>().data
        }

        // If safeCall yields null, the method returns null and the panel stays at IN_PROGRESS with
        // GET_CAMERAS, since neither field is updated.
        response?.let { result ->
            if (result.isSuccess) {
                (panel().deviceStore[deviceType]!!).lastUpdateMillis = System.currentTimeMillis()
                panel().operationType = OperationType.UNKNOWN
                needCallActualCameras = false
            }
            // On failure, operationType stays GET_CAMERAS while opStatus becomes ERROR.
            panel().opStatus = if (result.isSuccess)
                Status.SUCCESS
            else Status.ERROR
            ObjectManager.save()
            return ApiResult(
                result.code,
                result.msg,
                result.data?.cameras
            )
        }
        return null
    }

    override fun hasCache(): Boolean {
        return CacheManager.containsKey(
            TransmitterService.cameras(
                panel().id,
                false
            ).cacheKey
        )
    }
}
