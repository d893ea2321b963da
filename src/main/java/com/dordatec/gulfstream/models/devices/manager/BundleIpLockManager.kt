/*
 * Keeps the bundled camera locks paired with a panel. The paired-devices request is built anew for
 * each method and serves both as the network call and as the source of the cache key. Locks are
 * cached as JSON wrapped in an `ApiResult`. Cache reads replay the same request with `cacheMode`
 * set to 1, and fresh loads record the update time on success.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.PairsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest

class BundleIpLockManager(
        panel: () -> Panel
) : BaseDeviceManager<BundleCameraLock>(panel, DeviceType.BUNDLE_CAMERA_LOCK) {

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    override suspend fun toCache(items: List<BundleCameraLock>) {
        // If no JSON serializer is available or writing yields null, nothing is stored and the
        // call simply returns.
        Serializer.get(JsonSerializer::class)?.write(ApiResult(data = items))?.let {
            // kept for ten years
            CacheManager.setString(buildRequest().cacheKey, it, 315360000000L, ".json")
        }
    }

    override suspend fun fromCache(): List<BundleCameraLock>? =
            buildRequest().also { it.cacheMode = 1 }
                    .takeIf { CacheManager.containsKey(it.cacheKey) }
                    ?.let { request ->
                        safeCall { request.call<ApiResult<Array<BundleCameraLock>>>().result<Array<BundleCameraLock>>()?.toList() }
                    }

    override suspend fun loadList(): ApiResult<List<BundleCameraLock>?>? =
            safeCall {
                buildRequest()
                        .call<ApiResult<Array<BundleCameraLock>?>>()
                        .data
                        ?.transform { it?.toList() }
            }?.also {
                if (it.isSuccess) {
                    // The `!!` requires a device-store entry for this device type, or recording
                    // the update time throws.
                    panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
                    ObjectManager.save()
                }
            }

    override fun hasCache() = CacheManager.containsKey(buildRequest().cacheKey)

    private fun buildRequest(): AppRequest = PairsService.pairedDevices(panel().id)
}
