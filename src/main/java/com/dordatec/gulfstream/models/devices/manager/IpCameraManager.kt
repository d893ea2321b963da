/*
 * Manages one panel's IP camera list. It fetches the list with a request built from the panel's
 * id, stores a JSON copy under that request's cache key, and reads that copy back. A successful
 * load records the update time in the panel's device store, passes the cameras to the panel's
 * clean-up and saves objects. Renaming edits a camera in the held list, republishes the list and
 * rewrites the cache on the IO dispatcher. The callback variant launches the rename and runs
 * onFinish when the job completes.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class IpCameraManager(panel: () -> Panel) :
    BaseDeviceManager<IpCamera>(panel, DeviceType.IP_CAMERA) {

    override suspend fun fromCache(): List<IpCamera>? {
        val request = buildRequest()
        request.cacheMode = 1

        // Returns null before any call is made when nothing is stored under the key.
        if (!CacheManager.containsKey(request.cacheKey)) {
            return null
        }

        return safeCall {
            val response =
                request.call<ApiResult<Array<IpCamera>>>()

            response.result()?.toList()
        }
    }

    override suspend fun toCache(value: List<IpCamera>) {
        val model = ApiResult(data = value)
        // Nothing is cached if no JsonSerializer is registered or write yields null.
        Serializer[JsonSerializer::class]?.write(model)?.let {
            // Kept for ten years (in milliseconds)
            CacheManager.setString(buildRequest().cacheKey, it, 315360000000L, ".json")
        }
    }

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    override suspend fun loadList(): ApiResult<List<IpCamera>>? {

        val result = safeCall {
            val response = buildRequest()
                .call<ApiResult<Array<IpCamera>>>()

            response.data?.transform { it?.toList() }
        }

        // Side effects run only for a successful result. A null or failed result is returned
        // unchanged.
        if (result != null && result.isSuccess()) {
            (panel().deviceStore[deviceType] as DeviceData).lastUpdateMillis = System.currentTimeMillis()
            result.data?.let {
                panel().cleanUpIpCameras(it)
            }
            ObjectManager.save()
        }

        return result
    }

    override fun hasCache(): Boolean = CacheManager.containsKey(buildRequest().cacheKey)

    /**
     * The load and every cache method build the same request, so they share one cache key per
     * panel id.
     */
    private fun buildRequest(): AppRequest {
        return IpCamerasService.ipCameras(panel().id, false)
    }

    fun jvmChangeName(
        cameraId: Int,
        name: String,
        onFinish: () -> Unit
    ): DisposableHandle =
        GlobalScope.launchHere { changeName(cameraId, name) }.invokeOnCompletion { onFinish() }

    suspend fun changeName(cameraId: Int, name: String) {
        // Does nothing when no list is loaded or no camera has that id.
        val list = data.value ?: return
        list.find { it.id == cameraId }?.let { camera ->
            camera.name = name

            // Assigns the same list back to data after the camera is mutated in place, so the
            // change goes out through data.
            data.value = this@IpCameraManager.data.value

            withContext(Dispatchers.IO) {
                this@IpCameraManager.data.value?.let {
                    toCache(it)
                }
            }
        }
    }

}
