/*
 * Fetches the smart locks for the panel held in the ref on the IO dispatcher and returns whatever
 * result() extracts, which may be null.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class SmartLocksRequestTypeRef : ReflectionUtils.TypeReference<ApiResult<Array<SmartLock>>>()

suspend fun LivePresenter.loadSmartLocks(panelId: Ref.IntRef): Array<SmartLock>? {
    return withContext(Dispatchers.IO) {
        DoorLocksService.list(panelId.element).apply {
            cacheMode = 1
        }.call<ApiResult<Array<SmartLock>>>(null, SmartLocksRequestTypeRef().superType).result<Array<SmartLock>>()
    }
}
