/*
 * Fetches a panel's smart locks through DoorLocksService with cacheMode 4 and returns the data of
 * the resulting ApiResult<Array<SmartLock>>.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlin.jvm.internal.Ref

internal class LoadSmartLocksResult (private val panelId: Ref.IntRef) {
    suspend fun run() : ApiResult<Array<SmartLock>>? {
        // panelId.element is read only when run is called, so later writes to the shared IntRef
        // are picked up.
        return DoorLocksService.list(panelId.element).apply {
            cacheMode = 4
        }.call<ApiResult<Array<SmartLock>>>(null,
            object : ReflectionUtils.TypeReference<ApiResult<Array<SmartLock>>>() {}.superType).data
    }
}
